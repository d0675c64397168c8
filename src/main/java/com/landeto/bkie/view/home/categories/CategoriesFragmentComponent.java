/*
 * Dagger component that builds the categories presenter from CategoriesFragmentModule and the use
 * cases exposed by UseCaseComponent, then injects it into a CategoriesFragment.
 */
package com.landeto.bkie.view.home.categories;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.scopes.Activity;

import dagger.Component;

@Activity
@Component(dependencies = UseCaseComponent.class, modules = {CategoriesFragmentModule.class})
public interface CategoriesFragmentComponent {


    void inject(CategoriesFragment categoriesFragment);
}
