/*
 * Creates GetFiltersAppliedUseCase objects through UseCaseModule.provideGetFiltersAppliedUseCase,
 * passing it the current values of a Repository provider and two Scheduler providers. Construction
 * only stores references, and all the work happens in get().
 */
package com.landeto.bkie.injector.modules;

import com.zalneto.domain.repository.Repository;
import com.zalneto.domain.usecase.GetFiltersAppliedUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class UseCaseModule_ProvideGetFiltersAppliedUseCaseFactory implements Factory<GetFiltersAppliedUseCase> {
  private final UseCaseModule module;

  private final Provider<Repository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  /**
   * Neither the module nor any provider is checked for null here, so a null one only fails with
   * NullPointerException once get() runs.
   */
  public UseCaseModule_ProvideGetFiltersAppliedUseCaseFactory(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.uiThreadProvider = uiThreadProvider;
    this.executorThreadProvider = executorThreadProvider;
  }

  @Override
  public GetFiltersAppliedUseCase get() {
    // Arguments are evaluated left to right, so the repository is fetched before either scheduler.
    // A null return is rejected with the message below.
    return Preconditions.checkNotNull(
        module.provideGetFiltersAppliedUseCase(
            repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetFiltersAppliedUseCase> create(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    return new UseCaseModule_ProvideGetFiltersAppliedUseCaseFactory(module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
