/*
 * Sets a HomeFragment's presenter field from a provider, either through an injector instance or
 * through the static injectPresenter helper.
 */
package com.landeto.bkie.view.home.all;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomeFragmentContract.UserActionListener> presenterProvider;

  public HomeFragment_MembersInjector(Provider<HomeFragmentContract.UserActionListener> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<HomeFragmentContract.UserActionListener> presenterProvider) {  
      return new HomeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {  
    // A null fragment fails here with a NullPointerException carrying a clear message instead of
    // failing at the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Takes the provider per call and calls its get() each time; a null instance fails at the field
   * assignment, as there is no separate check.
   */
  public static void injectPresenter(HomeFragment instance, Provider<HomeFragmentContract.UserActionListener> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
