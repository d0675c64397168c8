/*
 * Supplies the home screen's HomeFragmentContract.UserActionListener to Dagger by delegating to
 * HomeFragmentModule.provideFavouritesPresenter. The factory keeps the module and nine use-case
 * providers. Every get() pulls one value from each provider in a fixed order and passes them
 * straight to the module method. The static create method and the constructor build the same
 * object, and a null from the module is rejected in get() rather than handed on to the injection
 * site.
 */
package com.landeto.bkie.view.home.all;

import com.zalneto.domain.usecase.CreateSearchUseCase;
import com.zalneto.domain.usecase.GetFiltersAppliedUseCase;
import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.GetSavedSearchUseCase;
import com.zalneto.domain.usecase.HasUserSessionUseCase;
import com.zalneto.domain.usecase.LoadHomeUseCase;
import com.zalneto.domain.usecase.PerformFavouriteUseCase;
import com.zalneto.domain.usecase.SaveFiltersAppliedUseCase;
import com.zalneto.domain.usecase.SendSequenceAnswerUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeFragmentModule_ProvideFavouritesPresenterFactory implements Factory<HomeFragmentContract.UserActionListener> {
  /**
   * Module whose provideFavouritesPresenter builds the listener; it is called again on every
   * get(), so this factory caches no result itself.
   */
  private final HomeFragmentModule module;

  /**
   * Each provider below is queried once per get() call; whether it hands back a shared or a new
   * use case depends on the provider passed in, not on this class.
   */
  private final Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider;

  private final Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider;

  private final Provider<LoadHomeUseCase> loadHomeUseCaseProvider;

  private final Provider<PerformFavouriteUseCase> performFavouriteUseCaseProvider;

  private final Provider<GetFiltersAppliedUseCase> getFiltersAppliedUseCaseProvider;

  private final Provider<SaveFiltersAppliedUseCase> saveFiltersAppliedUseCaseProvider;

  private final Provider<SendSequenceAnswerUseCase> sendSequenceAnswerUseCaseProvider;

  private final Provider<CreateSearchUseCase> createSearchUseCaseProvider;

  private final Provider<GetSavedSearchUseCase> getSavedSearchUseCaseProvider;

  /**
   * Only stores the arguments; no provider is queried until get(), so building the factory creates
   * no use case.
   */
  public HomeFragmentModule_ProvideFavouritesPresenterFactory(
      HomeFragmentModule module,
      Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider,
      Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider,
      Provider<LoadHomeUseCase> loadHomeUseCaseProvider,
      Provider<PerformFavouriteUseCase> performFavouriteUseCaseProvider,
      Provider<GetFiltersAppliedUseCase> getFiltersAppliedUseCaseProvider,
      Provider<SaveFiltersAppliedUseCase> saveFiltersAppliedUseCaseProvider,
      Provider<SendSequenceAnswerUseCase> sendSequenceAnswerUseCaseProvider,
      Provider<CreateSearchUseCase> createSearchUseCaseProvider,
      Provider<GetSavedSearchUseCase> getSavedSearchUseCaseProvider) {
    this.module = module;
    this.hasUserSessionUseCaseProvider = hasUserSessionUseCaseProvider;
    this.getLocalUserUseCaseProvider = getLocalUserUseCaseProvider;
    this.loadHomeUseCaseProvider = loadHomeUseCaseProvider;
    this.performFavouriteUseCaseProvider = performFavouriteUseCaseProvider;
    this.getFiltersAppliedUseCaseProvider = getFiltersAppliedUseCaseProvider;
    this.saveFiltersAppliedUseCaseProvider = saveFiltersAppliedUseCaseProvider;
    this.sendSequenceAnswerUseCaseProvider = sendSequenceAnswerUseCaseProvider;
    this.createSearchUseCaseProvider = createSearchUseCaseProvider;
    this.getSavedSearchUseCaseProvider = getSavedSearchUseCaseProvider;
  }

  @Override
  public HomeFragmentContract.UserActionListener get() {  
    // The argument order must match the module method's parameter list. checkNotNull throws a
    // NullPointerException carrying the message below if the module returns null, so the failure
    // shows up here instead of later at the injection site.
    return Preconditions.checkNotNull(
        module.provideFavouritesPresenter(hasUserSessionUseCaseProvider.get(), getLocalUserUseCaseProvider.get(), loadHomeUseCaseProvider.get(), performFavouriteUseCaseProvider.get(), getFiltersAppliedUseCaseProvider.get(), saveFiltersAppliedUseCaseProvider.get(), sendSequenceAnswerUseCaseProvider.get(), createSearchUseCaseProvider.get(), getSavedSearchUseCaseProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor with the same ten arguments; it
   * returns the Factory interface so callers depend only on that type.
   */
  public static Factory<HomeFragmentContract.UserActionListener> create(
      HomeFragmentModule module,
      Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider,
      Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider,
      Provider<LoadHomeUseCase> loadHomeUseCaseProvider,
      Provider<PerformFavouriteUseCase> performFavouriteUseCaseProvider,
      Provider<GetFiltersAppliedUseCase> getFiltersAppliedUseCaseProvider,
      Provider<SaveFiltersAppliedUseCase> saveFiltersAppliedUseCaseProvider,
      Provider<SendSequenceAnswerUseCase> sendSequenceAnswerUseCaseProvider,
      Provider<CreateSearchUseCase> createSearchUseCaseProvider,
      Provider<GetSavedSearchUseCase> getSavedSearchUseCaseProvider) {  
    return new HomeFragmentModule_ProvideFavouritesPresenterFactory(module, hasUserSessionUseCaseProvider, getLocalUserUseCaseProvider, loadHomeUseCaseProvider, performFavouriteUseCaseProvider, getFiltersAppliedUseCaseProvider, saveFiltersAppliedUseCaseProvider, sendSequenceAnswerUseCaseProvider, createSearchUseCaseProvider, getSavedSearchUseCaseProvider);
  }
}
