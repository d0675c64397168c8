/*
 * Produces GetFilterTextSuggestionsUseCase from a single Repository provider and takes no
 * Scheduler values. Each get() reads the provider again and calls
 * UseCaseModule.provideGetFilterTextSuggestionsUseCase again.
 */
package com.landeto.bkie.injector.modules;

import com.zalneto.domain.repository.Repository;
import com.zalneto.domain.usecase.GetFilterTextSuggestionsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideGetFilterTextSuggestionsUseCaseFactory implements Factory<GetFilterTextSuggestionsUseCase> {
  private final UseCaseModule module;

  private final Provider<Repository> repositoryProvider;

  public UseCaseModule_ProvideGetFilterTextSuggestionsUseCaseFactory(UseCaseModule module,
      Provider<Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetFilterTextSuggestionsUseCase get() {
    // A null result from the module method becomes a NullPointerException with this message, so
    // callers never receive null.
    return Preconditions.checkNotNull(
        module.provideGetFilterTextSuggestionsUseCase(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetFilterTextSuggestionsUseCase> create(UseCaseModule module,
      Provider<Repository> repositoryProvider) {
    return new UseCaseModule_ProvideGetFilterTextSuggestionsUseCaseFactory(module, repositoryProvider);
  }
}
