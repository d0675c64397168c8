/*
 * Supplies Butter Knife with a FilterListActivity_ViewBinding, which fills an activity's view
 * fields and apply-button click from the given source.
 */
package com.landeto.bkie.view.filters.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FilterListActivity_ViewBinder implements ViewBinder<FilterListActivity> {
  @Override public Unbinder bind(Finder finder, FilterListActivity target, Object source) {
    return new FilterListActivity_ViewBinding<>(target, finder, source);
  }
}
