/*
 * Presenter that runs the saved-search screen's four requests against their use cases and reports
 * back to the view. Each request shows the loader, sets the use case's input where it has one,
 * executes it and subscribes to the result. On success it hides the loader and forwards either the
 * filter list or a success callback. On error it hides the loader and passes the throwable to
 * onError.
 */
package com.landeto.bkie.view.searches.management;

import com.landeto.bkie.view.base.activity.BaseActivityPresenter;
import com.zalneto.domain.models.FilterGeneric;
import com.zalneto.domain.usecase.CreateSearchUseCase;
import com.zalneto.domain.usecase.EditSavedSearchUseCase;
import com.zalneto.domain.usecase.GetFiltersUseCase;
import com.zalneto.domain.usecase.GetSavedSearchUseCase;

import java.util.ArrayList;

import javax.inject.Inject;

public class ManageSavedSearchActivityPresenter extends BaseActivityPresenter
        implements ManageSavedSearchActivityContract.UserActionListener {

    GetFiltersUseCase getFiltersUseCase;
    GetSavedSearchUseCase getSavedSearchUseCase;
    CreateSearchUseCase createSearchUseCase;
    EditSavedSearchUseCase editSavedSearchUseCase;

    @Inject
    public ManageSavedSearchActivityPresenter(ManageSavedSearchActivityContract.View view,
                                              GetFiltersUseCase getFiltersUseCase,
                                              GetSavedSearchUseCase getSavedSearchUseCase,
                                              CreateSearchUseCase createSearchUseCase,
                                              EditSavedSearchUseCase editSavedSearchUseCase) {
        super(view);
        this.getFiltersUseCase = getFiltersUseCase;
        this.getSavedSearchUseCase = getSavedSearchUseCase;
        this.createSearchUseCase = createSearchUseCase;
        this.editSavedSearchUseCase = editSavedSearchUseCase;
    }

    // ******** CONVENIENCE METHODS ******** //

    private ManageSavedSearchActivityContract.View getView() {
        // The view handed to super in the constructor is a ManageSavedSearchActivityContract.View,
        // and this cast relies on that.
        return (ManageSavedSearchActivityContract.View) view;
    }


    // ******** BUSINESS METHODS ******** //

    @Override
    public void getFilters() {
        getView().showLoader();
        getFiltersUseCase.execute()
                .subscribe(
                        filterGenericList -> {
                            getView().hideLoader();
                            getView().setupManageSavedSearchActivity(filterGenericList);
                        }, throwable -> {
                            getView().hideLoader();
                            getView().onError(throwable);
                        });
    }

    @Override
    public void getSavedSearch(String searchId) {
        getView().showLoader();
        // execute() takes no arguments, so the id must be stored on the use case first. The same
        // use case object serves every call on this presenter.
        getSavedSearchUseCase.setSavedSearchId(searchId);
        getSavedSearchUseCase.execute()
                .subscribe(
                        filterGenericList -> {
                            getView().hideLoader();
                            getView().setupManageSavedSearchActivity(filterGenericList);
                        }, throwable -> {
                            getView().hideLoader();
                            getView().onError(throwable);
                        });
    }

    @Override
    public void createSearch(ArrayList<FilterGeneric> filterGenericList) {
        getView().showLoader();
        // The selected filters are stored on the use case before execute(), in the same way as the
        // id for the saved-search load.
        createSearchUseCase.setCreateSearchUseCase(filterGenericList);
        createSearchUseCase.execute()
                .subscribe(
                        result -> {
                            // Here the success callback runs before hideLoader, the opposite order
                            // to the edit path. searchCreatedSuccessfully closes the screen
                            // through onBackPressed.
                            getView().searchCreatedSuccessfully();
                            getView().hideLoader();
                        }, throwable -> {
                            getView().hideLoader();
                            getView().onError(throwable);
                        });
    }

    @Override
    public void editSavedSearch(String searchId, ArrayList<FilterGeneric> filterGenericList) {
        getView().showLoader();
        // Both the id and the filters are stored on the use case before execute(), so an edit
        // needs the id captured by the activity.
        editSavedSearchUseCase.setEditSavedSearchUseCase(searchId, filterGenericList);
        editSavedSearchUseCase.execute()
                .subscribe(
                        result -> {
                            getView().hideLoader();
                            getView().savedSearchEditedSuccessfully();
                        }, throwable -> {
                            getView().hideLoader();
                            getView().onError(throwable);
                        });
    }
}
