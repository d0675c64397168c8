/*
 * Fills the presenter field of a ProfileActivity with the value from the supplied Provider,
 * following Dagger's MembersInjector contract. create wraps a provider in a new injector.
 * injectMembers rejects a null target and then assigns the field, while the static injectPresenter
 * assigns it without a null check.
 */
package com.landeto.bkie.activities;

import com.landeto.bkie.view.profile.ProfileActivityContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<ProfileActivityContract.UserActionListener> presenterProvider;
  
  public ProfileActivity_MembersInjector(Provider<ProfileActivityContract.UserActionListener> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfileActivity> create(Provider<ProfileActivityContract.UserActionListener> presenterProvider) {
      return new ProfileActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } 
    // get() is called on every injection, so whether activities share one presenter depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }
  
  public static void injectPresenter(ProfileActivity instance, Provider<ProfileActivityContract.UserActionListener> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
