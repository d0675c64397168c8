/*
 * Hands out DeleteChatsUseCase instances by calling UseCaseModule.provideDeleteChatsUseCase with a
 * Repository and two Schedulers, one for the UI thread and one for the executor thread, each taken
 * from its own provider. Construction only stores these references; all the work happens in get().
 */
package com.landeto.bkie.injector.modules;

import com.zalneto.domain.repository.Repository;
import com.zalneto.domain.usecase.DeleteChatsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class UseCaseModule_ProvideDeleteChatsUseCaseFactory implements Factory<DeleteChatsUseCase> {
  private final UseCaseModule module;

  private final Provider<Repository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  public UseCaseModule_ProvideDeleteChatsUseCaseFactory(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.uiThreadProvider = uiThreadProvider;
    this.executorThreadProvider = executorThreadProvider;
  }

  /**
   * Every invocation asks all three providers again and calls the module again, so two calls may
   * yield two distinct use cases. A null from the module is turned into a NullPointerException.
   */
  @Override
  public DeleteChatsUseCase get() {
    return Preconditions.checkNotNull(
        module.provideDeleteChatsUseCase(
            repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Convenience static constructor with identical arguments.
   */
  public static Factory<DeleteChatsUseCase> create(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    return new UseCaseModule_ProvideDeleteChatsUseCaseFactory(module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
