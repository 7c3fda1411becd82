/*
 * Plays the mediation host against each listed adapter, loaded reflectively by simple class name
 * from this package. run takes one adapter through initialize and the three load calls, handing
 * each step a fresh Host that records the callbacks it gets; a format whose load produced an ad is
 * then shown, and the hosts come back keyed by step so tests can compare their event lists. Each
 * load or show is followed by idling the main looper, so posted callbacks arrive before the next
 * check.
 */
package com.google.ads.mediation.custom.adapter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's ad example: does the ad host's part for the ten adapters. It loads each by class
 * name, initializes it, requests a banner, an interstitial and a rewarded ad, shows what loaded
 * (a banner by attaching its view, the others with showAd and a tap on close), and prints each
 * callback and the versions.
 */
@RunWith(RobolectricTestRunner.class)
public class AdHostExample {
    /**
     * AdsTest pairs this array index by index with its expected versions, so the order matters.
     */
    public static final String[] ADAPTERS = {"FunAdColoyAdapter", "FunLineAdapter", "FunMaioAdapter",
        "FunPangleAdapter", "FunSmaatoAdapter", "FunTapjoyAdapter", "FunUnityAdapter", "FunVerveAdapter",
        "FunYahooAdapter", "FunYandexAdapter"};

    /** The host's side of one request: records and prints each callback. */
    @SuppressWarnings("rawtypes")
    public static class Host implements InitializationCompleteCallback, MediationAdLoadCallback,
            MediationBannerAdCallback, MediationInterstitialAdCallback, MediationRewardedAdCallback {
        public final String name;
        /**
         * Events in arrival order; tests compare this list whole.
         */
        public final List<String> events = new ArrayList<>();
        /**
         * Set by onSuccess to the object the adapter loaded; it stays null when the load failed or
         * never answered, and run then skips showing that format.
         */
        public Object ad;

        public Host(String name) {
            this.name = name;
        }

        private void log(String event) {
            events.add(event);
            System.out.println("  " + name + ": " + event);
        }

        @Override
        public void onInitializationSucceeded() {
            log("initialized");
        }

        @Override
        public Object onSuccess(Object ad) {
            this.ad = ad;
            log("loaded");
            return this;
        }

        @Override
        public void onFailure(AdError error) {
            // A failed load records only the message; ad stays null.
            log("failed: " + error.getMessage());
        }

        @Override
        public void onAdOpened() {
            log("opened");
        }

        @Override
        public void reportAdImpression() {
            log("impression");
        }

        @Override
        public void onAdClosed() {
            log("closed");
        }

        @Override
        public void onUserEarnedReward(RewardItem reward) {
            log("reward " + reward.getAmount() + " of " + reward.getType());
        }
    }

    /**
     * The class must be in this package and have an accessible no-argument constructor, otherwise
     * reflection throws and the calling test fails.
     */
    public static Adapter load(String name) throws Exception {
        return (Adapter) Class.forName("com.google.ads.mediation.custom.adapter." + name)
                .getDeclaredConstructor().newInstance();
    }

    /** Initializes the adapter, then requests and shows each format; returns the host of each step. */
    @SuppressWarnings("unchecked")
    public static Map<String, Host> run(Adapter adapter, Activity activity) {
        String name = adapter.getClass().getSimpleName();
        // LinkedHashMap keeps the steps in the order they ran: init, banner, interstitial,
        // rewarded.
        Map<String, Host> hosts = new LinkedHashMap<>();
        hosts.put("init", new Host(name));
        // No mediation configurations are passed; whatever initialize reports reaches the init
        // host.
        adapter.initialize(activity, hosts.get("init"), Collections.emptyList());

        hosts.put("banner", new Host(name + " banner"));
        adapter.loadBannerAd(new MediationBannerAdConfiguration(activity), hosts.get("banner"));
        // Loads may answer through posted messages, so the looper is idled before ad is read.
        idle();
        if (hosts.get("banner").ad != null) {
            // A banner is shown only by attaching its view to the activity's content; idling lets
            // it report, and removing it again keeps banners of earlier adapters from piling up in
            // the shared activity.
            View view = ((MediationBannerAd) hosts.get("banner").ad).getView();
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(view);
            idle();
            content.removeView(view);
        }
        hosts.put("interstitial", new Host(name + " interstitial"));
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(activity), hosts.get("interstitial"));
        idle();
        // showAd is expected to open a dialog; dismissing the latest one plays the user's tap on
        // close, and idling delivers the closed callback.
        if (hosts.get("interstitial").ad != null) {
            ((MediationInterstitialAd) hosts.get("interstitial").ad).showAd(activity);
            ShadowDialog.getLatestDialog().dismiss();
            idle();
        }
        hosts.put("rewarded", new Host(name + " rewarded"));
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(activity), hosts.get("rewarded"));
        idle();
        // Same for rewarded; the reward event, when there is one, comes among these callbacks.
        if (hosts.get("rewarded").ad != null) {
            ((MediationRewardedAd) hosts.get("rewarded").ad).showAd(activity);
            ShadowDialog.getLatestDialog().dismiss();
            idle();
        }
        return hosts;
    }

    private static void idle() {
        // idle runs only what is due now on the simulated clock; delayed messages keep waiting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void example() throws Exception {
        // One plain activity serves all adapters, which is why run removes each banner view again.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (String name : ADAPTERS) {
            Adapter adapter = load(name);
            // Both version infos are printed before the run; AdsTest expects the two to match for
            // each adapter.
            System.out.println(name + ": version " + adapter.getVersionInfo() + ", SDK " + adapter.getSDKVersionInfo());
            run(adapter, activity);
        }
    }
}
