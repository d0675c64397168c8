/*
 * Factory for the domain Repository, the top of the data graph: each get() resolves the net,
 * device, session and payment repository providers in that order and passes all four to
 * AppModule.provideRepository. A null result throws NullPointerException with the message below.
 * No instance is kept here, and resolving the four providers may build large parts of the graph,
 * including the REST clients, caches and executor, on first use.
 */
package com.landeto.bkie.injector.modules;

import com.zalneto.data.repository.DeviceRepository;
import com.zalneto.data.repository.NetRepository;
import com.zalneto.data.repository.PaymentRepository;
import com.zalneto.data.repository.SessionRepository;
import com.zalneto.domain.repository.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRepositoryFactory implements Factory<Repository> {
  private final AppModule module;

  private final Provider<NetRepository> netRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public AppModule_ProvideRepositoryFactory(AppModule module,
      Provider<NetRepository> netRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    this.module = module;
    this.netRepositoryProvider = netRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public Repository get() {
    // The providers are resolved in the argument order of provideRepository; if an earlier one
    // throws, the later repositories are not created.
    return Preconditions.checkNotNull(
        module.provideRepository(netRepositoryProvider.get(), deviceRepositoryProvider.get(), sessionRepositoryProvider.get(), paymentRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Repository> create(AppModule module,
      Provider<NetRepository> netRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new AppModule_ProvideRepositoryFactory(module, netRepositoryProvider, deviceRepositoryProvider, sessionRepositoryProvider, paymentRepositoryProvider);
  }
}
