/*
 * Dagger factory for CategoriesFragmentModule.provideFavouritesPresenter. Each get asks both
 * providers for a use case, hands them to the module method and rejects a null result. create
 * builds the same factory as the constructor.
 */
package com.landeto.bkie.view.home.categories;

import com.zalneto.domain.usecase.GetCategoriesUseCase;
import com.zalneto.domain.usecase.SaveFiltersAppliedUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoriesFragmentModule_ProvideFavouritesPresenterFactory implements Factory<CategoriesFragmentContract.UserActionListener> {

    /**
     * Module whose view is passed into every presenter this factory returns.
     */
    private final CategoriesFragmentModule module;
    private final Provider<GetCategoriesUseCase> categoriesUseCaseProvider;
    private final Provider<SaveFiltersAppliedUseCase> saveFiltersAppliedUseCaseProvider;

    public CategoriesFragmentModule_ProvideFavouritesPresenterFactory(
            CategoriesFragmentModule module,
            Provider<GetCategoriesUseCase> categoriesUseCaseProvider,
            Provider<SaveFiltersAppliedUseCase> saveFiltersAppliedUseCaseProvider) {
        this.module = module;
        this.categoriesUseCaseProvider = categoriesUseCaseProvider;
        this.saveFiltersAppliedUseCaseProvider = saveFiltersAppliedUseCaseProvider;
    }

    @Override
    public CategoriesFragmentContract.UserActionListener get() {
        // checkNotNull throws NullPointerException with the given message when the module method
        // returns null, since that method is not marked @Nullable.
        return Preconditions.checkNotNull(
                module.provideFavouritesPresenter(categoriesUseCaseProvider.get(), saveFiltersAppliedUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<CategoriesFragmentContract.UserActionListener> create(
            CategoriesFragmentModule module,
            Provider<GetCategoriesUseCase> categoriesUseCaseProvider,
            Provider<SaveFiltersAppliedUseCase> saveFiltersAppliedUseCaseProvider) {
        return new CategoriesFragmentModule_ProvideFavouritesPresenterFactory(module, categoriesUseCaseProvider, saveFiltersAppliedUseCaseProvider);
    }
}
