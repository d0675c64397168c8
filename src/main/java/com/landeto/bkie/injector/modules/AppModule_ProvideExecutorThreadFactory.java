/*
 * Factory for the executor_thread Scheduler: each get() returns whatever
 * AppModule.provideExecutorThread gives, the io scheduler, and a null would throw
 * NullPointerException. The @Named qualifier lives on the module method, not on this type.
 */
package com.landeto.bkie.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public final class AppModule_ProvideExecutorThreadFactory implements Factory<Scheduler> {
  private final AppModule module;

  public AppModule_ProvideExecutorThreadFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return Preconditions.checkNotNull(
        module.provideExecutorThread(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(AppModule module) {
    return new AppModule_ProvideExecutorThreadFactory(module);
  }
}
