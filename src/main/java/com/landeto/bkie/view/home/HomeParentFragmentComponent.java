/*
 * Declares the injector for HomeParentFragment, drawing on UseCaseComponent and
 * HomeParentFragmentModule under the @Activity scope that lets the presenter be cached.
 */
package com.landeto.bkie.view.home;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.scopes.Activity;

import dagger.Component;

@Activity
@Component(
        dependencies = UseCaseComponent.class,
        modules = HomeParentFragmentModule.class
)
public interface HomeParentFragmentComponent {
    void inject(HomeParentFragment fragment);

}
