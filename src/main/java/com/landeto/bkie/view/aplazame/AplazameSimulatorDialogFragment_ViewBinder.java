/*
 * Plugs the simulator dialog into ButterKnife binding, handing each bind call to a new
 * AplazameSimulatorDialogFragment_ViewBinding that does the actual lookups.
 */
package com.landeto.bkie.view.aplazame;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AplazameSimulatorDialogFragment_ViewBinder
    implements ViewBinder<AplazameSimulatorDialogFragment> {
  @Override public Unbinder bind(Finder finder, AplazameSimulatorDialogFragment target,
      Object source) {
    return new AplazameSimulatorDialogFragment_ViewBinding<>(target, finder, source);
  }
}
