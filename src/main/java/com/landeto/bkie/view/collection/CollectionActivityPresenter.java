/*
 * Drives the collection detail screen. It loads the first page of a collection, pages in more
 * products, reloads when filters change, and toggles a product's favourite state only when the
 * user has a session. Its shared state is collectionId, filtersApplied (which carries the paging
 * skip) and the loadingProducts flag. loadCollectionDetail(String) must run first, because it
 * creates filtersApplied, and loadMoreItems and updateFiltersApplied dereference that object.
 */
package com.landeto.bkie.view.collection;

import android.util.Log;

import com.landeto.bkie.view.base.activity.BaseActivityPresenter;
import com.zalneto.domain.models.FilterParent;
import com.zalneto.domain.models.FiltersApplied;
import com.zalneto.domain.usecase.HasUserSessionUseCase;
import com.zalneto.domain.usecase.LoadCollectionDetailUseCase;
import com.zalneto.domain.usecase.PerformFavouriteUseCase;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CollectionActivityPresenter extends BaseActivityPresenter implements CollectionActivityContract.UserActionListener
{
    LoadCollectionDetailUseCase loadCollectionDetailUseCase;
    HasUserSessionUseCase hasUserSessionUseCase;
    PerformFavouriteUseCase performFavouriteUseCase;

    String collectionId;
    FiltersApplied filtersApplied;
    boolean loadingProducts = false;

    @Inject
    public CollectionActivityPresenter(CollectionActivityContract.View view,
                                       HasUserSessionUseCase hasUserSessionUseCase, LoadCollectionDetailUseCase loadCollectionDetailUseCase,
                                       PerformFavouriteUseCase performFavouriteUseCase)
    {
        super(view);
        this.hasUserSessionUseCase = hasUserSessionUseCase;
        this.loadCollectionDetailUseCase = loadCollectionDetailUseCase;
        this.performFavouriteUseCase = performFavouriteUseCase;
    }

    /**
     * The base class stores the view under its general type, so it is cast back here for the
     * collection callbacks.
     */
    private CollectionActivityContract.View getView(){
        return (CollectionActivityContract.View) view;
    }

    @Override
    public void loadCollectionDetail(String collectionId) {
        // The id is kept for every later page and reload request.
        this.collectionId = collectionId;
        setFiltersApplied(new ArrayList<>());
        loadCollectionDetail();
    }

    @Override
    public void performFavouriteProduct(String id, boolean isFavourite) {
        // The session check runs first. Only when it reports true is the favourite request
        // configured and executed; otherwise the view is told there is no session. A successful
        // favourite result is only logged.
        hasUserSessionUseCase.execute().subscribe(hasSession -> {
                if (hasSession) {
                    performFavouriteUseCase.setFavouriteProduct(id, isFavourite);
                    performFavouriteUseCase.execute().subscribe(result -> {
                        Log.i("Favourite: ", "" + result);
                    }, error -> getView().onError(error));
                }
                else {
                    getView().setNotSession();
                }
        }, error -> getView().onError(error));
    }

    @Override
    public void loadMoreItems() {
        // Skips the request while one is in flight or when skip is 0. Example: the first page
        // returns nextSkip 20, so skip becomes 20 and this call loads the next page; if a later
        // page returns 0, further calls do nothing.
        if(!loadingProducts && filtersApplied.getSkip() != 0)
        {
            loadingProducts = true;
            // Captures the current filters object. updateFiltersApplied replaces it with a new
            // instance, so a reference comparison shows whether this page still applies.
            FiltersApplied requestedFilters = filtersApplied;
            loadCollectionDetailUseCase.setCollectionDetailUseCase(collectionId, filtersApplied);
            loadCollectionDetailUseCase.execute().subscribe(collectionDetail -> {
                // Cleared before the early return, so a discarded page does not block later
                // paging.
                loadingProducts = false;
                if (requestedFilters != filtersApplied) {
                    // The filters changed while this page was loading; the result no longer applies.
                    return;
                }
                filtersApplied.setSkip(collectionDetail.getNextSkip());
                getView().updateCollectionDetailView(collectionDetail.getItems());
            },e -> {loadingProducts = false;getView().onError(e);});
        }
    }

    @Override
    public void updateFiltersApplied(List<FilterParent> filterParentGenericArrayList) {
        // Resets skip and clears the old object before it is replaced, so an in-flight page that
        // still holds the old reference cannot advance the new paging.
        filtersApplied.setSkip(0);
        filtersApplied.getFilterGenericArrayList().clear();
        setFiltersApplied(filterParentGenericArrayList);
        loadCollectionDetail();
    }

    @Override
    public List<String> getFiltersApplied() {
        return new ArrayList<>();
    }

    public void setFiltersApplied(List<FilterParent> filterParentGenericArrayList) {
        filtersApplied = new FiltersApplied();
    }

    /**
     * This has no in-flight guard. On success it sets skip from nextSkip and replaces the whole
     * view content, unlike loadMoreItems, which appends through updateCollectionDetailView.
     */
    public void loadCollectionDetail(){
        loadCollectionDetailUseCase.setCollectionDetailUseCase(collectionId, filtersApplied);
        loadCollectionDetailUseCase.execute().subscribe(collectionDetail -> {
            filtersApplied.setSkip(collectionDetail.getNextSkip());
            getView().setCollectionDetailView(collectionDetail.getCollectionImage(), collectionDetail.getItems());
        }, e -> getView().onError(e));
    }
}
