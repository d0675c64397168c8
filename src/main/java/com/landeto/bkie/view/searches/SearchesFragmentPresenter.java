/*
 * Drives the saved-searches screen through the SearchesFragmentContract.View callbacks using six
 * use cases. Each use case is used the same way: its input is set through a setter, then execute
 * is called and the result is subscribed to. Listing is paged by the skip offset. getSearches
 * starts again from 0, and loadMoreSearches continues from the stored value. The loadingProducts
 * flag makes loadMoreSearches ignore calls while a page request is pending. Applying a saved
 * search on the home screen chains two use cases: applyFiltersInHome fetches the search's filters,
 * and saveFiltersApplied stores them as the applied filters.
 */
package com.landeto.bkie.view.searches;

import android.util.Log;

import com.landeto.bkie.view.base.fragment.BaseFragmentPresenter;
import com.zalneto.domain.models.FilterGeneric;
import com.zalneto.domain.models.FiltersApplied;
import com.zalneto.domain.usecase.DeleteSavedSearchUseCase;
import com.zalneto.domain.usecase.GetSavedSearchUseCase;
import com.zalneto.domain.usecase.GetSavedSearchesUseCase;
import com.zalneto.domain.usecase.RenameSavedSearchUseCase;
import com.zalneto.domain.usecase.SaveFiltersAppliedUseCase;
import com.zalneto.domain.usecase.UpdateSavedSearchNotificationStatusUseCase;

import java.util.ArrayList;

import javax.inject.Inject;

