/*
 * Builds a FiltersFragmentPresenter through its @Inject constructor, taking the view and use case
 * from providers. It then runs the members injector over the new object before returning it. Each
 * get returns a fresh presenter, and create is the static way to build the factory.
 */
package com.landeto.bkie.view.filters;

import com.zalneto.domain.usecase.PerformFilterWebServiceUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FiltersFragmentPresenter_Factory implements Factory<FiltersFragmentPresenter> {
  private final MembersInjector<FiltersFragmentPresenter>
      filtersFragmentPresenterMembersInjector;

  private final Provider<FiltersFragmentContract.View> viewProvider;

  private final Provider<PerformFilterWebServiceUseCase> performFilterWebServiceUseCaseProvider;

  public FiltersFragmentPresenter_Factory(
      MembersInjector<FiltersFragmentPresenter> filtersFragmentPresenterMembersInjector,
      Provider<FiltersFragmentContract.View> viewProvider,
      Provider<PerformFilterWebServiceUseCase> performFilterWebServiceUseCaseProvider) {
    this.filtersFragmentPresenterMembersInjector = filtersFragmentPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.performFilterWebServiceUseCaseProvider = performFilterWebServiceUseCaseProvider;
  }

  @Override
  public FiltersFragmentPresenter get() {
    // Members are injected only after construction, so field injection sees a fully constructed
    // presenter.
    return MembersInjectors.injectMembers(
        filtersFragmentPresenterMembersInjector,
        new FiltersFragmentPresenter(
            viewProvider.get(), performFilterWebServiceUseCaseProvider.get()));
  }

  public static Factory<FiltersFragmentPresenter> create(
      MembersInjector<FiltersFragmentPresenter> filtersFragmentPresenterMembersInjector,
      Provider<FiltersFragmentContract.View> viewProvider,
      Provider<PerformFilterWebServiceUseCase> performFilterWebServiceUseCaseProvider) {
    return new FiltersFragmentPresenter_Factory(
        filtersFragmentPresenterMembersInjector, viewProvider, performFilterWebServiceUseCaseProvider);
  }
}
