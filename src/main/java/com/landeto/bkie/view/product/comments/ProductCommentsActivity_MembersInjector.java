/*
 * Sets the activity's presenter field from a provider, so that field must stay visible within the
 * package for the direct assignment. injectMembers rejects a null activity before touching it,
 * while the static injectPresenter has no such check.
 */
package com.landeto.bkie.view.product.comments;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductCommentsActivity_MembersInjector
    implements MembersInjector<ProductCommentsActivity> {
  private final Provider<ProductCommentsActivityContract.UserActionListener> presenterProvider;

  public ProductCommentsActivity_MembersInjector(
      Provider<ProductCommentsActivityContract.UserActionListener> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProductCommentsActivity> create(
      Provider<ProductCommentsActivityContract.UserActionListener> presenterProvider) {
    return new ProductCommentsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProductCommentsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls the provider on every injection; with the component's DoubleCheck provider, that
    // returns the same presenter each time.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ProductCommentsActivity instance,
      Provider<ProductCommentsActivityContract.UserActionListener> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
