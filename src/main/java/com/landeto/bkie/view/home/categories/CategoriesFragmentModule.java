/*
 * Dagger module that holds the categories view given at construction and supplies a
 * CategoriesFragmentPresenter wired to that view and the two injected use cases, one presenter per
 * @Activity-scoped component.
 */
package com.landeto.bkie.view.home.categories;

import com.landeto.bkie.injector.scopes.Activity;
import com.zalneto.domain.usecase.GetCategoriesUseCase;
import com.zalneto.domain.usecase.SaveFiltersAppliedUseCase;

import dagger.Module;
import dagger.Provides;

@Module
public class CategoriesFragmentModule {

    CategoriesFragmentContract.View categoriesView;

    public CategoriesFragmentModule(CategoriesFragmentContract.View view) {
        categoriesView = view;
    }

    @Activity
    @Provides
    CategoriesFragmentContract.UserActionListener provideFavouritesPresenter(GetCategoriesUseCase gcuc, SaveFiltersAppliedUseCase sfauc) {
        return new CategoriesFragmentPresenter(categoriesView, gcuc, sfauc);
    }
}
