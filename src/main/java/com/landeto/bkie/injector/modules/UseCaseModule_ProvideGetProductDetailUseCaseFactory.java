/*
 * Creates GetProductDetailUseCase. The constructor records a UseCaseModule and three providers,
 * and get() combines a Repository with UI and executor Schedulers through
 * UseCaseModule.provideGetProductDetailUseCase.
 */
package com.landeto.bkie.injector.modules;

import com.zalneto.domain.repository.Repository;
import com.zalneto.domain.usecase.GetProductDetailUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class UseCaseModule_ProvideGetProductDetailUseCaseFactory implements Factory<GetProductDetailUseCase> {
  private final UseCaseModule module;

  private final Provider<Repository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  /**
   * Arguments are stored as given, with no null checks, so problems only surface once get()
   * dereferences them.
   */
  public UseCaseModule_ProvideGetProductDetailUseCaseFactory(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.uiThreadProvider = uiThreadProvider;
    this.executorThreadProvider = executorThreadProvider;
  }

  @Override
  public GetProductDetailUseCase get() {
    // The module call is repeated on every get(). A null return becomes a NullPointerException
    // with the message below instead of a null injection.
    return Preconditions.checkNotNull(
        module.provideGetProductDetailUseCase(
            repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetProductDetailUseCase> create(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    return new UseCaseModule_ProvideGetProductDetailUseCaseFactory(module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
