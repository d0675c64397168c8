/*
 * Factory for DaggerApp: each get() returns the application object AppModule was built with, the
 * same one the Context factory hands out, and throws NullPointerException if the module holds
 * null.
 */
package com.landeto.bkie.injector.modules;

import com.landeto.bkie.DaggerApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesApplicationFactory implements Factory<DaggerApp> {
  private final AppModule module;

  public AppModule_ProvidesApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DaggerApp get() {
    return Preconditions.checkNotNull(
        module.providesApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DaggerApp> create(AppModule module) {
    return new AppModule_ProvidesApplicationFactory(module);
  }
}
