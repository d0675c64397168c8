/*
 * Declares the drawer fragment's injection entry point, taking GetLocalUserUseCase from
 * UseCaseComponent and the presenter from NavigationDrawerFragmentModule, under @Activity scope.
 */
package com.landeto.bkie.view.menu.fragment;

import com.landeto.bkie.fragments.NavigationDrawerFragment;
import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.scopes.Activity;

import dagger.Component;

@Activity
@Component(dependencies = UseCaseComponent.class, modules = NavigationDrawerFragmentModule.class)
public interface NavigationDrawerFragmentComponent{

    void inject(NavigationDrawerFragment fragment);

}
