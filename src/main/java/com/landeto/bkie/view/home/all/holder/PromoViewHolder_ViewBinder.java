/*
 * Creates the binding object that fills a PromoViewHolder's view fields, and returns it as the
 * Unbinder that clears them again.
 */
package com.landeto.bkie.view.home.all.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PromoViewHolder_ViewBinder implements ViewBinder<PromoViewHolder> {
  @Override public Unbinder bind(Finder finder, PromoViewHolder target, Object source) {
    return new PromoViewHolder_ViewBinding<>(target, finder, source);
  }
}
