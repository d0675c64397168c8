/*
 * Fills MessagesFragment's presenter field from a provider, which requires the field to be visible
 * in this package rather than private.
 */
package com.landeto.bkie.view.messages;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagesFragment_MembersInjector implements MembersInjector<MessagesFragment> {
  private final Provider<MessagesFragmentContract.UserActionListener> presenterProvider;

  public MessagesFragment_MembersInjector(
      Provider<MessagesFragmentContract.UserActionListener> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessagesFragment> create(
      Provider<MessagesFragmentContract.UserActionListener> presenterProvider) {
    return new MessagesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessagesFragment instance) {
    // A null instance is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static variant that sets only the presenter and does no null check.
   */
  public static void injectPresenter(
      MessagesFragment instance, Provider<MessagesFragmentContract.UserActionListener> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
