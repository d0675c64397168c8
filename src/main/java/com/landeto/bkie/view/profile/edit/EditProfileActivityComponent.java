/*
 * Declares the activity-scoped Dagger component that injects EditProfileActivity, taking use cases
 * from a UseCaseComponent and the presenter binding from EditProfileActivityModule.
 */
package com.landeto.bkie.view.profile.edit;

import com.landeto.bkie.activities.EditProfileActivity;
import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.scopes.Activity;

import dagger.Component;

@Activity
@Component(
    dependencies = {UseCaseComponent.class},
    modules = {EditProfileActivityModule.class}
)
public interface EditProfileActivityComponent {
    void inject(EditProfileActivity editProfileActivity);
}
