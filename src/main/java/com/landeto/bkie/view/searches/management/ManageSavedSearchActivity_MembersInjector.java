/*
 * Sets a ManageSavedSearchActivity's presenter field from the given provider. The component's
 * inject() calls injectMembers, which rejects a null activity with a NullPointerException before
 * assigning.
 */
package com.landeto.bkie.view.searches.management;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageSavedSearchActivity_MembersInjector
    implements MembersInjector<ManageSavedSearchActivity> {
  private final Provider<ManageSavedSearchActivityContract.UserActionListener> presenterProvider;

  public ManageSavedSearchActivity_MembersInjector(
      Provider<ManageSavedSearchActivityContract.UserActionListener> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ManageSavedSearchActivity> create(
      Provider<ManageSavedSearchActivityContract.UserActionListener> presenterProvider) {
    return new ManageSavedSearchActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ManageSavedSearchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form that assigns from the provider without the explicit null check, so a null instance
   * fails with a plain NullPointerException.
   */
  public static void injectPresenter(
      ManageSavedSearchActivity instance,
      Provider<ManageSavedSearchActivityContract.UserActionListener> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
