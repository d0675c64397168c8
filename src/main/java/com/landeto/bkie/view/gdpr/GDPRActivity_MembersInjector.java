/*
 * Fills GDPRActivity's presenter field from a provider. With the component's DoubleCheck provider,
 * repeated inject calls on one component set the same presenter.
 */
package com.landeto.bkie.view.gdpr;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GDPRActivity_MembersInjector implements MembersInjector<GDPRActivity> {
  private final Provider<GDPRActivityContract.UserActionListener> presenterProvider;

  public GDPRActivity_MembersInjector(
      Provider<GDPRActivityContract.UserActionListener> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GDPRActivity> create(
      Provider<GDPRActivityContract.UserActionListener> presenterProvider) {
    return new GDPRActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GDPRActivity instance) {
    // A null activity fails fast with a clear message rather than with a bare dereference error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this static form does not check instance for null.
   */
  public static void injectPresenter(
      GDPRActivity instance, Provider<GDPRActivityContract.UserActionListener> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
