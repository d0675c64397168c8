/*
 * Builds SearchActivityPresenter instances on demand: each get() pulls a view and three use cases
 * from their providers, passes them to the presenter constructor, then runs the members injector
 * over the new object before returning it. The five dependencies are fixed when the factory is
 * made, either directly or through create(), and no other state is kept. Every call therefore
 * yields a fresh presenter unless a caller wraps this factory in a caching provider.
 */
package com.landeto.bkie.view.home.search;

import com.zalneto.domain.usecase.GetFiltersAppliedListUseCase;
import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.SaveFiltersAppliedUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchActivityPresenter_Factory
    implements Factory<SearchActivityPresenter> {
  /**
   * Applies field and method injection to the presenter after its constructor has run, and get()
   * relies on that order.
   */
  private final MembersInjector<SearchActivityPresenter> searchActivityPresenterMembersInjector;

  private final Provider<SearchActivityContract.View> viewProvider;

  private final Provider<SaveFiltersAppliedUseCase> saveFiltersAppliedUseCaseProvider;

  private final Provider<GetFiltersAppliedListUseCase> getFiltersAppliedListUseCaseProvider;

  private final Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider;

  public SearchActivityPresenter_Factory(
      MembersInjector<SearchActivityPresenter> searchActivityPresenterMembersInjector,
      Provider<SearchActivityContract.View> viewProvider,
      Provider<SaveFiltersAppliedUseCase> saveFiltersAppliedUseCaseProvider,
      Provider<GetFiltersAppliedListUseCase> getFiltersAppliedListUseCaseProvider,
      Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider) {
    this.searchActivityPresenterMembersInjector = searchActivityPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.saveFiltersAppliedUseCaseProvider = saveFiltersAppliedUseCaseProvider;
    this.getFiltersAppliedListUseCaseProvider = getFiltersAppliedListUseCaseProvider;
    this.getLocalUserUseCaseProvider = getLocalUserUseCaseProvider;
  }

  @Override
  public SearchActivityPresenter get() {
    // The providers are called in the constructor's parameter order, and each one is asked afresh
    // on every get(), so any scoping comes from the providers themselves and not from this class.
    return MembersInjectors.injectMembers(
        searchActivityPresenterMembersInjector,
        new SearchActivityPresenter(
            viewProvider.get(),
            saveFiltersAppliedUseCaseProvider.get(),
            getFiltersAppliedListUseCaseProvider.get(),
            getLocalUserUseCaseProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor but returns the factory under its
   * Factory interface.
   */
  public static Factory<SearchActivityPresenter> create(
      MembersInjector<SearchActivityPresenter> searchActivityPresenterMembersInjector,
      Provider<SearchActivityContract.View> viewProvider,
      Provider<SaveFiltersAppliedUseCase> saveFiltersAppliedUseCaseProvider,
      Provider<GetFiltersAppliedListUseCase> getFiltersAppliedListUseCaseProvider,
      Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider) {
    return new SearchActivityPresenter_Factory(
        searchActivityPresenterMembersInjector,
        viewProvider,
        saveFiltersAppliedUseCaseProvider,
        getFiltersAppliedListUseCaseProvider,
        getLocalUserUseCaseProvider);
  }
}
