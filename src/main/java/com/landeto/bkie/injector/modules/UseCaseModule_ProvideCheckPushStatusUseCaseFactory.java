/*
 * Creates CheckPushStatusUseCase objects for injection: the module's provideCheckPushStatusUseCase
 * receives a Repository plus UI and executor Schedulers drawn from three providers. Only
 * references are held and no instance is kept between calls, so whether one use case is shared
 * depends on how callers wrap this factory.
 */
package com.landeto.bkie.injector.modules;

import com.zalneto.domain.repository.Repository;
import com.zalneto.domain.usecase.CheckPushStatusUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class UseCaseModule_ProvideCheckPushStatusUseCaseFactory implements Factory<CheckPushStatusUseCase> {
  private final UseCaseModule module;

  private final Provider<Repository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  /**
   * No null checks happen here; a missing module or provider surfaces only as a
   * NullPointerException once get() runs.
   */
  public UseCaseModule_ProvideCheckPushStatusUseCaseFactory(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.uiThreadProvider = uiThreadProvider;
    this.executorThreadProvider = executorThreadProvider;
  }

  /**
   * Provider calls follow the argument list: repository, then UI thread, then executor thread. A
   * null module result fails fast with the message shown.
   */
  @Override
  public CheckPushStatusUseCase get() {
    return Preconditions.checkNotNull(
        module.provideCheckPushStatusUseCase(
            repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CheckPushStatusUseCase> create(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    return new UseCaseModule_ProvideCheckPushStatusUseCaseFactory(module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
