/*
 * Lets ButterKnife bind a CarouselViewHolder by returning a new CarouselViewHolder_ViewBinding
 * built from the finder and source object.
 */
package com.landeto.bkie.view.home.all.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarouselViewHolder_ViewBinder implements ViewBinder<CarouselViewHolder> {
  @Override public Unbinder bind(Finder finder, CarouselViewHolder target, Object source) {
    return new CarouselViewHolder_ViewBinding<>(target, finder, source);
  }
}
