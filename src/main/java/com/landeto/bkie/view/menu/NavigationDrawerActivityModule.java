/*
 * Dagger module that keeps the View given to its constructor and combines it with three use cases
 * from the graph to build the presenter.
 */
package com.landeto.bkie.view.menu;

import com.landeto.bkie.injector.scopes.Activity;
import com.zalneto.domain.usecase.CheckAcceptGDPRUseCase;
import com.zalneto.domain.usecase.HasUserSessionUseCase;
import com.zalneto.domain.usecase.SaveFiltersAppliedUseCase;

import dagger.Module;
import dagger.Provides;

@Module
public class NavigationDrawerActivityModule {

    NavigationDrawerActivityContract.View navigationDrawerView;

    public NavigationDrawerActivityModule(NavigationDrawerActivityContract.View navigationDrawerView) {

        this.navigationDrawerView = navigationDrawerView;

    }

    @Activity
    @Provides
    NavigationDrawerActivityContract.UserActionListener provideNavigationDrawerActivityPresenter
            (HasUserSessionUseCase hasUserSessionUseCase,
             SaveFiltersAppliedUseCase saveFiltersAppliedUseCase,
             CheckAcceptGDPRUseCase checkAcceptGDPRUseCase) {

        return new NavigationDrawerActivityPresenter(navigationDrawerView, hasUserSessionUseCase, saveFiltersAppliedUseCase, checkAcceptGDPRUseCase);

    }
}
