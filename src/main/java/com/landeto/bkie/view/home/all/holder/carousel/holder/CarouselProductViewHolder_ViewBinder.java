/*
 * Binds a CarouselProductViewHolder's annotated views by returning a
 * CarouselProductViewHolder_ViewBinding, which fills the fields when built and clears them on
 * unbind.
 */
package com.landeto.bkie.view.home.all.holder.carousel.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarouselProductViewHolder_ViewBinder implements ViewBinder<CarouselProductViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CarouselProductViewHolder target, Object source) {
    return new CarouselProductViewHolder_ViewBinding<>(target, finder, source);
  }
}
