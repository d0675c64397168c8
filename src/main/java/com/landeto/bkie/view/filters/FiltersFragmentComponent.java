/*
 * Declares the injection graph for FiltersFragment: it takes the use case from UseCaseComponent,
 * builds the presenter with FiltersFragmentModule and has one inject method.
 */
package com.landeto.bkie.view.filters;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.scopes.Activity;

import dagger.Component;

@Activity
@Component(
		dependencies = UseCaseComponent.class,
		modules = FiltersFragmentModule.class)
public interface FiltersFragmentComponent {

	void inject(FiltersFragment filtersFragment);

}
