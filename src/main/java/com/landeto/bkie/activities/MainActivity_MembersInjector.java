/*
 * Sets MainActivity's presenter field from a Provider, either through an instance obtained from
 * create or through the static injectPresenter.
 */
package com.landeto.bkie.activities;

import com.landeto.bkie.view.splash.SplashActivityContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<SplashActivityContract.UserActionListener> presenterProvider;

  public MainActivity_MembersInjector(Provider<SplashActivityContract.UserActionListener> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<SplashActivityContract.UserActionListener> presenterProvider) {  
      return new MainActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {  
    // A null instance is rejected before the provider is asked for anything; the static
    // injectPresenter has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether repeated injections share one presenter
    // depends on the provider.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(MainActivity instance, Provider<SplashActivityContract.UserActionListener> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
