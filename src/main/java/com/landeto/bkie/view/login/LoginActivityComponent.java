/*
 * Declares the activity-scoped login component. It takes use cases from UseCaseComponent and
 * bindings from LoginActivityModule, and injects LoginActivity.
 */
package com.landeto.bkie.view.login;

import com.landeto.bkie.activities.LoginActivity;
import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.scopes.Activity;

import dagger.Component;

@Component(
        dependencies = UseCaseComponent.class,
        modules = LoginActivityModule.class
)
@Activity
public interface LoginActivityComponent {
    void inject(LoginActivity activity);
}
