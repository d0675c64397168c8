/*
 * Finds the view with id manage_notifications_list in source and stores it as a RecyclerView in
 * the activity's recyclerView field. unbind clears that field and drops the held activity.
 */
package com.landeto.bkie.view.settings.notifications;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.landeto.bkie.R;

public class ManageNotificationsActivity_ViewBinding<T extends ManageNotificationsActivity> implements Unbinder {
  protected T target;

  public ManageNotificationsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.manage_notifications_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
