/*
 * Creates an UpdateSavedSearchNotificationStatusUseCase on request by forwarding a repository and
 * two schedulers from providers to the module's provide method. The factory holds only the module
 * and the three providers, all final and set once in the constructor or through create.
 */
package com.landeto.bkie.injector.modules;

import com.zalneto.domain.repository.Repository;
import com.zalneto.domain.usecase.UpdateSavedSearchNotificationStatusUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class UseCaseModule_ProvideUpdateSavedSearchNotificationStatusUseCaseFactory implements Factory<UpdateSavedSearchNotificationStatusUseCase> {
  private final UseCaseModule module;

  private final Provider<Repository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  /**
   * This field has the same type as the UI provider above, so the constructor's third and fourth
   * parameters must keep this order; a mix-up would still compile.
   */
  private final Provider<Scheduler> executorThreadProvider;

  public UseCaseModule_ProvideUpdateSavedSearchNotificationStatusUseCaseFactory(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.uiThreadProvider = uiThreadProvider;
    this.executorThreadProvider = executorThreadProvider;
  }

  @Override public UpdateSavedSearchNotificationStatusUseCase get() {  
    // No caching happens here: each get resolves the providers again, and a null from the module
    // is rejected with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideUpdateSavedSearchNotificationStatusUseCase(repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdateSavedSearchNotificationStatusUseCase> create(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    return new UseCaseModule_ProvideUpdateSavedSearchNotificationStatusUseCaseFactory(module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
