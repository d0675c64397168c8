/*
 * Assigns the fragment's pager and slidingTabs fields from the views found under source, failing
 * if either id is missing or has the wrong type. unbind clears both fields again.
 */
package com.landeto.bkie.view.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.landeto.bkie.widgets.NonSwipeableViewPager;
import com.landeto.bkie.widgets.SlidingTabLayout;

public class HomeParentFragment_ViewBinding<T extends HomeParentFragment> implements Unbinder {
  protected T target;

  public HomeParentFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.pager = finder.findRequiredViewAsType(source, com.landeto.bkie.R.id.fragment_explore_pager_container, "field 'pager'", NonSwipeableViewPager.class);
    target.slidingTabs = finder.findRequiredViewAsType(source, com.landeto.bkie.R.id.sliding_tabs, "field 'slidingTabs'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pager = null;
    target.slidingTabs = null;

    this.target = null;
  }
}
