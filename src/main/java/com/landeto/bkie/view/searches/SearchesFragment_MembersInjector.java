/*
 * Assigns a SearchesFragment's presenter field from a UserActionListener provider. injectMembers
 * and the static injectPresenter both do this, and only injectMembers checks the fragment for null
 * first.
 */
package com.landeto.bkie.view.searches;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchesFragment_MembersInjector implements MembersInjector<SearchesFragment> {
  private final Provider<SearchesFragmentContract.UserActionListener> presenterProvider;

  public SearchesFragment_MembersInjector(
      Provider<SearchesFragmentContract.UserActionListener> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchesFragment> create(
      Provider<SearchesFragmentContract.UserActionListener> presenterProvider) {
    return new SearchesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchesFragment instance) {
    // Fails early with a clear message instead of a bare NullPointerException on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Has no null check, so a null instance fails on the assignment without the custom message.
   */
  public static void injectPresenter(
      SearchesFragment instance,
      Provider<SearchesFragmentContract.UserActionListener> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
