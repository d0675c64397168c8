/*
 * Hands ButterKnife a binder for the favourite product view holder: bind builds a ViewBinding,
 * which looks up the holder's views in source and is returned as the Unbinder.
 */
package com.landeto.bkie.view.home.favourites;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FavouritesRecyclerViewAdapter$FavouriteProductViewHolder_ViewBinder implements ViewBinder<FavouritesRecyclerViewAdapter.FavouriteProductViewHolder> {
  @Override
  public Unbinder bind(Finder finder, FavouritesRecyclerViewAdapter.FavouriteProductViewHolder target,
      Object source) {
    return new FavouritesRecyclerViewAdapter$FavouriteProductViewHolder_ViewBinding<>(target, finder, source);
  }
}
