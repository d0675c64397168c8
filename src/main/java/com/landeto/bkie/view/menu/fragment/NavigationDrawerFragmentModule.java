/*
 * Supplies the drawer presenter by binding the view given at construction to a GetLocalUserUseCase
 * taken from the graph.
 */
package com.landeto.bkie.view.menu.fragment;

import com.landeto.bkie.injector.scopes.Activity;
import com.zalneto.domain.usecase.GetLocalUserUseCase;

import dagger.Provides;

@dagger.Module
public class NavigationDrawerFragmentModule {

    NavigationDrawerFragmentContract.View navigationDrawerView;

    public NavigationDrawerFragmentModule(NavigationDrawerFragmentContract.View navigationDrawerView) {
        this.navigationDrawerView = navigationDrawerView;
    }

    @Activity
    @Provides NavigationDrawerFragmentContract.UserActionListener provideNavigationDrawerFragmentPresenter(GetLocalUserUseCase getLocalUserUseCase){
        return new NavigationDrawerFragmentPresenter(navigationDrawerView,getLocalUserUseCase);
    }

}
