package com.landeto.bkie.activities;

import com.landeto.bkie.view.signup.SignUpActivityContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterActivity_MembersInjector
        implements MembersInjector<EnterActivity> {
  private final Provider<SignUpActivityContract.UserActionListener> presenterProvider;

  public EnterActivity_MembersInjector(
      Provider<SignUpActivityContract.UserActionListener> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EnterActivity> create(
      Provider<SignUpActivityContract.UserActionListener> presenterProvider) {
    return new EnterActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EnterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      EnterActivity instance, Provider<SignUpActivityContract.UserActionListener> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
