/*
 * Declares the activity-scoped Dagger component that injects UploadPhotoActivity, taking use cases
 * from a UseCaseComponent and the presenter binding from UploadPhotoActivityModule.
 */
package com.landeto.bkie.view.profile.edit.photo;

import com.landeto.bkie.activities.UploadPhotoActivity;
import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.scopes.Activity;

import dagger.Component;

@Activity
@Component(
    dependencies = {UseCaseComponent.class},
    modules = {UploadPhotoActivityModule.class}
)
public interface UploadPhotoActivityComponent {
    void inject(UploadPhotoActivity uploadPhotoActivity);
}
