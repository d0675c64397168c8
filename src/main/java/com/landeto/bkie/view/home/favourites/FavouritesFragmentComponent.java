/*
 * Declares the component that injects a FavouritesFragment from a UseCaseComponent and
 * FavouritesFragmentModule, under the Activity scope.
 */
package com.landeto.bkie.view.home.favourites;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.scopes.Activity;

import dagger.Component;

@Activity
@Component(dependencies = UseCaseComponent.class, modules = FavouritesFragmentModule.class)
public interface FavouritesFragmentComponent {

    void inject(FavouritesFragment fragment);
}
