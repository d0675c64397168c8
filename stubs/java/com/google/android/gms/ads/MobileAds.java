// Library stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which the
// registry serves only in an androidx-based form that does not fit the app. Only the members the
// app calls. Plain no-op: nothing is initialised.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
    }
}
