/*
 * Dagger factory for CategoriesFragmentPresenter. Each get builds a new presenter through its
 * @Inject constructor from the view provider and the two use case providers, then runs the members
 * injector on it before returning. create returns the same factory the constructor would.
 */
package com.landeto.bkie.view.home.categories;

import com.zalneto.domain.usecase.GetCategoriesUseCase;
import com.zalneto.domain.usecase.SaveFiltersAppliedUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CategoriesFragmentPresenter_Factory implements Factory<CategoriesFragmentPresenter> {
  /**
   * Applied after construction to fill any injectable members of the presenter.
   */
  private final MembersInjector<CategoriesFragmentPresenter> categoriesFragmentPresenterMembersInjector;
  private final Provider<CategoriesFragmentContract.View> viewProvider;
  private final Provider<GetCategoriesUseCase> categoriesUseCaseProvider;
  private final Provider<SaveFiltersAppliedUseCase> saveFiltersAppliedUseCaseProvider;

  public CategoriesFragmentPresenter_Factory(
      MembersInjector<CategoriesFragmentPresenter> categoriesFragmentPresenterMembersInjector,
      Provider<CategoriesFragmentContract.View> viewProvider,
      Provider<GetCategoriesUseCase> categoriesUseCaseProvider,
      Provider<SaveFiltersAppliedUseCase> saveFiltersAppliedUseCaseProvider) {
    this.categoriesFragmentPresenterMembersInjector = categoriesFragmentPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.categoriesUseCaseProvider = categoriesUseCaseProvider;
    this.saveFiltersAppliedUseCaseProvider = saveFiltersAppliedUseCaseProvider;
  }

  @Override
  public CategoriesFragmentPresenter get() {
    // Provider order matches the constructor's parameters (view, categories use case, save-filters
    // use case), and the members injector runs only once the object exists.
    return MembersInjectors.injectMembers(
        categoriesFragmentPresenterMembersInjector,
        new CategoriesFragmentPresenter(
            viewProvider.get(), categoriesUseCaseProvider.get(), saveFiltersAppliedUseCaseProvider.get()));
  }

  public static Factory<CategoriesFragmentPresenter> create(
      MembersInjector<CategoriesFragmentPresenter> categoriesFragmentPresenterMembersInjector,
      Provider<CategoriesFragmentContract.View> viewProvider,
      Provider<GetCategoriesUseCase> categoriesUseCaseProvider,
      Provider<SaveFiltersAppliedUseCase> saveFiltersAppliedUseCaseProvider) {
    return new CategoriesFragmentPresenter_Factory(categoriesFragmentPresenterMembersInjector, viewProvider, categoriesUseCaseProvider, saveFiltersAppliedUseCaseProvider);
  }
}
