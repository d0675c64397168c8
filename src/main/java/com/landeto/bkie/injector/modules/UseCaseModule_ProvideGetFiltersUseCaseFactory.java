/*
 * Supplies GetFiltersUseCase by calling UseCaseModule.provideGetFiltersUseCase with a Repository
 * and two Schedulers drawn from providers each time get() runs.
 */
package com.landeto.bkie.injector.modules;

import com.zalneto.domain.repository.Repository;
import com.zalneto.domain.usecase.GetFiltersUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * The same module instance backs every get() call, while the providers are queried again on each
 * call.
 */
public final class UseCaseModule_ProvideGetFiltersUseCaseFactory implements Factory<GetFiltersUseCase> {
  private final UseCaseModule module;

  private final Provider<Repository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  public UseCaseModule_ProvideGetFiltersUseCaseFactory(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.uiThreadProvider = uiThreadProvider;
    this.executorThreadProvider = executorThreadProvider;
  }

  @Override
  public GetFiltersUseCase get() {
    // Any null produced by the module becomes a NullPointerException with this text instead of
    // being passed on to the injection site.
    return Preconditions.checkNotNull(
        module.provideGetFiltersUseCase(
            repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut that only wraps the constructor.
   */
  public static Factory<GetFiltersUseCase> create(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    return new UseCaseModule_ProvideGetFiltersUseCaseFactory(module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
