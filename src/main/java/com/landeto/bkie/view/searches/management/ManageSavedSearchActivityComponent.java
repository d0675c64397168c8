/*
 * Declares the activity-scoped injector that takes use cases from UseCaseComponent and the
 * presenter from ManageSavedSearchActivityModule, and fills the injected field of a
 * ManageSavedSearchActivity.
 */
package com.landeto.bkie.view.searches.management;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.scopes.Activity;

import dagger.Component;

@Activity
@Component(dependencies = UseCaseComponent.class, modules = ManageSavedSearchActivityModule.class)
public interface ManageSavedSearchActivityComponent {

    void inject(ManageSavedSearchActivity manageSavedSearchActivity);
}
