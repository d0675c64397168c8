/*
 * Returns the PerformPurchaseCartUseCase that UseCaseModule.providePerformPurchaseCartUseCase
 * builds on each get() call. The inputs are a Repository, a UI Scheduler and an executor
 * Scheduler, all collected from providers.
 */
package com.landeto.bkie.injector.modules;

import com.zalneto.domain.repository.Repository;
import com.zalneto.domain.usecase.PerformPurchaseCartUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class UseCaseModule_ProvidePerformPurchaseCartUseCaseFactory implements Factory<PerformPurchaseCartUseCase> {
  private final UseCaseModule module;

  private final Provider<Repository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  /**
   * The constructor only stores the module and the providers, so nothing is resolved at
   * construction time.
   */
  public UseCaseModule_ProvidePerformPurchaseCartUseCaseFactory(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.uiThreadProvider = uiThreadProvider;
    this.executorThreadProvider = executorThreadProvider;
  }

  /**
   * Argument expressions run left to right, so repositoryProvider.get() happens first.
   * checkNotNull turns a null from the module method into a NullPointerException carrying the
   * message shown.
   */
  @Override
  public PerformPurchaseCartUseCase get() {
    return Preconditions.checkNotNull(
        module.providePerformPurchaseCartUseCase(
            repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<PerformPurchaseCartUseCase> create(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    return new UseCaseModule_ProvidePerformPurchaseCartUseCaseFactory(module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
