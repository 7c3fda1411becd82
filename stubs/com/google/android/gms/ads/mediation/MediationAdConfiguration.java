// Stand-in for the Google Mobile Ads SDK (not served): only the members that this project's
// mediation adapters and ad loaders call. The ad host normally provides these classes.
package com.google.android.gms.ads.mediation;

import android.content.Context;

/** The request for one ad: the context it is for. */
public class MediationAdConfiguration {
    private final Context context;

    public MediationAdConfiguration(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
