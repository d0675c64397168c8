/*
 * Binds the activity's main button and sends its clicks to onMainButtonClick. The constructor
 * stores the found view in target.mainButton and keeps its own reference, so unbind can remove the
 * click listener. unbind must run at most once: it clears target, and a second call throws.
 */
package com.landeto.bkie.view.searches.management;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.landeto.bkie.R;

public class ManageSavedSearchActivity_ViewBinding<T extends ManageSavedSearchActivity> implements Unbinder {
  protected T target;

  private View mainButtonView;

  public ManageSavedSearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mainButton = finder.castView(view = finder.findRequiredView(source, R.id.activity_manage_saved_search_main_button, "field 'mainButton' and method 'onMainButtonClick'"), R.id.activity_manage_saved_search_main_button, "field 'mainButton'", Button.class);
    mainButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMainButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is cleared as the last step of unbind, a null here means the bindings were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainButton = null;

    mainButtonView.setOnClickListener(null);
    mainButtonView = null;

    this.target = null;
  }
}
