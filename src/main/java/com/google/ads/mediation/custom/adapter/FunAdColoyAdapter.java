/*
 * Lets the Google Mobile Ads mediation layer load banner, interstitial and rewarded ads through
 * this package's shared loaders, each with its own fixed unit string. The adapter keeps no fields:
 * every load builds a fresh loader and then drops its reference. Version queries for the adapter
 * and for the SDK return the same fixed triple. Native requests are accepted but never answered.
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

/**
 * Mediation adapter that reports success on initialize. It passes banner, interstitial and
 * rewarded requests, each with its callback, to BannerAdLoader, InterstitialAdLoader or
 * RewardedAdLoader with a fixed unit string. The same three classes serve the other adapters in
 * this package, and only the string differs.
 */
public class FunAdColoyAdapter extends Adapter {
    @Override
    public void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback, List<MediationConfiguration> list) {

        // Reports success at once. The context and the mediation configurations are not read, and
        // nothing is prepared for the later loads.
        initializationCompleteCallback.onInitializationSucceeded();
    }

    @Override
    public VersionInfo getSDKVersionInfo() {
        // The first return is taken unless the VersionInfo constructor throws; only in that case
        // is 1.0.0 reported.
        try {
            return new VersionInfo(3, 2, 4);
        } catch (Exception e) {
        }
        return new VersionInfo(1, 0, 0);
    }

    @Override
    public VersionInfo getVersionInfo() {
        // Adapter and SDK versions are the same triple, 3.2.4.
        return getSDKVersionInfo();
    }

    @Override
    public void loadBannerAd(MediationBannerAdConfiguration mediationBannerAdConfiguration, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
        // The configuration and callback go to the loader together with the unit string, so the
        // loader decides what is reported back for this banner.
        new BannerAdLoader(mediationBannerAdConfiguration, mediationAdLoadCallback).load("YOUR_ADCOLONY_BANNER_AD_UNIT_ID");
    }

    /**
     * Returns without touching the callback, so a native request gets neither a success nor a
     * failure.
     */
    @Override
    public void loadNativeAd(MediationNativeAdConfiguration mediationNativeAdConfiguration, MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback) {

    }

    @Override
    public void loadInterstitialAd(MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        // Same pattern as the banner, with the interstitial callback passed on.
        new InterstitialAdLoader(mediationInterstitialAdConfiguration, mediationAdLoadCallback).load("YOUR_ADCOLONY_INTERSTITIAL_AD_UNIT_ID");
    }

    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration mediationRewardedAdConfiguration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        // Same pattern again, for rewarded ads with their own unit string.
        new RewardedAdLoader(mediationRewardedAdConfiguration, mediationAdLoadCallback).load("YOUR_ADCOLONY_REWARDED_AD_UNIT_ID");
    }
}
