/*
 * Lets ButterKnife bind a MultiProductViewHolder by returning a new
 * MultiProductViewHolder_ViewBinding built from the finder and source object.
 */
package com.landeto.bkie.view.home.all.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MultiProductViewHolder_ViewBinder implements ViewBinder<MultiProductViewHolder> {
  @Override public Unbinder bind(Finder finder, MultiProductViewHolder target, Object source) {
    return new MultiProductViewHolder_ViewBinding<>(target, finder, source);
  }
}
