/*
 * Activity-scoped Dagger component that depends on UseCaseComponent and injects AppController's
 * members.
 */
package com.landeto.bkie.connection;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.scopes.Activity;

import dagger.Component;

@Activity
@Component(dependencies = UseCaseComponent.class, modules = SessionObjectModule.class)
public interface SessionObjectComponent {
    void inject(AppController obj);
}
