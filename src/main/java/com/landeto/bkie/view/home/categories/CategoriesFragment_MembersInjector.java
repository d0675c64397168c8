/*
 * Sets CategoriesFragment.presenter from a provider, asking it once per call. injectMembers
 * rejects a null fragment with NullPointerException before assigning, while the static
 * injectPresenter assigns without that check.
 */
package com.landeto.bkie.view.home.categories;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoriesFragment_MembersInjector implements MembersInjector<CategoriesFragment> {
  private final Provider<CategoriesFragmentContract.UserActionListener> presenterProvider;

  public CategoriesFragment_MembersInjector(Provider<CategoriesFragmentContract.UserActionListener> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CategoriesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<CategoriesFragment> create(Provider<CategoriesFragmentContract.UserActionListener> presenterProvider) {
    return new CategoriesFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(CategoriesFragment instance, Provider<CategoriesFragmentContract.UserActionListener> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
