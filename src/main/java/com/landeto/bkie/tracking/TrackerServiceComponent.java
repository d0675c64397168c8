/*
 * Dagger component that takes its bindings from UseCaseComponent and injects a BkieTracker, as
 * FirebaseTracker.init does.
 */
package com.landeto.bkie.tracking;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.scopes.Activity;

import dagger.Component;

@Activity
@Component(
		dependencies = {
				UseCaseComponent.class
		},
		modules = {
			    TrackerServiceModule.class
	})
public interface TrackerServiceComponent {

	void inject(BkieTracker tracker);
}
