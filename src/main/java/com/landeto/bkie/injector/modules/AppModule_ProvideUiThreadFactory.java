/*
 * Factory for the ui_thread Scheduler: each get() delegates to AppModule.provideUiThread, which
 * returns the Android main-thread scheduler, and a null result throws NullPointerException.
 */
package com.landeto.bkie.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public final class AppModule_ProvideUiThreadFactory implements Factory<Scheduler> {
  private final AppModule module;

  public AppModule_ProvideUiThreadFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return Preconditions.checkNotNull(
        module.provideUiThread(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(AppModule module) {
    return new AppModule_ProvideUiThreadFactory(module);
  }
}
