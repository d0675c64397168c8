/*
 * Declares the activity-scoped splash component; it gets GetCommunicationsUseCase from
 * UseCaseComponent and the presenter from SplashActivityModule for MainActivity.
 */
package com.landeto.bkie.view.splash;

import com.landeto.bkie.activities.MainActivity;
import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.scopes.Activity;

import dagger.Component;

@Activity
@Component(dependencies = UseCaseComponent.class, modules = SplashActivityModule.class)
public interface SplashActivityComponent {
    void inject(MainActivity mainActivity);
}
