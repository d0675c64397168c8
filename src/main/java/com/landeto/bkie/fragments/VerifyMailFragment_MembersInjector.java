/*
 * Dagger members injector that fills VerifyMailFragment's package-visible presenter field from the
 * given Provider. create and the constructor only store the provider, and the value is fetched on
 * each injection.
 */
package com.landeto.bkie.fragments;

import com.landeto.bkie.view.verifyemail.VerifyEmailFragmentContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyMailFragment_MembersInjector implements MembersInjector<VerifyMailFragment> {
  private final Provider<VerifyEmailFragmentContract.UserActionListener> presenterProvider;

  public VerifyMailFragment_MembersInjector(
      Provider<VerifyEmailFragmentContract.UserActionListener> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VerifyMailFragment> create(
      Provider<VerifyEmailFragmentContract.UserActionListener> presenterProvider) {
    return new VerifyMailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VerifyMailFragment instance) {
    // A null target is rejected with an explicit message before any provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every call, so its scope decides whether a new presenter is
    // handed out.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static single-field form. It has no null check, so a null instance fails on the assignment.
   */
  public static void injectPresenter(VerifyMailFragment instance,
      Provider<VerifyEmailFragmentContract.UserActionListener> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
