package c.j.a.a.c;

import android.coloring.tm.monetize.APIMediation;
import android.coloring.tm.monetize.MediationCaller;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;

/**
 * Loads one ad of a placement through APIMediation for the ad host: the load ends in the load
 * callback's onSuccess (which hands back the ad callback) or onFailure, and the shown ad reports
 * opened, impression and closed to the ad callback.
 */
public abstract class AdLoader<AdT, CallbackT extends MediationAdCallback> extends MediationCaller {
    public final MediationAdConfiguration configuration;
    public final MediationAdLoadCallback<AdT, CallbackT> loadCallback;
    public CallbackT adCallback;
    public String placementId;

    public AdLoader(MediationAdConfiguration configuration, MediationAdLoadCallback<AdT, CallbackT> loadCallback) {
        this.configuration = configuration;
        this.loadCallback = loadCallback;
    }

    public void load(String placementId) {
        this.placementId = placementId;
        APIMediation.getIns().loadAd(placementId, this);
    }

    /** Shows the loaded full-screen ad over context. */
    public void showAd(Context context) {
        APIMediation.getIns().showAd(context, placementId, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onAdLoaded(String placement) {
        adCallback = loadCallback.onSuccess((AdT) this);
    }

    @Override
    public void onAdLoadFailed(String placement, String error) {
        loadCallback.onFailure(new AdError(3, error, "android.coloring.tm.monetize"));
    }

    @Override
    public void onAdShow(String placement, int position) {
        adCallback.onAdOpened();
        adCallback.reportAdImpression();
    }

    @Override
    public void onAdClosed(String placement, int position) {
        adCallback.onAdClosed();
    }
}
