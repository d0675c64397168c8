/*
 * Produces the collection presenter by calling
 * CollectionActivityModule.provideCollectionActivityPresenter with use cases read from three
 * providers. It caches nothing itself, so each get() yields whatever the module method returns,
 * normally a new presenter. Reuse comes only from a scoping wrapper the component may apply.
 * create() is the static form of the constructor that component code calls.
 */
package com.landeto.bkie.view.collection;

import com.zalneto.domain.usecase.HasUserSessionUseCase;
import com.zalneto.domain.usecase.LoadCollectionDetailUseCase;
import com.zalneto.domain.usecase.PerformFavouriteUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CollectionActivityModule_ProvideCollectionActivityPresenterFactory implements Factory<CollectionActivityContract.UserActionListener> {
  // Supplies the view, which the module captured when it was constructed.
  private final CollectionActivityModule module;

  private final Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider;

  private final Provider<LoadCollectionDetailUseCase> loadCollectionDetailUseCaseProvider;

  private final Provider<PerformFavouriteUseCase> favouriteUseCaseProvider;

  // Stores the references without null checks, so a null provider fails only when get() first
  // runs.
  public CollectionActivityModule_ProvideCollectionActivityPresenterFactory(
      CollectionActivityModule module,
      Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider,
      Provider<LoadCollectionDetailUseCase> loadCollectionDetailUseCaseProvider,
      Provider<PerformFavouriteUseCase> favouriteUseCaseProvider) {
    this.module = module;
    this.hasUserSessionUseCaseProvider = hasUserSessionUseCaseProvider;
    this.loadCollectionDetailUseCaseProvider = loadCollectionDetailUseCaseProvider;
    this.favouriteUseCaseProvider = favouriteUseCaseProvider;
  }

  // Reads all three providers on every call. A null from the module method raises a
  // NullPointerException with this message.
  @Override
  public CollectionActivityContract.UserActionListener get() {
    return Preconditions.checkNotNull(
        module.provideCollectionActivityPresenter(hasUserSessionUseCaseProvider.get(), loadCollectionDetailUseCaseProvider.get(), favouriteUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Returns the factory typed as a plain Factory so callers do not depend on this class name.
  public static Factory<CollectionActivityContract.UserActionListener> create(
      CollectionActivityModule module,
      Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider,
      Provider<LoadCollectionDetailUseCase> loadCollectionDetailUseCaseProvider,
      Provider<PerformFavouriteUseCase> favouriteUseCaseProvider) {
    return new CollectionActivityModule_ProvideCollectionActivityPresenterFactory(module, hasUserSessionUseCaseProvider, loadCollectionDetailUseCaseProvider, favouriteUseCaseProvider);
  }
}
