/*
 * Injects the presenter into ProductDetailActivity by taking one UserActionListener from a
 * provider and assigning it to the activity's presenter field.
 */
package com.landeto.bkie.view.product;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailActivity_MembersInjector implements MembersInjector<ProductDetailActivity> {
  private final Provider<ProductDetailActivityContract.UserActionListener> presenterProvider;

  public ProductDetailActivity_MembersInjector(
      Provider<ProductDetailActivityContract.UserActionListener> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProductDetailActivity> create(
      Provider<ProductDetailActivityContract.UserActionListener> presenterProvider) {
    return new ProductDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProductDetailActivity instance) {
    // Rejects a null activity with a clear message before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static variant that writes the same field without the null check. Each call fetches a new
   * value from the provider.
   */
  public static void injectPresenter(
      ProductDetailActivity instance,
      Provider<ProductDetailActivityContract.UserActionListener> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
