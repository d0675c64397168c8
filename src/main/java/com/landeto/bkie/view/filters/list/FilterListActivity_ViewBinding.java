/*
 * Fills a FilterListActivity's list, fast scroller and section indicator fields from the source
 * views and routes clicks on the apply button to onApplyButtonClick(). unbind() reverses this and
 * may be called only once.
 */
package com.landeto.bkie.view.filters.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.landeto.bkie.R;

import xyz.danoz.recyclerviewfastscroller.sectionindicator.title.SectionTitleIndicator;
import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

public class FilterListActivity_ViewBinding<T extends FilterListActivity> implements Unbinder {
  protected T target;

  private View applyFiltersView;

  public FilterListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.filter_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mFastScroller = finder.findRequiredViewAsType(source, R.id.filter_list_fast_scroller, "field 'mFastScroller'", VerticalRecyclerViewFastScroller.class);
    target.mSectionTitleIndicator = finder.findRequiredViewAsType(source, R.id.filter_list_section_title_indicator, "field 'mSectionTitleIndicator'", SectionTitleIndicator.class);
    View view;
    // Each required lookup fails at once if the layout lacks the id; the error text names the
    // field or method that needed it.
    view = finder.findRequiredView(source, R.id.apply_filters, "method 'onApplyButtonClick'");
    applyFiltersView = view;
    // The debouncing listener drops clicks that arrive right after another one, so a single tap
    // applies the filter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onApplyButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks bindings that were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mFastScroller = null;
    target.mSectionTitleIndicator = null;

    applyFiltersView.setOnClickListener(null);
    applyFiltersView = null;

    this.target = null;
  }
}
