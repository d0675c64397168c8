/*
 * Supplies the screen's presenter to the injector. It pairs the view given at construction with
 * the four use cases the component obtains from UseCaseComponent.
 */
package com.landeto.bkie.view.searches.management;

import com.landeto.bkie.injector.scopes.Activity;
import com.zalneto.domain.usecase.CreateSearchUseCase;
import com.zalneto.domain.usecase.EditSavedSearchUseCase;
import com.zalneto.domain.usecase.GetFiltersUseCase;
import com.zalneto.domain.usecase.GetSavedSearchUseCase;

import dagger.Provides;

@dagger.Module

public class ManageSavedSearchActivityModule {

    /**
     * The view passed here becomes the presenter's view, so the module must be built with the
     * activity that is about to be injected.
     */
    ManageSavedSearchActivityContract.View searchView;

    public ManageSavedSearchActivityModule(ManageSavedSearchActivityContract.View searchView) {
        this.searchView = searchView;
    }

    @Activity
    @Provides
    ManageSavedSearchActivityContract.UserActionListener provideSearchActivityPresenter(GetFiltersUseCase getFiltersUseCase,
                                                                                        GetSavedSearchUseCase getSavedSearchUseCase,
                                                                                        CreateSearchUseCase createSearchUseCase,
                                                                                        EditSavedSearchUseCase editSavedSearchUseCase) {
        return new ManageSavedSearchActivityPresenter(searchView,
                getFiltersUseCase,
                getSavedSearchUseCase,
                createSearchUseCase,
                editSavedSearchUseCase);
    }
}
