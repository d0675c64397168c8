/*
 * Lets the view-binding library bind a FavouritesFragment by creating a
 * FavouritesFragment_ViewBinding for the given source.
 */
package com.landeto.bkie.view.home.favourites;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FavouritesFragment_ViewBinder implements ViewBinder<FavouritesFragment> {
  @Override
  public Unbinder bind(Finder finder, FavouritesFragment target, Object source) {
    return new FavouritesFragment_ViewBinding<>(target, finder, source);
  }
}
