/*
 * Adapts SplashActivityModule's provide method to the Provider interface. Each get fetches a
 * GetCommunicationsUseCase from its provider, passes it to the module and returns the resulting
 * presenter. The component shown wraps this factory in DoubleCheck, so one presenter is reused per
 * component instance.
 */
package com.landeto.bkie.view.splash;

import com.zalneto.domain.usecase.GetCommunicationsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashActivityModule_ProvideSplashActivityPresenterFactory implements Factory<SplashActivityContract.UserActionListener> {
  private final SplashActivityModule module;
  private final Provider<GetCommunicationsUseCase> getCommunicationsUseCaseProvider;

  public SplashActivityModule_ProvideSplashActivityPresenterFactory(
      SplashActivityModule module, Provider<GetCommunicationsUseCase> getCommunicationsUseCaseProvider) {  
    this.module = module;
    this.getCommunicationsUseCaseProvider = getCommunicationsUseCaseProvider;
  }

  @Override
  public SplashActivityContract.UserActionListener get() {  
    // Each call builds a new presenter; a null result from the module throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.provideSplashActivityPresenter(getCommunicationsUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SplashActivityContract.UserActionListener> create(
      SplashActivityModule module, Provider<GetCommunicationsUseCase> getCommunicationsUseCaseProvider) {  
    return new SplashActivityModule_ProvideSplashActivityPresenterFactory(module, getCommunicationsUseCaseProvider);
  }
}
