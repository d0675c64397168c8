/*
 * Connects a SearchesFragment to its layout. The constructor uses the Finder to look up the list,
 * the empty-searches container and the create-search button, then attaches a click handler. unbind
 * undoes each of these steps, and because it clears target at the end, a second call throws.
 */
package com.landeto.bkie.view.searches;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.landeto.bkie.R;

public class SearchesFragment_ViewBinding<T extends SearchesFragment> implements Unbinder {
  protected T target;

  private View view2131297205;

  public SearchesFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The description strings are what the Finder reports if a required view is missing from
    // source.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.searches_list, "field 'recyclerView'", RecyclerView.class);
    target.emptySearchesView = finder.findRequiredView(source, R.id.searches_empty_searches_container, "field 'emptySearchesView'");
    // The button is kept in a field only so that unbind can detach its listener.
    view2131297205 = finder.findRequiredView(source, R.id.searches_create_search_button, "method 'onMarkAsSoldButtonClick'");
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, so the
    // fragment's handler runs once per burst.
    view2131297205.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMarkAsSoldButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.emptySearchesView = null;

    view2131297205.setOnClickListener(null);
    view2131297205 = null;

    this.target = null;
  }
}
