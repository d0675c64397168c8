/*
 * Fills LoginActivity's presenter field from a provider, either through injectMembers or through
 * the static injectPresenter.
 */
package com.landeto.bkie.activities;

import com.landeto.bkie.view.login.LoginActivityContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * Each injection calls get() on this provider, so its binding decides whether presenters are
   * shared.
   */
  private final Provider<LoginActivityContract.UserActionListener> presenterProvider;

  public LoginActivity_MembersInjector(
      Provider<LoginActivityContract.UserActionListener> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginActivityContract.UserActionListener> presenterProvider) {
    return new LoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Rejects a null activity with a NullPointerException; the static injectPresenter below has no
    // such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(LoginActivity instance,
      Provider<LoginActivityContract.UserActionListener> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
