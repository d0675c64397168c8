/*
 * Yields GetProductDetailTranslationUseCase by calling
 * UseCaseModule.provideGetProductDetailTranslationUseCase with a Repository plus UI and executor
 * Scheduler values. Those values come from providers stored at construction and are requested
 * again on every get(), so this class caches nothing.
 */
package com.landeto.bkie.injector.modules;

import com.zalneto.domain.repository.Repository;
import com.zalneto.domain.usecase.GetProductDetailTranslationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class UseCaseModule_ProvideGetProductDetailTranslationUseCaseFactory implements Factory<GetProductDetailTranslationUseCase> {
  private final UseCaseModule module;

  private final Provider<Repository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  public UseCaseModule_ProvideGetProductDetailTranslationUseCaseFactory(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.uiThreadProvider = uiThreadProvider;
    this.executorThreadProvider = executorThreadProvider;
  }

  @Override
  public GetProductDetailTranslationUseCase get() {
    // Evaluation order is repository, then UI scheduler, then executor scheduler. If the module
    // yields null, checkNotNull throws NullPointerException with this message, so get() never
    // returns null.
    return Preconditions.checkNotNull(
        module.provideGetProductDetailTranslationUseCase(
            repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor that takes the same arguments.
   */
  public static Factory<GetProductDetailTranslationUseCase> create(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    return new UseCaseModule_ProvideGetProductDetailTranslationUseCaseFactory(module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
