/*
 * Declares the activity-scoped sign-up component; it gets SaveUserUseCase from UseCaseComponent
 * and the presenter from SignUpActivityModule, and injects the entry and registration activities.
 */
package com.landeto.bkie.view.signup;

import com.landeto.bkie.activities.EnterActivity;
import com.landeto.bkie.activities.RegistrationActivity;
import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.scopes.Activity;

import dagger.Component;

@Activity
@Component(dependencies = UseCaseComponent.class, modules = SignUpActivityModule.class)
public interface SignUpActivityComponent {
    void inject(EnterActivity enterActivity);
    void inject(RegistrationActivity registrationActivity);
}
