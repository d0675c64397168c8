/*
 * Connects the favourites screen to its two use cases: it subscribes to each use case's execute()
 * and pushes results or errors back to the view. The view is kept by BaseFragmentPresenter and
 * cast back to the contract type each time it is used.
 */
package com.landeto.bkie.view.home.favourites;

import android.util.Log;

import com.landeto.bkie.view.base.fragment.BaseFragmentPresenter;
import com.zalneto.domain.usecase.GetFavouritesUseCase;
import com.zalneto.domain.usecase.PerformFavouriteUseCase;

import javax.inject.Inject;

public class FavouritesFragmentPresenter extends BaseFragmentPresenter implements FavouritesFragmentContract.UserActionListener {

    GetFavouritesUseCase favouritesUseCase;
    PerformFavouriteUseCase performFavouriteUseCase;

    @Inject
    public FavouritesFragmentPresenter(FavouritesFragmentContract.View view, GetFavouritesUseCase favouritesUseCase,PerformFavouriteUseCase performFavouriteUseCase) {
        super(view);
        this.favouritesUseCase = favouritesUseCase;
        this.performFavouriteUseCase = performFavouriteUseCase;
    }

    private FavouritesFragmentContract.View getView() {
        // The cast holds because the constructor only accepts a FavouritesFragmentContract.View.
        return ((FavouritesFragmentContract.View) view);
    }

    @Override
    public void getFavouritesProducts() {
        // On success the list goes straight to the view; any error goes to the view's onError.
        favouritesUseCase.execute().subscribe(products -> getView().setFavouritesProducts(products), e -> getView().onError(e));

    }

    @Override
    public void performFavouriteProduct(String productID, boolean isFavourite) {

        // execute() takes no arguments, so the product id and flag must be set on the use case
        // first; a successful result is only logged.
        performFavouriteUseCase.setFavouriteProduct(productID,isFavourite);
        performFavouriteUseCase.execute().subscribe(result -> {
            Log.i("Favourite: ",String.valueOf(result));
        }, e -> getView().onError(e));
    }

}
