/*
 * Looks up the settings layout's views, stores them in the fragment's fields and sends clicks on
 * the two notification containers to the fragment's handlers. The constructor does all the binding
 * at once. unbind reverses it by clearing every field and both click listeners, and it may run
 * only once.
 */
package com.landeto.bkie.view.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.landeto.bkie.R;

public class SettingsFragment_ViewBinding<T extends SettingsFragment> implements Unbinder {
  /**
   * Null after unbind; this also serves as the flag that rejects a second call.
   */
  protected T target;

  /**
   * Kept apart from the fragment field so the listener can still be removed in unbind.
   */
  private View emailNotificationsContainerView;

  private View pushNotificationsContainerView;

  public SettingsFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Looked up as a plain View first because the same view fills the fragment field and also gets
    // the click listener; the description string names both uses for the error raised if the id is
    // missing.
    view = finder.findRequiredView(source, R.id.settings_email_notifications_container, "field 'emailNotificationsContainer' and method 'onEmailNotificationsContainerClick'");
    // castView fails, reporting the field name, if the view it found is not a LinearLayout.
    target.emailNotificationsContainer = finder.castView(view, R.id.settings_email_notifications_container, "field 'emailNotificationsContainer'", LinearLayout.class);
    emailNotificationsContainerView = view;
    // The debouncing base class passes a click on to doClick only when it does not treat it as a
    // repeat of a recent click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailNotificationsContainerClick();
      }
    });
    // Each required lookup throws if the id is missing or the view has a different type, so the
    // layout must contain every one of these views.
    target.emailNotificationsTitleTextView = finder.findRequiredViewAsType(source, R.id.settings_email_notifications_title_text_view, "field 'emailNotificationsTitleTextView'", TextView.class);
    target.emailNotificationsArrowImageView = finder.findRequiredViewAsType(source, R.id.settings_email_notifications_arrow_image_view, "field 'emailNotificationsArrowImageView'", ImageView.class);

    // Same pattern as the email container: one lookup serves the field, the kept reference and the
    // click listener.
    view = finder.findRequiredView(source, R.id.settings_push_notifications_container, "field 'pushNotificationsContainer' and method 'onPushNotificationsContainerClick'");
    target.pushNotificationsContainer = finder.castView(view, R.id.settings_push_notifications_container, "field 'pushNotificationsContainer'", LinearLayout.class);
    pushNotificationsContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPushNotificationsContainerClick();
      }
    });
    target.pushNotificationsTitleTextView = finder.findRequiredViewAsType(source, R.id.settings_push_notifications_title_text_view, "field 'pushNotificationsTitleTextView'", TextView.class);
    target.pushNotificationsArrowImageView = finder.findRequiredViewAsType(source, R.id.settings_push_notifications_arrow_image_view, "field 'pushNotificationsArrowImageView'", ImageView.class);

    // The remaining views only get fields; this binding attaches no listener to them.
    target.deleteAccountSettingsButton = finder.findRequiredViewAsType(source, R.id.settings_delete_account_linear, "field 'deleteAccountSettingsButton'", LinearLayout.class);
    target.changePwSettingsButton = finder.findRequiredViewAsType(source, R.id.settings_change_password_linear, "field 'changePwSettingsButton'", LinearLayout.class);
    target.logoutSettingsButton = finder.findRequiredViewAsType(source, R.id.settings_logout_linear, "field 'logoutSettingsButton'", LinearLayout.class);
    target.userInfoContainer = finder.findRequiredViewAsType(source, R.id.settings_user_info, "field 'userInfoContainer'", LinearLayout.class);
    target.fbSettings = finder.findRequiredViewAsType(source, R.id.settings_fb, "field 'fbSettings'", LinearLayout.class);
    target.mailSettings = finder.findRequiredViewAsType(source, R.id.settings_mail, "field 'mailSettings'", LinearLayout.class);
    target.phoneSettings = finder.findRequiredViewAsType(source, R.id.settings_phone, "field 'phoneSettings'", LinearLayout.class);
    target.chPwTv = finder.findRequiredViewAsType(source, R.id.settings_change_password_text, "field 'chPwTv'", TextView.class);
    target.chPwIv = finder.findRequiredViewAsType(source, R.id.settings_change_password_image, "field 'chPwIv'", ImageView.class);
    target.daTv = finder.findRequiredViewAsType(source, R.id.settings_delete_account_text, "field 'daTv'", TextView.class);
    target.daIv = finder.findRequiredViewAsType(source, R.id.settings_delete_account_image, "field 'daIv'", ImageView.class);
    target.loTv = finder.findRequiredViewAsType(source, R.id.settings_logout_text, "field 'loTv'", TextView.class);
    target.userInfoTextView = finder.findRequiredViewAsType(source, R.id.settings_user_info_text, "field 'userInfoTextView'", TextView.class);
    target.userInfoImageView = finder.findRequiredViewAsType(source, R.id.settings_user_info_image, "field 'userInfoImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields means the fragment no longer holds the views after unbind.
    target.emailNotificationsContainer = null;
    target.emailNotificationsTitleTextView = null;
    target.emailNotificationsArrowImageView = null;

    target.pushNotificationsContainer = null;
    target.pushNotificationsTitleTextView = null;
    target.pushNotificationsArrowImageView = null;

    target.deleteAccountSettingsButton = null;
    target.changePwSettingsButton = null;
    target.logoutSettingsButton = null;
    target.userInfoContainer = null;
    target.fbSettings = null;
    target.mailSettings = null;
    target.phoneSettings = null;
    target.chPwTv = null;
    target.chPwIv = null;
    target.daTv = null;
    target.daIv = null;
    target.loTv = null;
    target.userInfoTextView = null;
    target.userInfoImageView = null;

    // Listeners are removed last, through the references kept here, because the fragment's
    // container fields are already null.
    emailNotificationsContainerView.setOnClickListener(null);
    emailNotificationsContainerView = null;

    pushNotificationsContainerView.setOnClickListener(null);
    pushNotificationsContainerView = null;

    this.target = null;
  }
}
