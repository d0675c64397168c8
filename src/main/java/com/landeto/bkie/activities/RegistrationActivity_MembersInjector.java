/*
 * Fills the presenter field of a RegistrationActivity from a Provider. injectMembers first rejects
 * a null activity with a NullPointerException, then assigns whatever the provider returns. The
 * static injectPresenter assigns the same way for one instance, but without the null check.
 */
package com.landeto.bkie.activities;

import com.landeto.bkie.view.signup.SignUpActivityContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationActivity_MembersInjector
        implements MembersInjector<RegistrationActivity> {
  private final Provider<SignUpActivityContract.UserActionListener> presenterProvider;

  public RegistrationActivity_MembersInjector(
      Provider<SignUpActivityContract.UserActionListener> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegistrationActivity> create(
      Provider<SignUpActivityContract.UserActionListener> presenterProvider) {
    return new RegistrationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      RegistrationActivity instance, Provider<SignUpActivityContract.UserActionListener> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
