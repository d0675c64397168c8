/*
 * Declares the activity-scoped Dagger component that depends on UseCaseComponent, uses
 * NavigationDrawerActivityModule, and injects a NavigationDrawerActivity.
 */
package com.landeto.bkie.view.menu;

import com.landeto.bkie.activities.NavigationDrawerActivity;
import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.scopes.Activity;

import dagger.Component;

@Activity
@Component(dependencies = UseCaseComponent.class,
    modules = NavigationDrawerActivityModule.class)
public interface NavigationDrawerActivityComponent {

    void inject(NavigationDrawerActivity navigationDrawerActivity);

}
