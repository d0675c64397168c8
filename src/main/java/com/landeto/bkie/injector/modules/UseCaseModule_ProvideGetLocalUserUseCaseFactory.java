/*
 * Builds GetLocalUserUseCase on demand. get() fetches a Repository, a UI Scheduler and an executor
 * Scheduler from the stored providers and passes them, in that order, to
 * UseCaseModule.provideGetLocalUserUseCase.
 */
package com.landeto.bkie.injector.modules;

import com.zalneto.domain.repository.Repository;
import com.zalneto.domain.usecase.GetLocalUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class UseCaseModule_ProvideGetLocalUserUseCaseFactory implements Factory<GetLocalUserUseCase> {
  private final UseCaseModule module;

  private final Provider<Repository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  public UseCaseModule_ProvideGetLocalUserUseCaseFactory(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.uiThreadProvider = uiThreadProvider;
    this.executorThreadProvider = executorThreadProvider;
  }

  @Override
  public GetLocalUserUseCase get() {
    // The module method runs on every get(), so two calls can give separate instances unless the
    // module itself returns a shared one. A null return throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideGetLocalUserUseCase(
            repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, but the returned object is typed only as Factory.
   */
  public static Factory<GetLocalUserUseCase> create(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    return new UseCaseModule_ProvideGetLocalUserUseCaseFactory(module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
