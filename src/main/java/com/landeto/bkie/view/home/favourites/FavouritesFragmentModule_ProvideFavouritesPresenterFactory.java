/*
 * Turns FavouritesFragmentModule.provideFavouritesPresenter into a Provider. Each get() takes one
 * value from each use-case provider and passes both to the module, which makes a new presenter.
 * Nothing is cached here; DaggerFavouritesFragmentComponent wraps this factory in DoubleCheck for
 * that.
 */
package com.landeto.bkie.view.home.favourites;

import com.zalneto.domain.usecase.GetFavouritesUseCase;
import com.zalneto.domain.usecase.PerformFavouriteUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavouritesFragmentModule_ProvideFavouritesPresenterFactory
    implements Factory<FavouritesFragmentContract.UserActionListener> {
  private final FavouritesFragmentModule module;

  private final Provider<GetFavouritesUseCase> favouritesUseCaseProvider;

  private final Provider<PerformFavouriteUseCase> performFavouriteUseCaseProvider;

  public FavouritesFragmentModule_ProvideFavouritesPresenterFactory(
      FavouritesFragmentModule module,
      Provider<GetFavouritesUseCase> favouritesUseCaseProvider,
      Provider<PerformFavouriteUseCase> performFavouriteUseCaseProvider) {
    this.module = module;
    this.favouritesUseCaseProvider = favouritesUseCaseProvider;
    this.performFavouriteUseCaseProvider = performFavouriteUseCaseProvider;
  }

  @Override
  public FavouritesFragmentContract.UserActionListener get() {
    // Fetches GetFavouritesUseCase first, then PerformFavouriteUseCase; a null presenter from the
    // module throws NullPointerException with the message.
    return Preconditions.checkNotNull(
        module.provideFavouritesPresenter(
            favouritesUseCaseProvider.get(), performFavouriteUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by the component; it behaves the same as calling the constructor.
   */
  public static Factory<FavouritesFragmentContract.UserActionListener> create(
      FavouritesFragmentModule module,
      Provider<GetFavouritesUseCase> favouritesUseCaseProvider,
      Provider<PerformFavouriteUseCase> performFavouriteUseCaseProvider) {
    return new FavouritesFragmentModule_ProvideFavouritesPresenterFactory(
        module, favouritesUseCaseProvider, performFavouriteUseCaseProvider);
  }
}
