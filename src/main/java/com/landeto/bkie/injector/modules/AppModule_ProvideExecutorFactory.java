/*
 * Factory for ThreadExecutor that calls AppModule.provideExecutor on every get(), so each call
 * yields a new JobExecutor unless the caller keeps the first; a null result throws
 * NullPointerException.
 */
package com.landeto.bkie.injector.modules;

import com.zalneto.data.cache.ThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideExecutorFactory implements Factory<ThreadExecutor> {
  private final AppModule module;

  public AppModule_ProvideExecutorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ThreadExecutor get() {
    return Preconditions.checkNotNull(
        module.provideExecutor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThreadExecutor> create(AppModule module) {
    return new AppModule_ProvideExecutorFactory(module);
  }
}
