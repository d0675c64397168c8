/*
 * Declares the injector for SearchesFragment, fed by SearchesFragmentModule and the use cases
 * exposed by UseCaseComponent.
 */
package com.landeto.bkie.view.searches;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.scopes.Activity;

import dagger.Component;

@Activity
@Component(dependencies = UseCaseComponent.class, modules = SearchesFragmentModule.class)
public interface SearchesFragmentComponent {
    void inject(SearchesFragment searchesFragment);
}
