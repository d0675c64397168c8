/*
 * Produces GetSavedSearchesUseCase by feeding a Repository, a UI Scheduler and an executor
 * Scheduler from stored providers into UseCaseModule.provideGetSavedSearchesUseCase. No result is
 * kept, so every get() repeats the three lookups and the module call.
 */
package com.landeto.bkie.injector.modules;

import com.zalneto.domain.repository.Repository;
import com.zalneto.domain.usecase.GetSavedSearchesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class UseCaseModule_ProvideGetSavedSearchesUseCaseFactory implements Factory<GetSavedSearchesUseCase> {
  private final UseCaseModule module;

  private final Provider<Repository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  /**
   * Stores the arguments without checking them, so a null provider or module only fails when get()
   * runs.
   */
  public UseCaseModule_ProvideGetSavedSearchesUseCaseFactory(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.uiThreadProvider = uiThreadProvider;
    this.executorThreadProvider = executorThreadProvider;
  }

  @Override
  public GetSavedSearchesUseCase get() {
    // A null result from the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideGetSavedSearchesUseCase(
            repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetSavedSearchesUseCase> create(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    return new UseCaseModule_ProvideGetSavedSearchesUseCaseFactory(module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
