/*
 * Hands out a GetFiltersAppliedListUseCase built by
 * UseCaseModule.provideGetFiltersAppliedListUseCase from a Repository plus UI and executor
 * Scheduler values. The four references are fixed at construction. Every get() reads each provider
 * and calls the module method, so whether one instance is reused depends on the providers and the
 * module, not on this class.
 */
package com.landeto.bkie.injector.modules;

import com.zalneto.domain.repository.Repository;
import com.zalneto.domain.usecase.GetFiltersAppliedListUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class UseCaseModule_ProvideGetFiltersAppliedListUseCaseFactory implements Factory<GetFiltersAppliedListUseCase> {
  private final UseCaseModule module;

  private final Provider<Repository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  public UseCaseModule_ProvideGetFiltersAppliedListUseCaseFactory(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.uiThreadProvider = uiThreadProvider;
    this.executorThreadProvider = executorThreadProvider;
  }

  @Override
  public GetFiltersAppliedListUseCase get() {
    // Fails with NullPointerException carrying this message when the module returns null.
    return Preconditions.checkNotNull(
        module.provideGetFiltersAppliedListUseCase(
            repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor directly and does no null checks on its arguments.
   */
  public static Factory<GetFiltersAppliedListUseCase> create(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    return new UseCaseModule_ProvideGetFiltersAppliedListUseCaseFactory(module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
