package com.landeto.bkie.view.home.all.holder;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.landeto.bkie.R;

public class BannerViewHolder_ViewBinding<T extends BannerViewHolder> implements Unbinder {
  protected T target;

  public BannerViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.bannerNetworkImageView = finder.findRequiredViewAsType(source, R.id.card_banner_image, "field 'bannerNetworkImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bannerNetworkImageView = null;

    this.target = null;
  }
}
