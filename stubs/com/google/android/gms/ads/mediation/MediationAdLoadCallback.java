// Stand-in for the Google Mobile Ads SDK (not served): only the members that this project's
// mediation adapters and ad loaders call. The ad host normally provides these classes.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

/** Hears the end of one load: the ad and, back, the callback for its events; or the error. */
public interface MediationAdLoadCallback<AdT, CallbackT> {
    CallbackT onSuccess(AdT ad);

    void onFailure(AdError error);
}
