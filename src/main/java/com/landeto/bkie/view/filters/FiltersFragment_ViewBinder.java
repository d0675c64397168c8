/*
 * Binding entry point for FiltersFragment: bind hands the target and source to a
 * FiltersFragment_ViewBinding, which is returned as the Unbinder.
 */
package com.landeto.bkie.view.filters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FiltersFragment_ViewBinder implements ViewBinder<FiltersFragment> {
  @Override public Unbinder bind(Finder finder, FiltersFragment target, Object source) {
    return new FiltersFragment_ViewBinding<>(target, finder, source);
  }
}
