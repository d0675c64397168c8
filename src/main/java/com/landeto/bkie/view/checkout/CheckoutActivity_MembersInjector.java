/*
 * Fills CheckoutActivity's presenter field with a value from a provider of
 * CheckoutActivityContract.UserActionListener. injectMembers rejects a null activity before it
 * assigns the field, while the static injectPresenter does the same assignment without that check.
 */
package com.landeto.bkie.view.checkout;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutActivity_MembersInjector implements MembersInjector<CheckoutActivity> {
  private final Provider<CheckoutActivityContract.UserActionListener> presenterProvider;

  public CheckoutActivity_MembersInjector(
      Provider<CheckoutActivityContract.UserActionListener> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CheckoutActivity> create(
      Provider<CheckoutActivityContract.UserActionListener> presenterProvider) {
    return new CheckoutActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CheckoutActivity instance) {
    // A null activity fails here with a clear message, and the provider is never called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the field directly, so presenter must stay non-private for this class to compile.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      CheckoutActivity instance,
      Provider<CheckoutActivityContract.UserActionListener> presenterProvider) {
    // A null instance throws NullPointerException here, after the provider has already been
    // called.
    instance.presenter = presenterProvider.get();
  }
}
