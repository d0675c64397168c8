/*
 * Bridges a saved-search row holder to its binding: bind creates the object that wires the row's
 * views and returns it as the Unbinder.
 */
package com.landeto.bkie.view.searches;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchesAdapter$SearchesViewHolder_ViewBinder implements ViewBinder<SearchesAdapter.SearchesViewHolder> {
  @Override public Unbinder bind(Finder finder, SearchesAdapter.SearchesViewHolder target, Object source) {
    return new SearchesAdapter$SearchesViewHolder_ViewBinding<>(target, finder, source);
  }
}
