/*
 * Sets the presenter field of a ManageNotificationsActivity from a provider, either through the
 * instance method or through the static helper.
 */
package com.landeto.bkie.view.settings.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageNotificationsActivity_MembersInjector implements MembersInjector<ManageNotificationsActivity> {
  private final Provider<ManageNotificationsActivityContract.UserActionListener> presenterProvider;

  public ManageNotificationsActivity_MembersInjector(Provider<ManageNotificationsActivityContract.UserActionListener> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ManageNotificationsActivity> create(Provider<ManageNotificationsActivityContract.UserActionListener> presenterProvider) {
    return new ManageNotificationsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ManageNotificationsActivity instance) {
    // A null target fails with a NullPointerException carrying a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call reads the provider again; in the component that provider is a DoubleCheck, so the
    // same presenter comes back each time.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Same assignment as injectMembers, but with no null check on the instance.
   */
  public static void injectPresenter(ManageNotificationsActivity instance, Provider<ManageNotificationsActivityContract.UserActionListener> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
