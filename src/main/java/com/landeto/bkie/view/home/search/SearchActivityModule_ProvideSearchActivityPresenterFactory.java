/*
 * Adapts SearchActivityModule's presenter method into a Dagger Factory. It holds the module and
 * one provider per use case, and each get fetches the three use cases and passes them to
 * provideSearchActivityPresenter. It keeps no instance itself; the generated component wraps it so
 * that only the first get builds a presenter.
 */
package com.landeto.bkie.view.home.search;

import com.zalneto.domain.usecase.GetFiltersAppliedListUseCase;
import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.SaveFiltersAppliedUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchActivityModule_ProvideSearchActivityPresenterFactory implements Factory<SearchActivityContract.UserActionListener> {
  private final SearchActivityModule module;

  private final Provider<SaveFiltersAppliedUseCase> saveFiltersAppliedUseCaseProvider;

  private final Provider<GetFiltersAppliedListUseCase> getFiltersAppliedListUseCaseProvider;

  private final Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider;

  public SearchActivityModule_ProvideSearchActivityPresenterFactory(SearchActivityModule module, Provider<SaveFiltersAppliedUseCase> saveFiltersAppliedUseCaseProvider, Provider<GetFiltersAppliedListUseCase> getFiltersAppliedListUseCaseProvider, Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider) {
    this.module = module;
    this.saveFiltersAppliedUseCaseProvider = saveFiltersAppliedUseCaseProvider;
    this.getFiltersAppliedListUseCaseProvider = getFiltersAppliedListUseCaseProvider;
    this.getLocalUserUseCaseProvider = getLocalUserUseCaseProvider;
  }

  @Override
  public SearchActivityContract.UserActionListener get() {
    return Preconditions.checkNotNull(
        module.provideSearchActivityPresenter(saveFiltersAppliedUseCaseProvider.get(), getFiltersAppliedListUseCaseProvider.get(), getLocalUserUseCaseProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by the generated component. It only stores its arguments, so nothing
   * is fetched until get is called.
   */
  public static Factory<SearchActivityContract.UserActionListener> create(SearchActivityModule module, Provider<SaveFiltersAppliedUseCase> saveFiltersAppliedUseCaseProvider, Provider<GetFiltersAppliedListUseCase> getFiltersAppliedListUseCaseProvider, Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider) {
    return new SearchActivityModule_ProvideSearchActivityPresenterFactory(module, saveFiltersAppliedUseCaseProvider, getFiltersAppliedListUseCaseProvider, getLocalUserUseCaseProvider);
  }
}
