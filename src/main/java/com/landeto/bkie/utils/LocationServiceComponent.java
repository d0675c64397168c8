/*
 * Dagger component that fills LocationUtil's injected use-case fields from the UseCaseComponent it
 * depends on. LocationUtil builds and runs it in its own constructor.
 */
package com.landeto.bkie.utils;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.scopes.Activity;

import dagger.Component;

/**
 * Component that injects the dependencies of LocationUtil
 */
@Activity
@Component(
        dependencies = UseCaseComponent.class,
        modules = LocationServiceModule.class
)
public interface LocationServiceComponent {
    void inject(LocationUtil locationUtil);
}
