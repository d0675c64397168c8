/*
 * Finds HomeFragment's main list, filter list, swipe-refresh and empty views in the given source,
 * assigns them to the fragment's fields, and clears those fields again on unbind.
 */
package com.landeto.bkie.view.home.all;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.landeto.bkie.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  public HomeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws an IllegalStateException naming the field if the
    // id is absent, and the typed variants also fail if the view has the wrong class.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.fragment_home_list, "field 'recyclerView'", RecyclerView.class);
    target.filtersAppliedContainer = finder.findRequiredViewAsType(source, R.id.fragment_home_filters_applied_list, "field 'filtersAppliedContainer'", RecyclerView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.fragment_home_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.homeEmptyView = finder.findRequiredView(source, R.id.fragment_home_empty_list, "field 'homeEmptyView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is set to null last, so a second unbind throws instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.filtersAppliedContainer = null;
    target.swipeRefreshLayout = null;
    target.homeEmptyView = null;

    this.target = null;
  }
}
