/*
 * Acts as a Google Mobile Ads custom mediation adapter. It reports successful initialization at
 * once and passes banner, interstitial and rewarded requests to shared loader classes. Each loader
 * is built per request from the SDK's configuration and load callback, then started with a fixed
 * placement string. With no fields, the class shares no state between requests, and a load does
 * not depend on initialize having run. Both version queries return the same hard-coded triple.
 */
package com.google.ads.mediation.custom.adapter;

import android.content.Context;

import c.j.a.a.c.BannerAdLoader;
import c.j.a.a.c.InterstitialAdLoader;
import c.j.a.a.c.RewardedAdLoader;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.mediation.VersionInfo;

import java.util.List;

public class FunVerveAdapter extends Adapter {

    @Override
    public void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback, List<MediationConfiguration> list) {
        // Success is reported without reading the context or the configuration list, so an empty
        // or null list still succeeds; nothing is prepared that later loads need.
        initializationCompleteCallback.onInitializationSucceeded();
    }

    @Override
    public void loadBannerAd(MediationBannerAdConfiguration mediationBannerAdConfiguration, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
        // The placement is a literal rather than a value read from mediationBannerAdConfiguration,
        // so requesting a different banner unit means editing this line.
        String placementId = "YOUR_BANNER_AD_UNIT_ID";
        // A new loader is made per request and held only in this local, so the adapter keeps no
        // handle to cancel or reuse it. This method never calls mediationAdLoadCallback itself;
        // reporting the load result is left to the loader.
        BannerAdLoader adLoader = new BannerAdLoader(mediationBannerAdConfiguration, mediationAdLoadCallback);
        adLoader.load(placementId);
    }

    @Override
    public void loadInterstitialAd(MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        // Same pattern as the banner path: a fixed placement literal, and a fresh loader that owns
        // the callback for this one request.
        String placementId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        InterstitialAdLoader adLoader = new InterstitialAdLoader(mediationInterstitialAdConfiguration, mediationAdLoadCallback);
        adLoader.load(placementId);
    }

    @Override
    public void loadNativeAd(MediationNativeAdConfiguration mediationNativeAdConfiguration, MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback) {
    }

    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration mediationRewardedAdConfiguration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        // Same per-request pattern for rewarded ads, using its own fixed placement literal.
        String placementId = "YOUR_REWARDED_AD_UNIT_ID";
        RewardedAdLoader adLoader = new RewardedAdLoader(mediationRewardedAdConfiguration, mediationAdLoadCallback);
        adLoader.load(placementId);
    }

    @Override
    public VersionInfo getSDKVersionInfo() {
        try {
            // Major, minor and micro are fixed at 4.0.9, not queried from any SDK at run time; the
            // catch branch would give 1.0.0 instead.
            return new VersionInfo(4, 0, 9);
        } catch (Exception e) {
            return new VersionInfo(1, 0, 0);
        }
    }

    @Override
    public VersionInfo getVersionInfo() {
        // Delegating makes the adapter version equal to the SDK version, so both queries report
        // 4.0.9.
        return getSDKVersionInfo();
    }
}
