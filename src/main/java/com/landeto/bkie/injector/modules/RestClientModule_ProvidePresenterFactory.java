/*
 * Factory for RestClient that delegates each get() to RestClientModule.providePresenter, which
 * builds a new client per call, and converts a null result into a NullPointerException with the
 * message below.
 */
package com.landeto.bkie.injector.modules;

import com.zalneto.data.net.RestClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestClientModule_ProvidePresenterFactory implements Factory<RestClient> {
  private final RestClientModule module;

  public RestClientModule_ProvidePresenterFactory(RestClientModule module) {
    this.module = module;
  }

  @Override
  public RestClient get() {
    return Preconditions.checkNotNull(
        module.providePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestClient> create(RestClientModule module) {
    return new RestClientModule_ProvidePresenterFactory(module);
  }
}
