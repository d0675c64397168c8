/*
 * Produces a TrackPurchaseIntentUseCase each time get is called. It resolves the repository, UI
 * scheduler and executor scheduler from the injected providers and passes them to the module in
 * that order. The static create is a plain alias for the constructor.
 */
package com.landeto.bkie.injector.modules;

import com.zalneto.domain.repository.Repository;
import com.zalneto.domain.usecase.TrackPurchaseIntentUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class UseCaseModule_ProvideTrackPurchaseIntentUseCaseFactory implements Factory<TrackPurchaseIntentUseCase> {
  private final UseCaseModule module;

  private final Provider<Repository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  /**
   * Argument order matters: the two Scheduler providers have the same type, so putting them the
   * wrong way round is not caught by the compiler.
   */
  public UseCaseModule_ProvideTrackPurchaseIntentUseCaseFactory(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.uiThreadProvider = uiThreadProvider;
    this.executorThreadProvider = executorThreadProvider;
  }

  @Override public TrackPurchaseIntentUseCase get() {  
    // checkNotNull turns a null result from the module into a NullPointerException instead of
    // handing null to the caller.
    return Preconditions.checkNotNull(
        module.provideTrackPurchaseIntentUseCase(repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrackPurchaseIntentUseCase> create(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    return new UseCaseModule_ProvideTrackPurchaseIntentUseCaseFactory(module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
