/*
 * Adapts UseCaseModule.provideAcceptGDPRUseCase to Dagger's Provider interface. The constructor,
 * or create, captures the module and three dependency providers. Each get() then pulls a
 * repository and the two schedulers and passes them to the module method.
 */
package com.landeto.bkie.injector.modules;

import com.zalneto.domain.repository.Repository;
import com.zalneto.domain.usecase.AcceptGDPRUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class UseCaseModule_ProvideAcceptGDPRUseCaseFactory implements Factory<AcceptGDPRUseCase> {
  private final UseCaseModule module;

  private final Provider<Repository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  /**
   * The factory stores providers rather than instances, so no dependency is resolved until get()
   * runs.
   */
  public UseCaseModule_ProvideAcceptGDPRUseCaseFactory(
      UseCaseModule module,
      Provider<Repository> repositoryProvider,
      Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.uiThreadProvider = uiThreadProvider;
    this.executorThreadProvider = executorThreadProvider;
  }

  @Override
  public AcceptGDPRUseCase get() {
    // Dependencies are resolved anew on every call, and a null result throws with the given
    // message. The module method must therefore never return null.
    return Preconditions.checkNotNull(
        module.provideAcceptGDPRUseCase(
            repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AcceptGDPRUseCase> create(
      UseCaseModule module,
      Provider<Repository> repositoryProvider,
      Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    return new UseCaseModule_ProvideAcceptGDPRUseCaseFactory(
        module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
