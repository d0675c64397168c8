/*
 * Writes a presenter from its provider into a FavouritesFragment's presenter field;
 * DaggerFavouritesFragmentComponent.inject calls injectMembers for this.
 */
package com.landeto.bkie.view.home.favourites;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavouritesFragment_MembersInjector implements MembersInjector<FavouritesFragment> {
  private final Provider<FavouritesFragmentContract.UserActionListener> presenterProvider;

  public FavouritesFragment_MembersInjector(
      Provider<FavouritesFragmentContract.UserActionListener> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FavouritesFragment> create(
      Provider<FavouritesFragmentContract.UserActionListener> presenterProvider) {
    return new FavouritesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FavouritesFragment instance) {
    // A null fragment is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static variant without the null check, so a null instance fails at the field assignment.
   */
  public static void injectPresenter(
      FavouritesFragment instance,
      Provider<FavouritesFragmentContract.UserActionListener> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
