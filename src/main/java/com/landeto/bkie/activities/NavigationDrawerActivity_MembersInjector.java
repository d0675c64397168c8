/*
 * Sets NavigationDrawerActivity's presenter field from a Provider, either through an instance
 * obtained from create or through the static injectPresenter.
 */
package com.landeto.bkie.activities;

import com.landeto.bkie.view.menu.NavigationDrawerActivityContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationDrawerActivity_MembersInjector implements MembersInjector<NavigationDrawerActivity> {
  private final Provider<NavigationDrawerActivityContract.UserActionListener> presenterProvider;

  public NavigationDrawerActivity_MembersInjector(Provider<NavigationDrawerActivityContract.UserActionListener> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NavigationDrawerActivity> create(Provider<NavigationDrawerActivityContract.UserActionListener> presenterProvider) {  
      return new NavigationDrawerActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NavigationDrawerActivity instance) {  
    // A null instance fails with a NullPointerException before the provider is touched; the static
    // injectPresenter below skips this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so the presenter instance depends on the provider's
    // scoping.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(NavigationDrawerActivity instance, Provider<NavigationDrawerActivityContract.UserActionListener> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
