/*
 * Wires SearchActivity's apply button to its onApplyButtonClick method and undoes that wiring on
 * unbind. The constructor keeps both the target and the button so that unbind can clear them.
 */
package com.landeto.bkie.view.home.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.landeto.bkie.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  private View view2131297193;

  public SearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The quoted description appears in the exception findRequiredView raises when the button is
    // missing from the source.
    view = finder.findRequiredView(source, R.id.search_activity_apply_button, "method 'onApplyButtonClick'");
    view2131297193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131297193.setOnClickListener(null);
    view2131297193 = null;

    this.target = null;
  }
}
