/*
 * Creates SignUpActivityPresenter through its @Inject constructor. It takes the view and the
 * SaveUserUseCase from their providers, then runs the members injector on the new instance. Every
 * get builds a new presenter and returns it. Any caching has to come from a scoping wrapper around
 * this factory.
 */
package com.landeto.bkie.view.signup;

import com.zalneto.domain.usecase.SaveUserUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SignUpActivityPresenter_Factory implements Factory<SignUpActivityPresenter> {
  private final MembersInjector<SignUpActivityPresenter> signUpActivityPresenterMembersInjector;
  private final Provider<SignUpActivityContract.View> viewProvider;
  private final Provider<SaveUserUseCase> saveUserUseCaseProvider;

  public SignUpActivityPresenter_Factory(
      MembersInjector<SignUpActivityPresenter> signUpActivityPresenterMembersInjector, Provider<SignUpActivityContract.View> viewProvider, Provider<SaveUserUseCase> saveUserUseCaseProvider) {  
    this.signUpActivityPresenterMembersInjector = signUpActivityPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.saveUserUseCaseProvider = saveUserUseCaseProvider;
  }

  @Override
  public SignUpActivityPresenter get() {  
    // The providers are asked once per call, in argument order. Members injection runs only after
    // the constructor, so constructor-set fields are already in place when it runs.
    return MembersInjectors.injectMembers(signUpActivityPresenterMembersInjector, new SignUpActivityPresenter(viewProvider.get(), saveUserUseCaseProvider.get()));
  }

  public static Factory<SignUpActivityPresenter> create(
      MembersInjector<SignUpActivityPresenter> signUpActivityPresenterMembersInjector, Provider<SignUpActivityContract.View> viewProvider, Provider<SaveUserUseCase> saveUserUseCaseProvider) {  
    return new SignUpActivityPresenter_Factory(signUpActivityPresenterMembersInjector, viewProvider, saveUserUseCaseProvider);
  }
}
