/*
 * Factory for LambdaRestClient: each get() calls LambdaRestClientModule.provideLambdaRestClient,
 * which creates a new client on every call, and throws NullPointerException if it returns null;
 * keeping a single client is left to whoever holds this factory.
 */
package com.landeto.bkie.injector.modules;

import com.zalneto.data.net.LambdaRestClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LambdaRestClientModule_ProvideLambdaRestClientFactory implements Factory<LambdaRestClient> {
  private final LambdaRestClientModule module;

  public LambdaRestClientModule_ProvideLambdaRestClientFactory(LambdaRestClientModule module) {
    this.module = module;
  }

  @Override
  public LambdaRestClient get() {
    return Preconditions.checkNotNull(
        module.provideLambdaRestClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LambdaRestClient> create(LambdaRestClientModule module) {
    return new LambdaRestClientModule_ProvideLambdaRestClientFactory(module);
  }
}
