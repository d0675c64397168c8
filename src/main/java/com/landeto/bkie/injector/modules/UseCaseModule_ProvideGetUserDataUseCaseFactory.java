/*
 * Builds GetUserDataUseCase from a Repository and two Schedulers obtained from providers, via
 * UseCaseModule.provideGetUserDataUseCase. The constructor only stores the module and providers.
 * get() does the work and repeats it on every call.
 */
package com.landeto.bkie.injector.modules;

import com.zalneto.domain.repository.Repository;
import com.zalneto.domain.usecase.GetUserDataUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class UseCaseModule_ProvideGetUserDataUseCaseFactory implements Factory<GetUserDataUseCase> {
  private final UseCaseModule module;

  private final Provider<Repository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  public UseCaseModule_ProvideGetUserDataUseCaseFactory(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.uiThreadProvider = uiThreadProvider;
    this.executorThreadProvider = executorThreadProvider;
  }

  @Override
  public GetUserDataUseCase get() {
    // The repository is fetched first, then the UI and executor schedulers. A null from the module
    // throws NullPointerException with this message instead of reaching the injection site.
    return Preconditions.checkNotNull(
        module.provideGetUserDataUseCase(
            repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Has the same effect as the constructor.
   */
  public static Factory<GetUserDataUseCase> create(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    return new UseCaseModule_ProvideGetUserDataUseCaseFactory(module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
