/*
 * Declares the activity-scoped graph for the search screen, built from SearchActivityModule plus
 * the use cases exposed by UseCaseComponent, and used to inject SearchActivity.
 */
package com.landeto.bkie.view.home.search;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.scopes.Activity;

import dagger.Component;

@Activity @Component(
        dependencies = UseCaseComponent.class,
        modules = SearchActivityModule.class
)public interface SearchActivityComponent {
    void inject(SearchActivity searchActivity);
}
