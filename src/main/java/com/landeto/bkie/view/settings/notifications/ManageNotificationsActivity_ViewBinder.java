/*
 * Binds ManageNotificationsActivity's views by creating a ManageNotificationsActivity_ViewBinding
 * for the target, and returns it as the Unbinder.
 */
package com.landeto.bkie.view.settings.notifications;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ManageNotificationsActivity_ViewBinder implements ViewBinder<ManageNotificationsActivity> {
  @Override
  public Unbinder bind(Finder finder, ManageNotificationsActivity target, Object source) {
    return new ManageNotificationsActivity_ViewBinding<>(target, finder, source);
  }
}
