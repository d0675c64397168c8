/*
 * Lets ButterKnife bind a BannerViewHolder by building a BannerViewHolder_ViewBinding from the
 * finder and source object.
 */
package com.landeto.bkie.view.home.all.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BannerViewHolder_ViewBinder implements ViewBinder<BannerViewHolder> {
  @Override public Unbinder bind(Finder finder, BannerViewHolder target, Object source) {
    return new BannerViewHolder_ViewBinding<>(target, finder, source);
  }
}
