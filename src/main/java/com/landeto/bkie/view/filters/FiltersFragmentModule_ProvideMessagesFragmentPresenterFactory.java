/*
 * Turns the module's presenter method into a Factory. Each get pulls a use case from its provider,
 * passes it to provideMessagesFragmentPresenter and rejects a null result. The factory itself
 * keeps no instance.
 */
package com.landeto.bkie.view.filters;

import com.zalneto.domain.usecase.PerformFilterWebServiceUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FiltersFragmentModule_ProvideMessagesFragmentPresenterFactory implements Factory<FiltersFragmentContract.UserActionListener> {
  private final FiltersFragmentModule module;

  private final Provider<PerformFilterWebServiceUseCase> performFilterWebServiceUseCaseProvider;

  public FiltersFragmentModule_ProvideMessagesFragmentPresenterFactory(
      FiltersFragmentModule module,
      Provider<PerformFilterWebServiceUseCase> performFilterWebServiceUseCaseProvider) {
    this.module = module;
    this.performFilterWebServiceUseCaseProvider = performFilterWebServiceUseCaseProvider;
  }

  @Override
  public FiltersFragmentContract.UserActionListener get() {
    // Returns a new presenter on every call; DaggerFiltersFragmentComponent wraps this factory in
    // DoubleCheck so that one presenter is shared.
    return Preconditions.checkNotNull(
        module.provideMessagesFragmentPresenter(performFilterWebServiceUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation hook, called from DaggerFiltersFragmentComponent.initialize with the builder's
   * module.
   */
  public static Factory<FiltersFragmentContract.UserActionListener> create(
      FiltersFragmentModule module,
      Provider<PerformFilterWebServiceUseCase> performFilterWebServiceUseCaseProvider) {
    return new FiltersFragmentModule_ProvideMessagesFragmentPresenterFactory(module, performFilterWebServiceUseCaseProvider);
  }
}
