/*
 * Supplies a TokenizeCardUseCase by taking a repository and two schedulers from their providers
 * and handing them to the module's provide method. Instances come from the constructor or from the
 * static create, which does the same thing.
 */
package com.landeto.bkie.injector.modules;

import com.zalneto.domain.repository.Repository;
import com.zalneto.domain.usecase.TokenizeCardUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class UseCaseModule_ProvideTokenizeCardUseCaseFactory implements Factory<TokenizeCardUseCase> {
  private final UseCaseModule module;

  private final Provider<Repository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  /**
   * Both scheduler fields share the type Provider<Scheduler>, so swapping the UI and executor
   * providers in a call still compiles; only argument position tells them apart.
   */
  private final Provider<Scheduler> executorThreadProvider;

  public UseCaseModule_ProvideTokenizeCardUseCaseFactory(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.uiThreadProvider = uiThreadProvider;
    this.executorThreadProvider = executorThreadProvider;
  }

  @Override public TokenizeCardUseCase get() {  
    // Every call queries all three providers again. A null from the module makes checkNotNull
    // throw NullPointerException with the message given.
    return Preconditions.checkNotNull(
        module.provideTokenizeCardUseCase(repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TokenizeCardUseCase> create(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    return new UseCaseModule_ProvideTokenizeCardUseCaseFactory(module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
