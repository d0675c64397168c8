/*
 * Adapts GDPRActivityModule's presenter method to the Factory interface. Each get pulls a use case
 * from its provider and calls the module, with no caching of its own.
 */
package com.landeto.bkie.view.gdpr;

import com.zalneto.domain.usecase.AcceptGDPRUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GDPRActivityModule_ProvideGDPRActivityPresenterFactory
    implements Factory<GDPRActivityContract.UserActionListener> {
  private final GDPRActivityModule module;

  private final Provider<AcceptGDPRUseCase> acceptGDPRUseCaseProvider;

  public GDPRActivityModule_ProvideGDPRActivityPresenterFactory(
      GDPRActivityModule module, Provider<AcceptGDPRUseCase> acceptGDPRUseCaseProvider) {
    this.module = module;
    this.acceptGDPRUseCaseProvider = acceptGDPRUseCaseProvider;
  }

  @Override
  public GDPRActivityContract.UserActionListener get() {
    // The use case is fetched before the module call. A null presenter becomes a
    // NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(
        module.provideGDPRActivityPresenter(acceptGDPRUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The component wraps the returned factory in DoubleCheck, and that wrapper is what supplies
   * caching.
   */
  public static Factory<GDPRActivityContract.UserActionListener> create(
      GDPRActivityModule module, Provider<AcceptGDPRUseCase> acceptGDPRUseCaseProvider) {
    return new GDPRActivityModule_ProvideGDPRActivityPresenterFactory(
        module, acceptGDPRUseCaseProvider);
  }
}
