/*
 * Dagger component, with the Activity scope, that injects a ConnectionUtils using bindings exposed
 * by UseCaseComponent and an empty module.
 */
package com.landeto.bkie.connection;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.scopes.Activity;

import dagger.Component;

@Activity
@Component(modules = ConnectionUtilsModule.class, dependencies = UseCaseComponent.class)
public interface ConnectionUtilsComponent {

    void inject(ConnectionUtils connectionUtils);
}
