/*
 * Fills the fragment's presenter field from a provider: injectMembers rejects a null fragment
 * before assigning, while injectPresenter assigns with no such check.
 */
package com.landeto.bkie.view.filters;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FiltersFragment_MembersInjector implements MembersInjector<FiltersFragment> {
  private final Provider<FiltersFragmentContract.UserActionListener> presenterProvider;

  public FiltersFragment_MembersInjector(
      Provider<FiltersFragmentContract.UserActionListener> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FiltersFragment> create(
      Provider<FiltersFragmentContract.UserActionListener> presenterProvider) {
    return new FiltersFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FiltersFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // With the memoized provider from the component, every call yields the same presenter.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      FiltersFragment instance,
      Provider<FiltersFragmentContract.UserActionListener> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
