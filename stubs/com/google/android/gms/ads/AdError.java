// Stand-in for the Google Mobile Ads SDK (not served): only the members that this project's
// mediation adapters and ad loaders call. The ad host normally provides these classes.
package com.google.android.gms.ads;

/** Why an ad failed: a code, a message and the domain that set them. */
public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }
}
