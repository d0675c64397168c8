/*
 * Provides the favourites presenter, built from the fragment view held here plus two use cases
 * that the component resolves from its dependencies.
 */
package com.landeto.bkie.view.home.favourites;

import com.landeto.bkie.injector.scopes.Activity;
import com.zalneto.domain.usecase.GetFavouritesUseCase;
import com.zalneto.domain.usecase.PerformFavouriteUseCase;

import dagger.Provides;

@dagger.Module
public class FavouritesFragmentModule {

    FavouritesFragmentContract.View favouritesView;

    public FavouritesFragmentModule(FavouritesFragmentContract.View favouritesView) {
        this.favouritesView = favouritesView;
    }

    /**
     * The Activity scope here matches the component's, and the component wraps this binding in
     * DoubleCheck, so one presenter is made per component.
     */
    @Activity
    @Provides
    FavouritesFragmentContract.UserActionListener provideFavouritesPresenter(GetFavouritesUseCase favouritesUseCase, PerformFavouriteUseCase performFavouriteUseCase) {
        return new FavouritesFragmentPresenter(favouritesView, favouritesUseCase, performFavouriteUseCase);
    }
}
