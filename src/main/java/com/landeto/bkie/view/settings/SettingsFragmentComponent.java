/*
 * Dagger component scoped to @Activity. It takes use cases from UseCaseComponent and the presenter
 * from SettingsFragmentModule for SettingsFragment.
 */
package com.landeto.bkie.view.settings;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.scopes.Activity;

import dagger.Component;

@Activity
@Component(dependencies = UseCaseComponent.class, modules = SettingsFragmentModule.class) public interface SettingsFragmentComponent {
    void inject(SettingsFragment settingsFragment);
}
