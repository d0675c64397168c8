// Library stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which the
// registry serves only in an androidx-based form that does not fit the app. Only the members the
// app calls.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
