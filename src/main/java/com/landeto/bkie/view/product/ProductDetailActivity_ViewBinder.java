/*
 * Binds ProductDetailActivity's views by creating a ProductDetailActivity_ViewBinding from the
 * target, finder and source, returned as its Unbinder.
 */
package com.landeto.bkie.view.product;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductDetailActivity_ViewBinder implements ViewBinder<ProductDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ProductDetailActivity target, Object source) {
    return new ProductDetailActivity_ViewBinding<>(target, finder, source);
  }
}
