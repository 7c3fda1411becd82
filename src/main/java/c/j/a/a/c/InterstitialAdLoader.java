/*
 * A full-screen ad for the ad host. Loading, showing and the opened, impression and closed reports
 * all come from AdLoader, so the class only ties the interstitial types to it.
 */
package c.j.a.a.c;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

/**
 * A full-screen ad, shown when the host asks.
 */
public class InterstitialAdLoader extends AdLoader<MediationInterstitialAd, MediationInterstitialAdCallback>
        implements MediationInterstitialAd {

    public InterstitialAdLoader(MediationInterstitialAdConfiguration configuration,
            MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback) {
        super(configuration, loadCallback);
    }
}
