/*
 * Wraps a banner placement for the ad host: AdLoader loads it and reports to the host, and this
 * class adds the banner view the host asks for.
 */
package c.j.a.a.c;

import android.coloring.tm.monetize.APIMediation;
import android.view.View;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

/**
 * A banner ad: its view is shown while the host has it attached to a window.
 */
public class BannerAdLoader extends AdLoader<MediationBannerAd, MediationBannerAdCallback> implements MediationBannerAd {
    private View view;

    public BannerAdLoader(MediationBannerAdConfiguration configuration,
            MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback) {
        super(configuration, loadCallback);
    }

    @Override
    public View getView() {
        // The view is made on the first call and the same one is returned after that, built from
        // the configuration's context and the placement stored by load.
        if (view == null) {
            view = APIMediation.getIns().getBannerView(configuration.getContext(), placementId, this);
        }
        return view;
    }
}
