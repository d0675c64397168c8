/*
 * Factory for DeviceRepository: each get() asks the Context provider, then the DeviceCache
 * provider, and hands both to AppModule.provideDeviceRepository; a null result becomes a
 * NullPointerException. Resolving the DeviceCache provider may in turn build the cache and its
 * executor, depending on what those providers hold.
 */
package com.landeto.bkie.injector.modules;

import android.content.Context;

import com.zalneto.data.cache.DeviceCache;
import com.zalneto.data.repository.DeviceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDeviceRepositoryFactory implements Factory<DeviceRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DeviceCache> deviceCacheProvider;

  public AppModule_ProvideDeviceRepositoryFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<DeviceCache> deviceCacheProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.deviceCacheProvider = deviceCacheProvider;
  }

  @Override
  public DeviceRepository get() {
    return Preconditions.checkNotNull(
        module.provideDeviceRepository(contextProvider.get(), deviceCacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor; both take the same providers in the same order.
   */
  public static Factory<DeviceRepository> create(AppModule module,
      Provider<Context> contextProvider,
      Provider<DeviceCache> deviceCacheProvider) {
    return new AppModule_ProvideDeviceRepositoryFactory(module, contextProvider, deviceCacheProvider);
  }
}
