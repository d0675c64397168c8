/*
 * Writes a presenter into HomeParentFragment's package-visible presenter field. injectMembers
 * rejects a null fragment with NullPointerException and takes a presenter from the provider on
 * each call. With the component's cached provider, that is the same presenter each time.
 * injectPresenter makes the same assignment from a provider passed in.
 */
package com.landeto.bkie.view.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeParentFragment_MembersInjector implements MembersInjector<HomeParentFragment> {
  private final Provider<HomeParentFragmentContract.UserActionListener> presenterProvider;

  public HomeParentFragment_MembersInjector(Provider<HomeParentFragmentContract.UserActionListener> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeParentFragment> create(Provider<HomeParentFragmentContract.UserActionListener> presenterProvider) {
    return new HomeParentFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeParentFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(HomeParentFragment instance, Provider<HomeParentFragmentContract.UserActionListener> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
