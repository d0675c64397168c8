package com.landeto.bkie.activities;

import com.landeto.bkie.view.settings.contact.ContactActivityContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactActivity_MembersInjector
        implements MembersInjector<ContactActivity> {
  private final Provider<ContactActivityContract.UserActionListener> presenterProvider;

  public ContactActivity_MembersInjector(
      Provider<ContactActivityContract.UserActionListener> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContactActivity> create(
      Provider<ContactActivityContract.UserActionListener> presenterProvider) {
    return new ContactActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ContactActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ContactActivity instance, Provider<ContactActivityContract.UserActionListener> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
