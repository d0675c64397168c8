/*
 * Creates the view binding for a settings fragment; call unbind on the returned Unbinder to
 * release the views it looked up.
 */
package com.landeto.bkie.view.settings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingsFragment_ViewBinder implements ViewBinder<SettingsFragment> {
  @Override
  public Unbinder bind(Finder finder, SettingsFragment target, Object source) {
    return new SettingsFragment_ViewBinding<>(target, finder,  source);
  }
}
