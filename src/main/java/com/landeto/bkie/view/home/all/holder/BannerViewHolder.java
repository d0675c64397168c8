/*
 * Binds a banner row. setHomeViewHolder stores the item, keeps its Banner payload and loads the
 * banner image with Glide, center-cropped over a placeholder colour. A tap anywhere on the row
 * logs a tracking event and passes the stored banner to the home view, so a click relies on
 * setHomeViewHolder having run first.
 */
package com.landeto.bkie.view.home.all.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landeto.bkie.R;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.home.all.HomeFragmentContract;
import com.bumptech.glide.Glide;
import com.zalneto.domain.models.Banner;
import com.zalneto.domain.models.Item;

public class BannerViewHolder extends HomeViewHolder implements View.OnClickListener {

    @BindView(R.id.card_banner_image)
    ImageView bannerNetworkImageView;

    public Banner banner;

    public BannerViewHolder(View view, HomeFragmentContract.View homeFragment) {

        super(view, homeFragment);
        ButterKnife.bind(this, itemView);

        // The row itself is the click target, so one listener set here serves whichever banner is
        // bound later.
        itemView.setOnClickListener(this);
    }

    @Override
    public void setHomeViewHolder(Item item) {

        setItem(item);

        // Get the item with the content
        banner = (Banner) item.getItem();
        Context context = itemView.getContext();
        if (context != null) {
            Glide.with(context)
                .load(banner.getImageUrl())
                .centerCrop()
                .placeholder(Utils.placeHolderColor())
                .into(bannerNetworkImageView);
        }
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        if (context != null) {
            TrackManager.event(R.string.event_banner_home_click, context);
        }
        homeView.onBannerClick(banner);
    }
}
