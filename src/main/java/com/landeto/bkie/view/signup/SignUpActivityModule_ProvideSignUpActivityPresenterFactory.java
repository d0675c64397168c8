/*
 * Adapts SignUpActivityModule's provide method to the Provider interface. Each get asks the use
 * case provider for a SaveUserUseCase, passes it to the module and returns the resulting
 * presenter. The component shown wraps this factory in DoubleCheck, which turns these per-call
 * results into one cached presenter.
 */
package com.landeto.bkie.view.signup;

import com.zalneto.domain.usecase.SaveUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignUpActivityModule_ProvideSignUpActivityPresenterFactory implements Factory<SignUpActivityContract.UserActionListener> {
  private final SignUpActivityModule module;
  private final Provider<SaveUserUseCase> saveUserUseCaseProvider;

  public SignUpActivityModule_ProvideSignUpActivityPresenterFactory(
      SignUpActivityModule module, Provider<SaveUserUseCase> saveUserUseCaseProvider) {  
    this.module = module;
    this.saveUserUseCaseProvider = saveUserUseCaseProvider;
  }

  @Override
  public SignUpActivityContract.UserActionListener get() {  
    // Each call builds a new presenter; a null result from the module throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.provideSignUpActivityPresenter(saveUserUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SignUpActivityContract.UserActionListener> create(
      SignUpActivityModule module, Provider<SaveUserUseCase> saveUserUseCaseProvider) {  
    return new SignUpActivityModule_ProvideSignUpActivityPresenterFactory(module, saveUserUseCaseProvider);
  }
}
