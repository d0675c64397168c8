/*
 * Factory for DeviceCache that, on each get(), pulls a Context and then a ThreadExecutor from its
 * providers, in that order, passes them to AppModule.provideDeviceCache, and throws
 * NullPointerException with the message below if the result is null. It stores no result, so
 * repeated get() calls build new caches unless the caller keeps the first one.
 */
package com.landeto.bkie.injector.modules;

import android.content.Context;

import com.zalneto.data.cache.DeviceCache;
import com.zalneto.data.cache.ThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDeviceCacheFactory implements Factory<DeviceCache> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  public AppModule_ProvideDeviceCacheFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public DeviceCache get() {
    return Preconditions.checkNotNull(
        module.provideDeviceCache(contextProvider.get(), threadExecutorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceCache> create(AppModule module,
      Provider<Context> contextProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    return new AppModule_ProvideDeviceCacheFactory(module, contextProvider, threadExecutorProvider);
  }
}
