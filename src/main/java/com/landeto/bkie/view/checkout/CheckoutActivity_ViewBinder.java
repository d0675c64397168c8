/*
 * Connects CheckoutActivity to ButterKnife by creating a CheckoutActivity_ViewBinding, whose
 * Unbinder later releases the bound views.
 */
package com.landeto.bkie.view.checkout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckoutActivity_ViewBinder implements ViewBinder<CheckoutActivity> {
  @Override
  public Unbinder bind(Finder finder, CheckoutActivity target, Object source) {
    return new CheckoutActivity_ViewBinding<>(target, finder, source);
  }
}
