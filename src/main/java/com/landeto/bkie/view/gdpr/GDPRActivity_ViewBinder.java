/*
 * Attaches GDPRActivity's views by creating a GDPRActivity_ViewBinding for the given target and
 * source, and the returned Unbinder undoes that binding.
 */
package com.landeto.bkie.view.gdpr;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GDPRActivity_ViewBinder implements ViewBinder<GDPRActivity> {
  @Override
  public Unbinder bind(Finder finder, GDPRActivity target, Object source) {
    return new GDPRActivity_ViewBinding<>(target, finder, source);
  }
}
