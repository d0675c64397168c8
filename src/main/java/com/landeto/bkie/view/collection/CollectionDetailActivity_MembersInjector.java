/*
 * Sets the injected presenter on a CollectionDetailActivity by pulling a value from the given
 * Provider each time. injectMembers() rejects a null activity, and the static injectPresenter()
 * sets the field directly without that check.
 */
package com.landeto.bkie.view.collection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectionDetailActivity_MembersInjector implements MembersInjector<CollectionDetailActivity> {
  private final Provider<CollectionActivityContract.UserActionListener> presenterProvider;

  public CollectionDetailActivity_MembersInjector(
      Provider<CollectionActivityContract.UserActionListener> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CollectionDetailActivity> create(
      Provider<CollectionActivityContract.UserActionListener> presenterProvider) {
    return new CollectionDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CollectionDetailActivity instance) {
    // Fails at once with a clear message when given a null activity, instead of failing when the
    // field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      CollectionDetailActivity instance, Provider<CollectionActivityContract.UserActionListener> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
