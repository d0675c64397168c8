package com.landeto.bkie.activities;

import com.landeto.bkie.view.profile.edit.EditProfileActivityContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfileActivity_MembersInjector
        implements MembersInjector<EditProfileActivity> {
  private final Provider<EditProfileActivityContract.UserActionListener> presenterProvider;

  public EditProfileActivity_MembersInjector(
      Provider<EditProfileActivityContract.UserActionListener> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditProfileActivity> create(
      Provider<EditProfileActivityContract.UserActionListener> presenterProvider) {
    return new EditProfileActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditProfileActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      EditProfileActivity instance, Provider<EditProfileActivityContract.UserActionListener> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
