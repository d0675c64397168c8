/*
 * Builds the RangeViewHolder_ViewBinding that fills the holder's view fields from source through
 * finder, returned as the Unbinder that clears them.
 */
package com.landeto.bkie.view.filters.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RangeViewHolder_ViewBinder implements ViewBinder<RangeViewHolder> {
  @Override public Unbinder bind(Finder finder, RangeViewHolder target, Object source) {
    return new RangeViewHolder_ViewBinding<>(target, finder, source);
  }
}
