/*
 * Makes a FavouritesFragmentPresenter through its @Inject constructor. Each get() fetches a view
 * and both use cases from their providers, constructs a new presenter, then runs the members
 * injector over it. Nothing is cached, so every call gives a separate presenter.
 * DaggerFavouritesFragmentComponent obtains its presenter through the module factory instead.
 */
package com.landeto.bkie.view.home.favourites;

import com.zalneto.domain.usecase.GetFavouritesUseCase;
import com.zalneto.domain.usecase.PerformFavouriteUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FavouritesFragmentPresenter_Factory
    implements Factory<FavouritesFragmentPresenter> {
  private final MembersInjector<FavouritesFragmentPresenter>
      favouritesFragmentPresenterMembersInjector;

  private final Provider<FavouritesFragmentContract.View> viewProvider;

  private final Provider<GetFavouritesUseCase> favouritesUseCaseProvider;

  private final Provider<PerformFavouriteUseCase> performFavouriteUseCaseProvider;

  public FavouritesFragmentPresenter_Factory(
      MembersInjector<FavouritesFragmentPresenter> favouritesFragmentPresenterMembersInjector,
      Provider<FavouritesFragmentContract.View> viewProvider,
      Provider<GetFavouritesUseCase> favouritesUseCaseProvider,
      Provider<PerformFavouriteUseCase> performFavouriteUseCaseProvider) {
    this.favouritesFragmentPresenterMembersInjector = favouritesFragmentPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.favouritesUseCaseProvider = favouritesUseCaseProvider;
    this.performFavouriteUseCaseProvider = performFavouriteUseCaseProvider;
  }

  @Override
  public FavouritesFragmentPresenter get() {
    // The constructor runs before member injection, so the injector sees a fully constructed
    // presenter; the injected instance is what get() returns.
    return MembersInjectors.injectMembers(
        favouritesFragmentPresenterMembersInjector,
        new FavouritesFragmentPresenter(
            viewProvider.get(),
            favouritesUseCaseProvider.get(),
            performFavouriteUseCaseProvider.get()));
  }

  /**
   * Static counterpart of the constructor, taking the same four collaborators in the same order.
   */
  public static Factory<FavouritesFragmentPresenter> create(
      MembersInjector<FavouritesFragmentPresenter> favouritesFragmentPresenterMembersInjector,
      Provider<FavouritesFragmentContract.View> viewProvider,
      Provider<GetFavouritesUseCase> favouritesUseCaseProvider,
      Provider<PerformFavouriteUseCase> performFavouriteUseCaseProvider) {
    return new FavouritesFragmentPresenter_Factory(
        favouritesFragmentPresenterMembersInjector,
        viewProvider,
        favouritesUseCaseProvider,
        performFavouriteUseCaseProvider);
  }
}
