package com.landeto.bkie.fragments;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.landeto.bkie.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class NavigationDrawerFragment_ViewBinding<T extends NavigationDrawerFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the view is missing from the layout or has another type; the quoted
   * field name appears in that message.
   */
  public NavigationDrawerFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.userImage = finder.findRequiredViewAsType(source, R.id.menu_user_image, "field 'userImage'", RoundedImageView.class);
    target.rowNoUserAccount = finder.findRequiredViewAsType(source, R.id.menu_row_no_user_account, "field 'rowNoUserAccount'", RelativeLayout.class);
    target.rowUserAccount = finder.findRequiredViewAsType(source, R.id.menu_row_user_account, "field 'rowUserAccount'", LinearLayout.class);
    target.menuUsernameTextView = finder.findRequiredViewAsType(source, R.id.menu_user_name, "field 'menuUsernameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userImage = null;
    target.rowNoUserAccount = null;
    target.rowUserAccount = null;
    target.menuUsernameTextView = null;

    this.target = null;
  }
}