public class SearchesFragmentPresenter extends BaseFragmentPresenter
        implements SearchesFragmentContract.UserActionListener {

    /**
     * Offset for the next page request, taken from each response's getNextSkip. loadMoreSearches
     * reads -1 as no further pages and 0 as the first page.
     */
    int skip = 0;
    /**
     * Set when a page request starts and cleared in both its success and its error callback; while
     * it is true, loadMoreSearches does nothing.
     */
    boolean loadingProducts = false;

    /**
     * Each use case's input is set on the shared instance immediately before its execute call, so
     * the setter has to run first.
     */
    GetSavedSearchesUseCase getSavedSearchesUseCase;
    DeleteSavedSearchUseCase deleteSavedSearchUseCase;
    RenameSavedSearchUseCase renameSavedSearchUseCase;
    UpdateSavedSearchNotificationStatusUseCase updateSavedSearchNotificationStatusUseCase;
    GetSavedSearchUseCase getSavedSearchUseCase;
    SaveFiltersAppliedUseCase saveFiltersAppliedUseCase;

    /**
     * The view is passed to the base presenter, which keeps it; the use cases go into
     * package-private fields.
     */
    @Inject
    public SearchesFragmentPresenter(SearchesFragmentContract.View view,
                                     GetSavedSearchesUseCase getSavedSearchesUseCase,
                                     DeleteSavedSearchUseCase deleteSavedSearchUseCase,
                                     RenameSavedSearchUseCase renameSavedSearchUseCase,
                                     UpdateSavedSearchNotificationStatusUseCase updateSavedSearchNotificationStatusUseCase,
                                     GetSavedSearchUseCase getSavedSearchUseCase,
                                     SaveFiltersAppliedUseCase saveFiltersAppliedUseCase) {

        super(view);

        this.getSavedSearchesUseCase = getSavedSearchesUseCase;
        this.deleteSavedSearchUseCase = deleteSavedSearchUseCase;
        this.renameSavedSearchUseCase = renameSavedSearchUseCase;
        this.updateSavedSearchNotificationStatusUseCase = updateSavedSearchNotificationStatusUseCase;
        this.getSavedSearchUseCase = getSavedSearchUseCase;
        this.saveFiltersAppliedUseCase = saveFiltersAppliedUseCase;
    }

    /**
     * Casts the view held by the base presenter back to the contract type; the constructor's
     * parameter type ensures the object passed in has that type.
     */
    private SearchesFragmentContract.View getView() {
        return (SearchesFragmentContract.View) view;
    }

    @Override
    public void getSearches() {

        // Resets paging so this request fetches the first page, whatever offset loadMoreSearches
        // had reached.
        skip = 0;
        loadingProducts = true;
        getView().showLoader();

        getSavedSearchesUseCase.setSkip(skip);
        getSavedSearchesUseCase.execute().subscribe(data -> {

            loadingProducts = false;
            getView().hideLoader();

            // For example, if the response's next skip is 20, the next loadMoreSearches call
            // requests from 20; if it is -1, paging stops.
            skip = data.getNextSkip();
            // The first page goes to setSearchesView, while loadMoreSearches hands later pages to
            // updateSearchesView.
            getView().setSearchesView(data.getResults());
        }, e -> {

            loadingProducts = false;
            getView().onError(e);
        });
    }

    @Override
    public void loadMoreSearches() {

        // A call made while a request is pending is dropped, not queued.
        if (!loadingProducts) {

            // Returning here leaves loadingProducts false, so a later getSearches can still reset
            // the offset and start over.
            if (skip == -1) {
                return;
            }

            loadingProducts = true;

            // The loader is shown only when loading starts at offset 0; later pages load without
            // it, although hideLoader still runs on success.
            if (skip == 0) {
                getView().showLoader();
            }

            getSavedSearchesUseCase.setSkip(skip);
            getSavedSearchesUseCase.execute().subscribe(data -> {

                loadingProducts = false;
                getView().hideLoader();

                skip = data.getNextSkip();
                getView().updateSearchesView(data.getResults());
            }, e -> {

                loadingProducts = false;
                getView().onError(e);
            });
        }
    }

    /**
     * The delete response holds a page of results and a next skip, which replace the shown list
     * and the stored offset, just as getSearches does.
     */
    @Override
    public void deleteSavedSearch(String searchId) {

        getView().showLoader();
        deleteSavedSearchUseCase.setSearchId(searchId);
        deleteSavedSearchUseCase.execute().subscribe(data -> {

            loadingProducts = false;
            getView().hideLoader();

            skip = data.getNextSkip();
            getView().setSearchesView(data.getResults());
        }, e -> {

            loadingProducts = false;
            getView().onError(e);
        });
    }

    /**
     * The view gets the new name only when the use case emits true; a false result just hides the
     * loader.
     */
    @Override
    public void renameSavedSearch(String savedSearchId, String savedSearchNewName) {

        getView().showLoader();

        renameSavedSearchUseCase.setRenameSavedSearchUseCase(savedSearchId, savedSearchNewName);
        renameSavedSearchUseCase.execute().subscribe(isUpdated -> {

            getView().hideLoader();
            if(isUpdated) {
                getView().updateSavedSearchName(savedSearchId, savedSearchNewName);
            }
        }, e -> {

            getView().hideLoader();
            getView().onError(e);
        });
    }

    /**
     * No loader is shown and the view is not told the outcome: success is only logged and failure
     * only printed.
     */
    @Override
    public void updateSavedSearchNotificationStatus(String savedSearchId, boolean isReceivingNotification) {

        updateSavedSearchNotificationStatusUseCase.setUpdateSavedSearchNotificationStatusUseCase(savedSearchId, isReceivingNotification);
        updateSavedSearchNotificationStatusUseCase.execute().subscribe(isUpdated -> {

            Log.i("SavedSearchNotification", "upodated successfully");

        }, e -> e.printStackTrace());
    }

    /**
     * The loader shown here stays visible through saveFiltersApplied, which hides it once the
     * second use case finishes; if fetching the filters fails, it is hidden at once.
     */
    @Override
    public void applyFiltersInHome(String searchId) {

        getView().showLoader();
        getSavedSearchUseCase.setSavedSearchId(searchId);
        getSavedSearchUseCase.execute().subscribe(filterGenericArrayList -> {

            saveFiltersApplied(filterGenericArrayList);
        }, e -> {

            getView().hideLoader();
            getView().onError(e);
        });
    }

    /**
     * Stores the saved search's filters as the applied filters, flagged as a saved search and
     * starting at skip 0. On failure the loader is hidden and the error is passed to the view.
     */
    public void saveFiltersApplied(ArrayList<FilterGeneric> filterGenericArrayList) {

        FiltersApplied filtersApplied = new FiltersApplied();
        filtersApplied.setSavedSearch(true);
        filtersApplied.setSkip(0);
        filtersApplied.setFilterGenericArrayList(filterGenericArrayList);

        // The success callback does not inspect isSaved, so filtersAppliedSavedSuccessfully runs
        // for any emitted value.
        saveFiltersAppliedUseCase.setFiltersApplied(filtersApplied);
        saveFiltersAppliedUseCase.execute().subscribe(isSaved -> {

            getView().hideLoader();
            getView().filtersAppliedSavedSuccessfully();
        }, e -> {

            getView().hideLoader();
            getView().onError(e);
        });
    }
}
