/*
 * Builds the ListViewHolder_ViewBinding that fills the holder's view fields from source through
 * finder, returned as the Unbinder that clears them.
 */
package com.landeto.bkie.view.filters.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ListViewHolder_ViewBinder implements ViewBinder<ListViewHolder> {
  @Override public Unbinder bind(Finder finder, ListViewHolder target, Object source) {
    return new ListViewHolder_ViewBinding<>(target, finder, source);
  }
}
