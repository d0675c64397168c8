/*
 * Binds the simulator dialog's views and OK click: the constructor finds each required view in the
 * source and assigns it to the fragment's fields, and unbind later nulls those fields and removes
 * the click listener. The target is held until unbind, which can run only once.
 */
package com.landeto.bkie.view.aplazame;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.landeto.bkie.R;

public class AplazameSimulatorDialogFragment_ViewBinding<T extends AplazameSimulatorDialogFragment> implements Unbinder {
  protected T target;

  private View view2131296587;

  public AplazameSimulatorDialogFragment_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    target.initialFeeTextView = finder.findRequiredViewAsType(source, R.id.dialog_aplazame_simulator_initial_fee, "field 'initialFeeTextView'", TextView.class);
    target.monthlyFeeTextView = finder.findRequiredViewAsType(source, R.id.dialog_aplazame_simulator_monthly_fee, "field 'monthlyFeeTextView'", TextView.class);
    target.monthSpinner = finder.findRequiredViewAsType(source, R.id.dialog_aplazame_simulator_month_spinner, "field 'monthSpinner'", Spinner.class);
    view2131296587 = finder.findRequiredView(source, R.id.dialog_aplazame_simulator_ok_button, "method 'onOkButtonClick'");
    // DebouncingOnClickListener from ButterKnife filters rapid repeat taps before onOkButtonClick
    // runs.
    view2131296587.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.initialFeeTextView = null;
    target.monthlyFeeTextView = null;
    target.monthSpinner = null;

    view2131296587.setOnClickListener(null);
    view2131296587 = null;

    this.target = null;
  }
}
