/*
 * Fills a settings fragment's presenter field from a provider, either through an instance with
 * injectMembers or through the static injectPresenter. Each call takes a new value from the
 * provider.
 */
package com.landeto.bkie.view.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsFragmentContract.UserActionListener> presenterProvider;

  public SettingsFragment_MembersInjector(Provider<SettingsFragmentContract.UserActionListener> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // A null fragment fails here with a clear message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SettingsFragmentContract.UserActionListener> presenterProvider) {
    return new SettingsFragment_MembersInjector(presenterProvider);
  }

  /**
   * Static form of the same assignment, with no explicit null check.
   */
  public static void injectPresenter(
      SettingsFragment instance, Provider<SettingsFragmentContract.UserActionListener> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
