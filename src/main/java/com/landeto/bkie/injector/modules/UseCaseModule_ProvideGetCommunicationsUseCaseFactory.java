/*
 * Builds a GetCommunicationsUseCase on request by passing a Repository and two Scheduler values,
 * taken from its providers, to UseCaseModule.provideGetCommunicationsUseCase. The constructor or
 * create only stores the module and the providers. Each get() fetches fresh values and repeats the
 * module call.
 */
package com.landeto.bkie.injector.modules;

import com.zalneto.domain.repository.Repository;
import com.zalneto.domain.usecase.GetCommunicationsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class UseCaseModule_ProvideGetCommunicationsUseCaseFactory implements Factory<GetCommunicationsUseCase> {
  private final UseCaseModule module;

  private final Provider<Repository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  public UseCaseModule_ProvideGetCommunicationsUseCaseFactory(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.uiThreadProvider = uiThreadProvider;
    this.executorThreadProvider = executorThreadProvider;
  }

  @Override
  public GetCommunicationsUseCase get() {
    // Java evaluates arguments left to right, so the repository provider runs before the UI and
    // executor scheduler providers. If the module returns null, checkNotNull throws
    // NullPointerException with this message, so get() never returns null.
    return Preconditions.checkNotNull(
        module.provideGetCommunicationsUseCase(
            repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetCommunicationsUseCase> create(UseCaseModule module,
      Provider<Repository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    // Static entry that does the same as the constructor.
    return new UseCaseModule_ProvideGetCommunicationsUseCaseFactory(module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
