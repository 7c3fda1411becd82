/*
 * Checks the ad side of the app under Robolectric: the ten adapters through AdHostExample's host,
 * the loaders' no-fill path, and the app's placements as they fill over simulated time. Each test
 * starts from reset, so static state such as the mediation singleton and the preferences cache
 * begins empty, and time moves only through runFor. The app-open tests depend on the order leave,
 * wait, return, and on whether the show placement has an ad at the moment of return.
 */
package com.calvofen.jesus;

import static com.calvofen.jesus.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.coloring.tm.monetize.APIMediation;
import android.content.Context;
import android.content.Intent;

import androidx.startup.InitializationProvider;

import c.j.a.a.c.BannerAdLoader;
import c.j.a.a.c.InterstitialAdLoader;
import c.j.a.a.c.RewardedAdLoader;

import com.google.ads.mediation.custom.adapter.AdHostExample;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

import core.game.config.APP_ID;
import core.game.main.ads.AdHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Adapters expected to serve banners and rewarded ads as well; the rest are expected to serve
     * interstitials only.
     */
    private static final List<String> ALL_FORMATS = Arrays.asList("FunAdColoyAdapter", "FunMaioAdapter",
            "FunPangleAdapter", "FunSmaatoAdapter", "FunVerveAdapter");

    @Before
    public void setUp() throws Exception {
        reset();
    }

    @Test
    public void everyAdapterInitializesAndLoadsAndShowsTheFormatsItServes() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A shown ad must report exactly these four events, in this order.
        List<String> shown = Arrays.asList("loaded", "opened", "impression", "closed");
        for (String name : AdHostExample.ADAPTERS) {
            Map<String, AdHostExample.Host> hosts = AdHostExample.run(AdHostExample.load(name), activity);
            boolean all = ALL_FORMATS.contains(name);
            assertEquals(name, Collections.singletonList("initialized"), hosts.get("init").events);
            // For adapters outside ALL_FORMATS the banner and rewarded hosts must record nothing
            // at all, not even a failure.
            assertEquals(name, all ? shown : Collections.emptyList(), hosts.get("banner").events);
            assertEquals(name, shown, hosts.get("interstitial").events);
            if (all) {
                // Rewarded adds a reward event between impression and close, checked by prefix
                // because only its amount of 1 is fixed here.
                assertEquals(name, Arrays.asList("loaded", "opened", "impression"), hosts.get("rewarded").events.subList(0, 3));
                assertTrue(name, hosts.get("rewarded").events.get(3).startsWith("reward 1 of "));
                assertEquals(name, "closed", hosts.get("rewarded").events.get(4));
            } else {
                assertEquals(name, Collections.emptyList(), hosts.get("rewarded").events);
            }
        }
    }

    @Test
    public void eachAdapterReportsItsOwnVersionForAdapterAndSdk() throws Exception {
        // Versions follow ADAPTERS index by index; each adapter must report the same value as its
        // own version and as its SDK version.
        String[] versions = {"3.2.4", "10.1.5", "9.3.1", "4.2.2", "6.3.1", "8.6.12", "4.5.1", "4.0.9", "3.8.0", "1.10.12"};
        for (int i = 0; i < versions.length; i++) {
            Adapter adapter = AdHostExample.load(AdHostExample.ADAPTERS[i]);
            assertEquals(versions[i], adapter.getSDKVersionInfo().toString());
            assertEquals(versions[i], adapter.getVersionInfo().toString());
        }
    }

    @Test
    public void aLoadWithoutFillEndsInOnFailure() {
        Context context = RuntimeEnvironment.getApplication();
        AdHostExample.Host banner = new AdHostExample.Host("banner");
        AdHostExample.Host interstitial = new AdHostExample.Host("interstitial");
        AdHostExample.Host rewarded = new AdHostExample.Host("rewarded");
        // An empty string, or null for the rewarded loader, is the input under test; each loader
        // must answer once, through onFailure with "no fill".
        new BannerAdLoader(new MediationBannerAdConfiguration(context), banner).load("");
        new InterstitialAdLoader(new MediationInterstitialAdConfiguration(context), interstitial).load("");
        new RewardedAdLoader(new MediationRewardedAdConfiguration(context), rewarded).load(null);
        // The answer may be posted, so 10 ms of clock runs before the events are read.
        runFor(10);
        for (AdHostExample.Host host : Arrays.asList(banner, interstitial, rewarded)) {
            assertEquals(Collections.singletonList("failed: no fill"), host.events);
        }
    }

    @Test
    public void afterEnteringMessageFourLeavesThePlacementsReady() {
        Launcher launcher = home();
        // Straight after home(), which ran 4200 ms, neither placement has an ad yet.
        assertFalse(APIMediation.getIns().hasAd(APP_ID.extraPlacement));
        assertFalse(APIMediation.getIns().hasAd(APP_ID.loadPlacement));
        // 5 s more of clock fills both, and AdHelper.hasAd, which asks the same singleton, sees
        // the show placement filled too.
        runFor(5000);
        assertTrue(APIMediation.getIns().hasAd(APP_ID.extraPlacement));
        assertTrue(APIMediation.getIns().hasAd(APP_ID.loadPlacement));
        assertTrue(AdHelper.hasAd(APP_ID.showPlacement, launcher));
    }

    @Test
    public void backFromTheBackgroundTheAppOpenAdShowsOnlyWhenReady() {
        // Unlike home(), this launch runs the startup initializers; the check below expects
        // AppSwitchManager to hold the application afterwards, though reset set it to null.
        Robolectric.setupContentProvider(InitializationProvider.class);
        agreedToPrivacy();
        ActivityController<Launcher> controller = launch();
        runFor(700);
        // The dialog up after 700 ms is closed with its Close button, then 2600 ms more lets the
        // app settle on home.
        tap(ShadowDialog.getLatestDialog(), "Close");
        runFor(2600);
        assertSame(RuntimeEnvironment.getApplication(), AppSwitchManager.instance.application);

        leaveAndComeBack(controller);
        // Returning before the show placement has an ad must leave no dialog showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        runFor(3000);
        assertTrue(APIMediation.getIns().hasAd(APP_ID.showPlacement));
        // A CLOSE_SYSTEM_DIALOGS broadcast with reason homekey must set leftApp within 10 ms of
        // clock.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS").putExtra("reason", "homekey"));
        runFor(10);
        assertTrue(AppSwitchManager.instance.leftApp);
        leaveAndComeBack(controller);
        // This time the placement had an ad, so returning shows a dialog and uses the ad up: hasAd
        // is false afterwards.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(APIMediation.getIns().hasAd(APP_ID.showPlacement));
    }

    /**
     * The activity spends 1 s of clock stopped; 10 ms after resume lets the return handling run
     * its posted work.
     */
    private static void leaveAndComeBack(ActivityController<Launcher> controller) {
        controller.pause().stop();
        runFor(1000);
        controller.restart().resume();
        runFor(10);
    }

    @Test
    public void resultCode4444ShowsTheAppOpenAdOnlyWhenReady() {
        agreedToPrivacy();
        // The test reports no active network; the first result below then finds nothing loaded and
        // must show nothing.
        noNetwork();
        Launcher launcher = launch().get();
        runFor(600);
        // Result code 4444 on request 1 is the trigger under test; no dialog has been shown at all
        // yet, so getLatestDialog is null.
        launcher.onActivityResult(1, 4444, null);
        assertNull(ShadowDialog.getLatestDialog());
        // force skips the hasAd check in AdHelper.loadAd, so the load is requested even if the
        // placement already had an ad.
        AdHelper.loadAd(launcher, APP_ID.loadPlacement, true, null);
        runFor(10);
        // After the forced load of the load placement, the same result must now put up a showing
        // dialog.
        launcher.onActivityResult(1, 4444, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
