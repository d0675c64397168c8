/*
 * Provides GetProductCommentsUseCase by forwarding a Repository and two Scheduler values, read
 * from injected providers, to UseCaseModule.provideGetProductCommentsUseCase. The constructor only
 * keeps references. Each get() repeats the provider reads and the module call.
 */
package com.landeto.bkie.injector.modules;

import com.zalneto.domain.repository.Repository;
import com.zalneto.domain.usecase.GetProductCommentsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class UseCaseModule_ProvideGetProductCommentsUseCaseFactory implements Factory<GetProductCommentsUseCase> {
  /**
   * Module whose provide method does the actual construction; it is never replaced after the
   * constructor sets it.
   */
  private final UseCaseModule module;

  private final Provider<Repository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  public UseCaseModule_ProvideGetProductCommentsUseCaseFactory(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.uiThreadProvider = uiThreadProvider;
    this.executorThreadProvider = executorThreadProvider;
  }

  @Override
  public GetProductCommentsUseCase get() {
    // Providers are read left to right before the module call. A null from the module throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideGetProductCommentsUseCase(
            repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetProductCommentsUseCase> create(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    return new UseCaseModule_ProvideGetProductCommentsUseCaseFactory(module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
