/*
 * Creates SplashActivityPresenter through its @Inject constructor. It takes the view and the
 * GetCommunicationsUseCase from their providers, then runs the members injector on the new
 * instance. Every get builds a new presenter and returns it. Any caching has to come from a
 * scoping wrapper around this factory.
 */
package com.landeto.bkie.view.splash;

import com.zalneto.domain.usecase.GetCommunicationsUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SplashActivityPresenter_Factory implements Factory<SplashActivityPresenter> {
  private final MembersInjector<SplashActivityPresenter> splashActivityPresenterMembersInjector;
  private final Provider<SplashActivityContract.View> viewProvider;
  private final Provider<GetCommunicationsUseCase> getCommunicationsUseCaseProvider;

  public SplashActivityPresenter_Factory(
      MembersInjector<SplashActivityPresenter> splashActivityPresenterMembersInjector, Provider<SplashActivityContract.View> viewProvider, Provider<GetCommunicationsUseCase> getCommunicationsUseCaseProvider) {  
    this.splashActivityPresenterMembersInjector = splashActivityPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.getCommunicationsUseCaseProvider = getCommunicationsUseCaseProvider;
  }

  @Override
  public SplashActivityPresenter get() {  
    // The providers are asked once per call, in argument order. Members injection runs only after
    // the constructor has set the view and the use case.
    return MembersInjectors.injectMembers(splashActivityPresenterMembersInjector, new SplashActivityPresenter(viewProvider.get(), getCommunicationsUseCaseProvider.get()));
  }

  public static Factory<SplashActivityPresenter> create(
      MembersInjector<SplashActivityPresenter> splashActivityPresenterMembersInjector, Provider<SplashActivityContract.View> viewProvider, Provider<GetCommunicationsUseCase> getCommunicationsUseCaseProvider) {  
    return new SplashActivityPresenter_Factory(splashActivityPresenterMembersInjector, viewProvider, getCommunicationsUseCaseProvider);
  }
}
