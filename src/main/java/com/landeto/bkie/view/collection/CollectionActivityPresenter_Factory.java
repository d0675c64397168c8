/*
 * Builds CollectionActivityPresenter through its @Inject constructor, then runs a members injector
 * on the new instance. Each get() reads the view provider and the three use case providers and
 * returns a fresh presenter; nothing is cached. create() wraps the constructor for component code,
 * and the argument order of both must match the presenter's constructor after the injector.
 */
package com.landeto.bkie.view.collection;

import com.zalneto.domain.usecase.HasUserSessionUseCase;
import com.zalneto.domain.usecase.LoadCollectionDetailUseCase;
import com.zalneto.domain.usecase.PerformFavouriteUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CollectionActivityPresenter_Factory implements Factory<CollectionActivityPresenter> {
  // Applied to each presenter after construction, so any member injection sees fields the
  // constructor has already set.
  private final MembersInjector<CollectionActivityPresenter> collectionActivityPresenterMembersInjector;

  private final Provider<CollectionActivityContract.View> viewProvider;

  private final Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider;

  private final Provider<LoadCollectionDetailUseCase> loadCollectionDetailUseCaseProvider;

  private final Provider<PerformFavouriteUseCase> performFavouriteUseCaseProvider;

  public CollectionActivityPresenter_Factory(
      MembersInjector<CollectionActivityPresenter> collectionActivityPresenterMembersInjector,
      Provider<CollectionActivityContract.View> viewProvider,
      Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider,
      Provider<LoadCollectionDetailUseCase> loadCollectionDetailUseCaseProvider,
      Provider<PerformFavouriteUseCase> performFavouriteUseCaseProvider) {
    this.collectionActivityPresenterMembersInjector = collectionActivityPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.hasUserSessionUseCaseProvider = hasUserSessionUseCaseProvider;
    this.loadCollectionDetailUseCaseProvider = loadCollectionDetailUseCaseProvider;
    this.performFavouriteUseCaseProvider = performFavouriteUseCaseProvider;
  }

  // injectMembers runs the injector on the new object and returns that same object, so the caller
  // gets a fully injected presenter.
  @Override
  public CollectionActivityPresenter get() {
    return MembersInjectors.injectMembers(
        collectionActivityPresenterMembersInjector, new CollectionActivityPresenter(viewProvider.get(), hasUserSessionUseCaseProvider.get(), loadCollectionDetailUseCaseProvider.get(), performFavouriteUseCaseProvider.get()));
  }

  // Static equivalent of the constructor; it performs no null checks, so a missing provider shows
  // up only at get().
  public static Factory<CollectionActivityPresenter> create(
      MembersInjector<CollectionActivityPresenter> collectionActivityPresenterMembersInjector,
      Provider<CollectionActivityContract.View> viewProvider,
      Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider,
      Provider<LoadCollectionDetailUseCase> loadCollectionDetailUseCaseProvider,
      Provider<PerformFavouriteUseCase> performFavouriteUseCaseProvider) {
    return new CollectionActivityPresenter_Factory(collectionActivityPresenterMembersInjector, viewProvider, hasUserSessionUseCaseProvider, loadCollectionDetailUseCaseProvider, performFavouriteUseCaseProvider);
  }
}
