/*
 * Shows a native ad row on the home list: the item's payload is cast to a UnifiedNativeAd and
 * handed to a UnifiedNativeAdView wrapper built once around this row's view.
 */
package com.landeto.bkie.view.home.all.holder;

import android.view.View;

import com.landeto.bkie.view.common.UnifiedNativeAdView;
import com.landeto.bkie.view.home.all.HomeFragmentContract;
import com.zalneto.domain.models.Item;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdViewHolder extends HomeViewHolder {

    View view;
    UnifiedNativeAdView unifiedNativeAdView;

    public AdViewHolder(View view, HomeFragmentContract.View homeView) {
        super(view, homeView);

        this.view = view;
        this.unifiedNativeAdView = new UnifiedNativeAdView(view);

    }

    @Override
    public void setHomeViewHolder(Item item) {
        setItem(item);

        // Get the item with the content
        UnifiedNativeAd nativeAd = (UnifiedNativeAd) item.getItem();

        if (nativeAd != null) {
            view.setVisibility(View.VISIBLE);
            unifiedNativeAdView.populateNativeAdView(nativeAd);
        } else {
            // GONE rather than INVISIBLE, so an ad row with a null payload takes no height in the
            // list.
            view.setVisibility(View.GONE);
        }

    }
}
