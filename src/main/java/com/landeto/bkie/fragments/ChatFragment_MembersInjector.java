/*
 * Dagger member injector that fills ChatFragment's presenter field from a provider. create wraps a
 * provider in an injector. injectMembers rejects a null fragment with NullPointerException, then
 * assigns the provider's current value. The static injectPresenter makes the same assignment
 * without the null check.
 */
package com.landeto.bkie.fragments;

import com.landeto.bkie.view.chat.ChatFragmentContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<ChatFragmentContract.UserActionListener> presenterProvider;

  public ChatFragment_MembersInjector(
      Provider<ChatFragmentContract.UserActionListener> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChatFragment> create(
      Provider<ChatFragmentContract.UserActionListener> presenterProvider) {
    return new ChatFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ChatFragment instance, Provider<ChatFragmentContract.UserActionListener> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
