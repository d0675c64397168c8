/*
 * Factory for PaymentRepository: each get() takes a Context and then an AplazameKit from its
 * providers, passes them to AppModule.providePaymentRepository, and throws NullPointerException
 * with the message below on a null result. Nothing is stored between calls, so the payment
 * repository is shared only when the factory's caller keeps one instance.
 */
package com.landeto.bkie.injector.modules;

import android.content.Context;

import com.zalneto.data.payment.AplazameKit;
import com.zalneto.data.repository.PaymentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePaymentRepositoryFactory implements Factory<PaymentRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * Asked on every get(), so the kit is rebuilt per call unless this provider caches it.
   */
  private final Provider<AplazameKit> aplazameKitProvider;

  public AppModule_ProvidePaymentRepositoryFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<AplazameKit> aplazameKitProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.aplazameKitProvider = aplazameKitProvider;
  }

  @Override
  public PaymentRepository get() {
    return Preconditions.checkNotNull(
        module.providePaymentRepository(contextProvider.get(), aplazameKitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PaymentRepository> create(AppModule module,
      Provider<Context> contextProvider,
      Provider<AplazameKit> aplazameKitProvider) {
    return new AppModule_ProvidePaymentRepositoryFactory(module, contextProvider, aplazameKitProvider);
  }
}
