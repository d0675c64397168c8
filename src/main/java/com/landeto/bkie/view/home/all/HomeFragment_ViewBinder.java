/*
 * Connects ButterKnife's bind call for HomeFragment to HomeFragment_ViewBinding, whose constructor
 * does the view lookups and whose unbind clears them.
 */
package com.landeto.bkie.view.home.all;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeFragment_ViewBinder implements ViewBinder<HomeFragment> {
  @Override
  public Unbinder bind(Finder finder, HomeFragment target, Object source) {
    return new HomeFragment_ViewBinding<>(target, finder, source);
  }
}
