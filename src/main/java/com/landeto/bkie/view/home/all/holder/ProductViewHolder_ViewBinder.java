/*
 * Creates the binding object that fills a ProductViewHolder's view fields and its heart click
 * handler, and returns it as the Unbinder that undoes that work.
 */
package com.landeto.bkie.view.home.all.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductViewHolder_ViewBinder implements ViewBinder<ProductViewHolder> {
  @Override public Unbinder bind(Finder finder, ProductViewHolder target, Object source) {
    return new ProductViewHolder_ViewBinding<>(target, finder, source);
  }
}
