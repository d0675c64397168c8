/*
 * Creates the SearchFieldViewHolder_ViewBinding that binds a search row's views and listeners; the
 * returned Unbinder releases them.
 */
package com.landeto.bkie.view.filters.holder.field;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchFieldViewHolder_ViewBinder implements ViewBinder<SearchFieldViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchFieldViewHolder target, Object source) {
    return new SearchFieldViewHolder_ViewBinding<>(target, finder, source);
  }
}
