/*
 * Binds a CategoriesFragment's annotated views by returning a CategoriesFragment_ViewBinding built
 * from the target, finder and source.
 */
package com.landeto.bkie.view.home.categories;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CategoriesFragment_ViewBinder implements ViewBinder<CategoriesFragment> {
  @Override
  public Unbinder bind(Finder finder, CategoriesFragment target, Object source) {
    return new CategoriesFragment_ViewBinding<>(target, finder, source);
  }
}
