/*
 * Dagger members injector that fills UploadProductFragment's package-visible presenter field with
 * a value taken from the given Provider. create and the constructor only store the provider, and
 * the value is fetched at injection time.
 */
package com.landeto.bkie.fragments;

import com.landeto.bkie.view.product.upload.UploadProductFragmentContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadProductFragment_MembersInjector implements MembersInjector<UploadProductFragment> {
  private final Provider<UploadProductFragmentContract.UserActionListener> presenterProvider;

  public UploadProductFragment_MembersInjector(
      Provider<UploadProductFragmentContract.UserActionListener> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UploadProductFragment> create(
      Provider<UploadProductFragmentContract.UserActionListener> presenterProvider) {
    return new UploadProductFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UploadProductFragment instance) {
    // A null target is rejected up front with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so the provider's scope decides whether each call
    // gets a new presenter.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form used for a single field. It skips the null check, so a null instance fails on the
   * assignment itself.
   */
  public static void injectPresenter(UploadProductFragment instance,
      Provider<UploadProductFragmentContract.UserActionListener> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
