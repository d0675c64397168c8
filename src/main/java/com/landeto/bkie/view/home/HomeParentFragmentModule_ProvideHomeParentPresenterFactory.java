/*
 * Produces the home presenter by calling the module's provideHomeParentPresenter with a use case
 * taken from the provider on each get. A null result from the module fails with
 * NullPointerException. The component wraps this factory in DoubleCheck, so get runs once per
 * component instance.
 */
package com.landeto.bkie.view.home;

import com.zalneto.domain.usecase.HasUserSessionUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Factory} for a {@link HomeParentFragmentContract.UserActionListener}
 * from {@link HomeParentFragmentModule}.
 */
public final class HomeParentFragmentModule_ProvideHomeParentPresenterFactory
    implements Factory<HomeParentFragmentContract.UserActionListener> {
  private final HomeParentFragmentModule module;
  private final Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider;

  public HomeParentFragmentModule_ProvideHomeParentPresenterFactory(
      HomeParentFragmentModule module,
      Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider) {
    this.module = module;
    this.hasUserSessionUseCaseProvider = hasUserSessionUseCaseProvider;
  }

  @Override
  public HomeParentFragmentContract.UserActionListener get() {
    // The use case is fetched before the module call, so a failing use-case lookup stops creation
    // before any presenter is built.
    return Preconditions.checkNotNull(module.provideHomeParentPresenter(hasUserSessionUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeParentFragmentContract.UserActionListener> create(
      HomeParentFragmentModule module,
      Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider) {
    return new HomeParentFragmentModule_ProvideHomeParentPresenterFactory(module, hasUserSessionUseCaseProvider);
  }
}
