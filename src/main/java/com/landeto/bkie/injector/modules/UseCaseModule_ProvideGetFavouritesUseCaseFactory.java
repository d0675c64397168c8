/*
 * Supplies GetFavouritesUseCase instances by feeding one Repository and two Scheduler values,
 * taken from injected providers, into UseCaseModule.provideGetFavouritesUseCase. Nothing is cached
 * here, so every get() asks each provider again and calls the module method again.
 */
package com.landeto.bkie.injector.modules;

import com.zalneto.domain.repository.Repository;
import com.zalneto.domain.usecase.GetFavouritesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class UseCaseModule_ProvideGetFavouritesUseCaseFactory implements Factory<GetFavouritesUseCase> {
  private final UseCaseModule module;

  private final Provider<Repository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  public UseCaseModule_ProvideGetFavouritesUseCaseFactory(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.uiThreadProvider = uiThreadProvider;
    this.executorThreadProvider = executorThreadProvider;
  }

  @Override
  public GetFavouritesUseCase get() {
    // The providers are called in argument order: repository first, then the UI scheduler, then
    // the executor scheduler. If the module method returns null, checkNotNull raises
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideGetFavouritesUseCase(
            repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry that does the same as the constructor.
   */
  public static Factory<GetFavouritesUseCase> create(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    return new UseCaseModule_ProvideGetFavouritesUseCaseFactory(module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
