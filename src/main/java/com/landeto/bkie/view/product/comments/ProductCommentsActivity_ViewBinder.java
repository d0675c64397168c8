/*
 * Gives ButterKnife a binding for the activity by building a ProductCommentsActivity_ViewBinding,
 * which does all the view lookups.
 */
package com.landeto.bkie.view.product.comments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductCommentsActivity_ViewBinder
    implements ViewBinder<ProductCommentsActivity> {
  @Override
  public Unbinder bind(Finder finder, ProductCommentsActivity target, Object source) {
    return new ProductCommentsActivity_ViewBinding<>(target, finder, source);
  }
}
