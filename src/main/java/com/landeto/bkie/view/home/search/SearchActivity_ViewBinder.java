/*
 * Hands the target, finder and source to a new SearchActivity_ViewBinding, whose constructor wires
 * the views and which serves as the Unbinder that later undoes that wiring.
 */
package com.landeto.bkie.view.home.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchActivity_ViewBinder implements ViewBinder<SearchActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchActivity target, Object source) {
    return new SearchActivity_ViewBinding<>(target, finder, source);
  }
}
