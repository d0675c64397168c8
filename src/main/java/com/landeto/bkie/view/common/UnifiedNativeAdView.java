package com.landeto.bkie.view.common;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.landeto.bkie.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Fills the views of a card_ad_unified row with a native ad. The row's root is the ads SDK's own
 * UnifiedNativeAdView; the asset views are registered with it so the SDK counts impressions and
 * clicks on them.
 */
public class UnifiedNativeAdView {

    private final com.google.android.gms.ads.formats.UnifiedNativeAdView adView;
    private final TextView headlineView;
    private final TextView bodyView;
    private final Button callToActionView;

    public UnifiedNativeAdView(View itemView) {
        adView = (com.google.android.gms.ads.formats.UnifiedNativeAdView) itemView.findViewById(R.id.card_ad_unified_view);
        headlineView = (TextView) itemView.findViewById(R.id.card_ad_unified_headline);
        bodyView = (TextView) itemView.findViewById(R.id.card_ad_unified_body);
        callToActionView = (Button) itemView.findViewById(R.id.card_ad_unified_call_to_action);

        adView.setHeadlineView(headlineView);
        adView.setBodyView(bodyView);
        adView.setCallToActionView(callToActionView);
    }

    /**
     * Optional assets the ad lacks are hidden. The ad is handed to the SDK view last, once every
     * asset is shown.
     */
    public void populateNativeAdView(UnifiedNativeAd nativeAd) {
        headlineView.setText(nativeAd.getHeadline());
        setOptionalText(bodyView, nativeAd.getBody());
        setOptionalText(callToActionView, nativeAd.getCallToAction());

        adView.setNativeAd(nativeAd);
    }

    private void setOptionalText(TextView textView, String text) {
        if (text == null) {
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }
}
