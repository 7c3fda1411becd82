// Stand-in for the Google Mobile Ads SDK (not served): only the members that this project's
// mediation adapters and ad loaders call. The ad host normally provides these classes.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public class MediationInterstitialAdConfiguration extends MediationAdConfiguration {
    public MediationInterstitialAdConfiguration(Context context) {
        super(context);
    }
}
