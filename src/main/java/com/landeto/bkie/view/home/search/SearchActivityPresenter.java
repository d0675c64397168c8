/*
 * Backs the search screen. It loads the applied filters for the view once the local user has been
 * fetched, and it saves a chosen filter list, telling the view when the save succeeds. Both paths
 * subscribe here to the results of their use cases' execute calls.
 */
package com.landeto.bkie.view.home.search;

import com.landeto.bkie.view.base.activity.BaseActivityPresenter;
import com.zalneto.domain.models.FilterGeneric;
import com.zalneto.domain.models.FiltersApplied;
import com.zalneto.domain.usecase.GetFiltersAppliedListUseCase;
import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.SaveFiltersAppliedUseCase;

import java.util.ArrayList;

import javax.inject.Inject;

public class SearchActivityPresenter extends BaseActivityPresenter implements SearchActivityContract.UserActionListener{
    SaveFiltersAppliedUseCase saveFiltersAppliedUseCase;
    GetFiltersAppliedListUseCase getFiltersAppliedListUseCase;
    GetLocalUserUseCase getLocalUserUseCase;

    @Inject public SearchActivityPresenter(SearchActivityContract.View view, SaveFiltersAppliedUseCase saveFiltersAppliedUseCase, GetFiltersAppliedListUseCase getFiltersAppliedListUseCase, GetLocalUserUseCase getLocalUserUseCase) {
        super(view);
        this.saveFiltersAppliedUseCase = saveFiltersAppliedUseCase;
        this.getFiltersAppliedListUseCase = getFiltersAppliedListUseCase;
        this.getLocalUserUseCase = getLocalUserUseCase;
    }

    /**
     * The base presenter stores the view under a wider type; the cast holds because this
     * constructor only accepts a SearchActivityContract.View.
     */
    private SearchActivityContract.View getView(){
        return (SearchActivityContract.View)view;
    }

    @Override
    public void saveFiltersApplied(final ArrayList<FilterGeneric> filtersList) {
        FiltersApplied fa = new FiltersApplied();
        // Skip is reset to 0 on every save, along with the new list.
        fa.setSkip(0);
        fa.setFilterGenericArrayList(filtersList);
        saveFiltersAppliedUseCase.setFiltersApplied(fa);
        // A failed save is only printed; the view gets no onError call and so never finishes.
        saveFiltersAppliedUseCase.execute()
                .subscribe(
                        filtersAppliedSaved -> getView().filtersAppliedSavedSuccessfully(),
                        Throwable::printStackTrace
                );
    }

    @Override
    public void getFiltersApplied() {
        // The user value is ignored. The filters are requested only after the local user emits,
        // and an error from either step goes to the view's onError.
        getLocalUserUseCase.execute().subscribe(
                user -> getFiltersAppliedListUseCase.execute().subscribe(
                        filters -> getView().setupSearchActivity(filters),
                        error -> getView().onError(error)
                ),
                error -> getView().onError(error)
        );
    }
}
