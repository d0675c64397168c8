/*
 * Fills SearchActivity's presenter field from a provider of the contract's UserActionListener.
 * This happens either through injectMembers on an instance or through the static injectPresenter
 * with an explicit provider.
 */
package com.landeto.bkie.view.home.search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchActivityContract.UserActionListener> presenterProvider;

  public SearchActivity_MembersInjector(
      Provider<SearchActivityContract.UserActionListener> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<SearchActivityContract.UserActionListener> presenterProvider) {
    return new SearchActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
     // A null activity fails fast with a message, before the provider is consulted.
     if(instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
      }

  /**
   * This static route takes its own provider, so the injector's stored one plays no part.
   */
  public static void injectPresenter(
      SearchActivity instance, Provider<SearchActivityContract.UserActionListener> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
