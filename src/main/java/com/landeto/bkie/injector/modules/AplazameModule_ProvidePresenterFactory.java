/*
 * Factory for AplazameKit that delegates each get() to AplazameModule.providePresenter with no
 * caching here, and turns a null result into a NullPointerException because the provider method is
 * not marked @Nullable.
 */
package com.landeto.bkie.injector.modules;

import com.zalneto.data.payment.AplazameKit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AplazameModule_ProvidePresenterFactory implements Factory<AplazameKit> {
  private final AplazameModule module;

  public AplazameModule_ProvidePresenterFactory(AplazameModule module) {
    this.module = module;
  }

  @Override
  public AplazameKit get() {
    return Preconditions.checkNotNull(
        module.providePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AplazameKit> create(AplazameModule module) {
    return new AplazameModule_ProvidePresenterFactory(module);
  }
}
