/*
 * Binds a HomeParentFragment by creating its view binding, which looks up the views and is
 * returned as the Unbinder that later clears them.
 */
package com.landeto.bkie.view.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeParentFragment_ViewBinder implements ViewBinder<HomeParentFragment> {
  @Override
  public Unbinder bind(Finder finder, HomeParentFragment target, Object source) {
    return new HomeParentFragment_ViewBinding<>(target, finder, source);
  }
}
