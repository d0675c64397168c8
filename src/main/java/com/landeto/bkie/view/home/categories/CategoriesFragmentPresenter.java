/*
 * Presenter for the categories screen. getCategories runs the categories use case and pushes the
 * list to the view. setCategorieSelected stores the filters on the save use case, runs it, and
 * asks the view to reload home on success. Failures from either use case go to the view's onError.
 */
package com.landeto.bkie.view.home.categories;

import com.landeto.bkie.view.base.fragment.BaseFragmentPresenter;
import com.zalneto.domain.models.FiltersApplied;
import com.zalneto.domain.usecase.GetCategoriesUseCase;
import com.zalneto.domain.usecase.SaveFiltersAppliedUseCase;

import java.util.List;

import javax.inject.Inject;

public class CategoriesFragmentPresenter extends BaseFragmentPresenter implements CategoriesFragmentContract.UserActionListener {

    GetCategoriesUseCase categoriesUseCase;
    SaveFiltersAppliedUseCase saveFiltersAppliedUseCase;

    @Inject
    public CategoriesFragmentPresenter(CategoriesFragmentContract.View view, GetCategoriesUseCase gcuc, SaveFiltersAppliedUseCase sfauc) {
        super(view);
        this.categoriesUseCase = gcuc;
        this.saveFiltersAppliedUseCase = sfauc;
    }

    /**
     * view is held by the base presenter under a general type; this cast gives access to the
     * categories callbacks.
     */
    private CategoriesFragmentContract.View getView() {
        return (CategoriesFragmentContract.View) view;
    }


    @Override
    public void getCategories() {
        categoriesUseCase.execute()
                .subscribe(
                        categories -> getView().setCategories(categories),
                        t -> getView().onError(t)
                );
    }

    @Override
    public void setCategorieSelected(FiltersApplied filtersApplied) {
        // Filters are set before execute so that this run saves this selection.
        saveFiltersAppliedUseCase.setFiltersApplied(filtersApplied);
        saveFiltersAppliedUseCase.execute()
                .subscribe(
                        completed -> getView().reloadHome(),
                        t -> getView().onError(t)
                );
    }
}
