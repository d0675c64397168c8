/*
 * Wraps AplazameModule.provideAplazameRestClient as a Factory: each get() calls the module method
 * anew and throws NullPointerException with the given message if it returns null; the factory
 * keeps no instance of its own.
 */
package com.landeto.bkie.injector.modules;

import com.zalneto.data.net.AplazameRestClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AplazameModule_ProvideAplazameRestClientFactory implements Factory<AplazameRestClient> {
  private final AplazameModule module;

  public AplazameModule_ProvideAplazameRestClientFactory(AplazameModule module) {
    this.module = module;
  }

  @Override
  public AplazameRestClient get() {
    return Preconditions.checkNotNull(
        module.provideAplazameRestClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AplazameRestClient> create(AplazameModule module) {
    return new AplazameModule_ProvideAplazameRestClientFactory(module);
  }
}
