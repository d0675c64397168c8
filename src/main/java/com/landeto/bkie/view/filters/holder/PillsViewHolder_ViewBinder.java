/*
 * Builds the PillsViewHolder_ViewBinding that fills the holder's view fields from source through
 * finder, returned as the Unbinder that clears them.
 */
package com.landeto.bkie.view.filters.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PillsViewHolder_ViewBinder implements ViewBinder<PillsViewHolder> {
  @Override public Unbinder bind(Finder finder, PillsViewHolder target, Object source) {
    return new PillsViewHolder_ViewBinding<>(target, finder, source);
  }
}
