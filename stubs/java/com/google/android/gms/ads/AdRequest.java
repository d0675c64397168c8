// Library stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which the
// registry serves only in an androidx-based form that does not fit the app. Only the members the
// app calls.
package com.google.android.gms.ads;

public final class AdRequest {

    /**
     * The error code the stand-in's loader reports: no ad to show.
     */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
