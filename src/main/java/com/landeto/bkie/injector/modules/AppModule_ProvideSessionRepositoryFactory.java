/*
 * Factory for SessionRepository: each get() draws a Context, then a UserCache, from its providers
 * and passes them to AppModule.provideSessionRepository, throwing NullPointerException with the
 * message below if that returns null. It caches nothing itself; whether the same UserCache is
 * reused across calls is decided by the provider it was given.
 */
package com.landeto.bkie.injector.modules;

import android.content.Context;

import com.zalneto.data.cache.UserCache;
import com.zalneto.data.repository.SessionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSessionRepositoryFactory implements Factory<SessionRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserCache> userCacheProvider;

  public AppModule_ProvideSessionRepositoryFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<UserCache> userCacheProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userCacheProvider = userCacheProvider;
  }

  @Override
  public SessionRepository get() {
    return Preconditions.checkNotNull(
        module.provideSessionRepository(contextProvider.get(), userCacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionRepository> create(AppModule module,
      Provider<Context> contextProvider,
      Provider<UserCache> userCacheProvider) {
    return new AppModule_ProvideSessionRepositoryFactory(module, contextProvider, userCacheProvider);
  }
}
