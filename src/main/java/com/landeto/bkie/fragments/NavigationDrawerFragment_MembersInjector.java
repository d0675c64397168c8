package com.landeto.bkie.fragments;

import com.landeto.bkie.view.menu.fragment.NavigationDrawerFragmentContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of NavigationDrawerFragment from the provider.
 */
public final class NavigationDrawerFragment_MembersInjector implements MembersInjector<NavigationDrawerFragment> {
  private final Provider<NavigationDrawerFragmentContract.UserActionListener> presenterProvider;

  public NavigationDrawerFragment_MembersInjector(Provider<NavigationDrawerFragmentContract.UserActionListener> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NavigationDrawerFragment> create(Provider<NavigationDrawerFragmentContract.UserActionListener> presenterProvider) {
      return new NavigationDrawerFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NavigationDrawerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Same assignment without the null check.
   */
  public static void injectPresenter(NavigationDrawerFragment instance, Provider<NavigationDrawerFragmentContract.UserActionListener> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
