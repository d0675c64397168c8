/*
 * Declares the activity-scoped component that injects ProfileActivity, taking use cases from
 * UseCaseComponent and the presenter from ProfileActivityModule.
 */
package com.landeto.bkie.view.profile;

import com.landeto.bkie.activities.ProfileActivity;
import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.scopes.Activity;

import dagger.Component;

@Activity
@Component(dependencies = UseCaseComponent.class, modules = { ProfileActivityModule.class })
public interface ProfileActivityComponent {
	void inject(ProfileActivity editProfileActivity);
}
