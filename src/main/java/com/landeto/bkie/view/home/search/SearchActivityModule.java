/*
 * Supplies the search presenter, built around the view given to the constructor and the three use
 * cases Dagger passes in.
 */
package com.landeto.bkie.view.home.search;

import com.landeto.bkie.injector.scopes.Activity;
import com.zalneto.domain.usecase.GetFiltersAppliedListUseCase;
import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.SaveFiltersAppliedUseCase;

import dagger.Module;
import dagger.Provides;

@Module public class SearchActivityModule {

    SearchActivityContract.View searchView;

    public SearchActivityModule(SearchActivityContract.View searchActivityView) {
        this.searchView = searchActivityView;
    }

    /**
     * The activity scope makes the generated component wrap this method in DoubleCheck, so each
     * component builds one presenter holding this view.
     */
    @Activity @Provides SearchActivityContract.UserActionListener provideSearchActivityPresenter(SaveFiltersAppliedUseCase saveFiltersAppliedUseCase, GetFiltersAppliedListUseCase getFiltersAppliedListUseCase, GetLocalUserUseCase getLocalUserUseCase){
        return new SearchActivityPresenter(searchView, saveFiltersAppliedUseCase, getFiltersAppliedListUseCase, getLocalUserUseCase);
    }
}
