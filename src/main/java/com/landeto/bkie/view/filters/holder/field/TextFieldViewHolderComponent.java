/*
 * Declares the injection entry point that fills a FilterFieldSuggestionsAdapter's fields, with
 * bindings from UseCaseComponent and TextFieldViewHolderModule in the Activity scope.
 */
package com.landeto.bkie.view.filters.holder.field;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.scopes.Activity;

import dagger.Component;

@Activity @Component(modules = TextFieldViewHolderModule.class, dependencies = UseCaseComponent.class)
public interface TextFieldViewHolderComponent {

  void inject(FilterFieldSuggestionsAdapter filterFieldSuggestionsAdapter);
}
