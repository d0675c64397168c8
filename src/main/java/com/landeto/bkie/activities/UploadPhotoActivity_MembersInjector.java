/*
 * Dagger members injector that sets UploadPhotoActivity's presenter field from a Provider. create
 * only wraps the provider; each injectMembers or injectPresenter call asks the provider again, so
 * whether one presenter is shared depends on how the provider was bound.
 */
package com.landeto.bkie.activities;

import com.landeto.bkie.view.profile.edit.photo.UploadPhotoActivityContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadPhotoActivity_MembersInjector
        implements MembersInjector<UploadPhotoActivity> {
  private final Provider<UploadPhotoActivityContract.UserActionListener> presenterProvider;

  public UploadPhotoActivity_MembersInjector(
      Provider<UploadPhotoActivityContract.UserActionListener> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UploadPhotoActivity> create(
      Provider<UploadPhotoActivityContract.UserActionListener> presenterProvider) {
    return new UploadPhotoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UploadPhotoActivity instance) {
    // Only injectMembers rejects a null activity; the static injectPresenter below would fail with
    // a plain NullPointerException on the field write instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      UploadPhotoActivity instance, Provider<UploadPhotoActivityContract.UserActionListener> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
