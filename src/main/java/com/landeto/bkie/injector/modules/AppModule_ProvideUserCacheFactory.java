/*
 * Factory for UserCache: each get() resolves a Context and then a ThreadExecutor and passes them
 * to AppModule.provideUserCache, which builds a new UserCacheImpl with its own serializer and file
 * manager every time it runs. A null result throws NullPointerException. The factory keeps no
 * cache of its own.
 */
package com.landeto.bkie.injector.modules;

import android.content.Context;

import com.zalneto.data.cache.ThreadExecutor;
import com.zalneto.data.cache.UserCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUserCacheFactory implements Factory<UserCache> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  public AppModule_ProvideUserCacheFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public UserCache get() {
    return Preconditions.checkNotNull(
        module.provideUserCache(contextProvider.get(), threadExecutorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserCache> create(AppModule module,
      Provider<Context> contextProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    return new AppModule_ProvideUserCacheFactory(module, contextProvider, threadExecutorProvider);
  }
}
