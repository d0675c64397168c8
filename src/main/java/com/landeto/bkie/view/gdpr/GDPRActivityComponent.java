/*
 * Declares the activity-scoped graph that injects GDPRActivity, taking the use case from
 * UseCaseComponent and the presenter from GDPRActivityModule.
 */
package com.landeto.bkie.view.gdpr;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.scopes.Activity;

import dagger.Component;

@Activity
@Component(
    dependencies = UseCaseComponent.class,
    modules = GDPRActivityModule.class
)
public interface GDPRActivityComponent {

    void inject(GDPRActivity activity);
}
