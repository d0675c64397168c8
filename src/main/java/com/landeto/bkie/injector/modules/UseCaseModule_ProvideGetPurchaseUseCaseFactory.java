/*
 * Supplies GetPurchaseUseCase by passing the current Repository and two Scheduler values from its
 * providers into UseCaseModule.provideGetPurchaseUseCase. Each get() repeats all three provider
 * lookups and the module call.
 */
package com.landeto.bkie.injector.modules;

import com.zalneto.domain.repository.Repository;
import com.zalneto.domain.usecase.GetPurchaseUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class UseCaseModule_ProvideGetPurchaseUseCaseFactory implements Factory<GetPurchaseUseCase> {
  private final UseCaseModule module;

  private final Provider<Repository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  /**
   * Paired with uiThreadProvider. The two are passed to the module UI first and executor second,
   * so swapping them would swap the schedulers the use case receives.
   */
  private final Provider<Scheduler> executorThreadProvider;

  public UseCaseModule_ProvideGetPurchaseUseCaseFactory(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.uiThreadProvider = uiThreadProvider;
    this.executorThreadProvider = executorThreadProvider;
  }

  @Override
  public GetPurchaseUseCase get() {
    // A null from the module is rejected with NullPointerException and this message.
    return Preconditions.checkNotNull(
        module.provideGetPurchaseUseCase(
            repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetPurchaseUseCase> create(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    return new UseCaseModule_ProvideGetPurchaseUseCaseFactory(module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
