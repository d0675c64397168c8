/*
 * Shows the account settings screen and sends each row's tap to another screen, to the presenter
 * or to a Facebook login. onCreateView inflates the layout, hands it to initView, injects the
 * presenter through DaggerSettingsFragmentComponent and registers this fragment as the shared
 * click listener. onResume asks the presenter for the local user, and the answer arrives through
 * setSettingsView. That method stores the user and communications, enables or greys out every
 * account row, and sets the three verification rows. Click handling reads the stored user, and the
 * Facebook flow shares callbackManager with onActivityResult.
 */
package com.landeto.bkie.view.settings;

import com.android.volley.Request;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.landeto.bkie.R;
import com.landeto.bkie.activities.AppInviteActivity;
import com.landeto.bkie.activities.ChangePasswordActivity;
import com.landeto.bkie.activities.ContactActivity;
import com.landeto.bkie.activities.CustomDialogActivity;
import com.landeto.bkie.activities.DeleteAccountActivity;
import com.landeto.bkie.activities.NavigationDrawerActivity;
import com.landeto.bkie.activities.VerifyUserActivity;
import com.landeto.bkie.activities.WebviewActivity;
import com.landeto.bkie.connection.AppController;
import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.base.fragment.BaseFragment;
import com.landeto.bkie.view.checkout.CheckoutActivity;
import com.landeto.bkie.view.settings.notifications.ManageNotificationsActivity;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.zalneto.domain.models.Communications;
import com.zalneto.domain.models.User;

import java.util.Arrays;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsFragment extends BaseFragment implements SettingsFragmentContract.View,
    View.OnClickListener {

  /**
   * Request code for the email verification screen. onActivityResult drops successful results
   * carrying this code and forwards any other code to the Facebook callback manager.
   */
  private static final int EMAIL_VERIFICATION_REQUEST_CODE = 250;

  /**
   * Root view kept from onCreateView. The set*Verification helpers look up their rows in it, so
   * they can only run after inflation.
   */
  private View view;

  /**
   * Last user passed to setSettingsView. While it is null, the fb, phone and mail branches of
   * onClick return without doing anything.
   */
  private User currentUser;
  /**
   * Holds the email and push notification settings. The two notification click handlers do nothing
   * while this object, or the part they need, is null.
   */
  private Communications communications;

  @BindView(R.id.settings_user_info) LinearLayout userInfoContainer;
  @BindView(R.id.settings_user_info_text) TextView userInfoTextView;
  @BindView(R.id.settings_user_info_image) ImageView userInfoImageView;
  @BindView(R.id.settings_email_notifications_container) LinearLayout emailNotificationsContainer;
  @BindView(R.id.settings_email_notifications_title_text_view)
  TextView emailNotificationsTitleTextView;
  @BindView(R.id.settings_email_notifications_arrow_image_view)
  ImageView emailNotificationsArrowImageView;
  @BindView(R.id.settings_push_notifications_container) LinearLayout pushNotificationsContainer;
  @BindView(R.id.settings_push_notifications_title_text_view)
  TextView pushNotificationsTitleTextView;
  @BindView(R.id.settings_push_notifications_arrow_image_view)
  ImageView pushNotificationsArrowImageView;
  @BindView(R.id.settings_change_password_linear) LinearLayout changePwSettingsButton;
  @BindView(R.id.settings_change_password_text) TextView chPwTv;
  @BindView(R.id.settings_change_password_image) ImageView chPwIv;
  @BindView(R.id.settings_delete_account_linear) LinearLayout deleteAccountSettingsButton;
  @BindView(R.id.settings_delete_account_text) TextView daTv;
  @BindView(R.id.settings_delete_account_image) ImageView daIv;
  @BindView(R.id.settings_logout_linear) LinearLayout logoutSettingsButton;
  @BindView(R.id.settings_logout_text) TextView loTv;
  @BindView(R.id.settings_fb) LinearLayout fbSettings;
  @BindView(R.id.settings_mail) LinearLayout mailSettings;
  @BindView(R.id.settings_phone) LinearLayout phoneSettings;

  /**
   * Filled by inject inside initializeInjection. onResume and the logout branch of onClick both
   * call it.
   */
  @Inject SettingsFragmentContract.UserActionListener presenter;
  /**
   * Created fresh each time the Facebook row is tapped for an unverified user, and null before the
   * first such tap.
   */
  private CallbackManager callbackManager;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Keeps the soft keyboard hidden when the settings screen appears.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    this.view = inflater.inflate(R.layout.fragment_settings, container, false);
    // initView receives the inflated view before any bound field below is read.
    initView(this.view);
    // Injection happens here, inside onCreateView, so the presenter is already set when onResume
    // calls it.
    initializeInjection();

    // These rows all share onClick, which tells them apart by view id. The two notification
    // containers are not registered here, because their @OnClick methods handle them.
    this.logoutSettingsButton.setOnClickListener(this);
    this.changePwSettingsButton.setOnClickListener(this);
    this.deleteAccountSettingsButton.setOnClickListener(this);
    ((LinearLayout) view.findViewById(R.id.settings_rate_app_linear)).setOnClickListener(this);
    ((LinearLayout) view.findViewById(R.id.settings_app_invite_linear)).setOnClickListener(this);
    userInfoContainer.setOnClickListener(this);
    fbSettings.setOnClickListener(this);
    mailSettings.setOnClickListener(this);
    phoneSettings.setOnClickListener(this);
    ((LinearLayout) view.findViewById(R.id.settings_privacy_policy_linear)).setOnClickListener(this);
    ((LinearLayout) view.findViewById(R.id.settings_terms_linear)).setOnClickListener(this);
    ((LinearLayout) view.findViewById(R.id.settings_contact_linear)).setOnClickListener(this);


    ((TextView) view.findViewById(R.id.settings_version_app)).setText(Utils.getAppVersion(getActivity()));
    return view;
  }

  @Override public void onResume() {
    super.onResume();
    // Runs on every resume, not only the first one. The user is therefore requested again after
    // each return from a screen this fragment started, such as change password or email
    // verification.
    presenter.getLocalUser();
  }

  @Override public void initializeInjection() {
    DaggerSettingsFragmentComponent.builder()
        .useCaseComponent(getUseCaseComponent())
        .settingsFragmentModule(new SettingsFragmentModule(this))
        .build()
        .inject(this);
  }

  @Override public void onError(Throwable throwable) {
    super.onError(throwable);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled result goes only to the Facebook callback manager, once the Facebook row has
    // made one.
    if (resultCode == Activity.RESULT_CANCELED) {
      if (callbackManager != null) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
      }
      return;
    }

    // A successful result with EMAIL_VERIFICATION_REQUEST_CODE is dropped here. Every other
    // request code, such as the Facebook login started from onClick, goes to callbackManager.
    switch (requestCode) {
      case EMAIL_VERIFICATION_REQUEST_CODE:
        break;
      default:
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * A null user disables every account row, colors its text gray_6, shows the arrow2 drawable and
   * marks all three verifications as not verified. A non-null user enables the rows, uses gray20
   * and arrow, and takes each verification flag from the user. For example, a user with only email
   * verified shows mail as verified with no arrow, while fb and phone show not verified with the
   * enabled arrow.
   */
  @Override public void setSettingsView(User user, Communications communications) {
    currentUser = user;
    this.communications = communications;
    if (user == null) {
      // A disabled view does not react to taps, so with no user none of these rows reach onClick
      // or their @OnClick methods.
      emailNotificationsContainer.setEnabled(false);
      pushNotificationsContainer.setEnabled(false);
      deleteAccountSettingsButton.setEnabled(false);
      changePwSettingsButton.setEnabled(false);
      logoutSettingsButton.setEnabled(false);
      userInfoContainer.setEnabled(false);
      fbSettings.setEnabled(false);
      mailSettings.setEnabled(false);
      phoneSettings.setEnabled(false);
      setFBVerification(false, false);
      setMailVerification(false, false);
      setPhoneVerification(false, false);

      emailNotificationsTitleTextView.setTextColor(getActivity().getResources().getColor(R.color.gray_6));
      emailNotificationsArrowImageView.setImageResource(R.drawable.arrow2);
      pushNotificationsTitleTextView.setTextColor(getActivity().getResources().getColor(R.color.gray_6));
      pushNotificationsArrowImageView.setImageResource(R.drawable.arrow2);
      chPwTv.setTextColor(getActivity().getResources().getColor(R.color.gray_6));
      chPwIv.setImageResource(R.drawable.arrow2);
      daTv.setTextColor(getActivity().getResources().getColor(R.color.gray_6));
      daIv.setImageResource(R.drawable.arrow2);
      loTv.setTextColor(getActivity().getResources().getColor(R.color.gray_6));
      userInfoTextView.setTextColor(getActivity().getResources().getColor(R.color.gray_6));
      userInfoImageView.setImageResource(R.drawable.arrow2);
    } else {
      emailNotificationsContainer.setEnabled(true);
      pushNotificationsContainer.setEnabled(true);
      deleteAccountSettingsButton.setEnabled(true);
      changePwSettingsButton.setEnabled(true);
      logoutSettingsButton.setEnabled(true);
      userInfoContainer.setEnabled(true);
      fbSettings.setEnabled(true);
      mailSettings.setEnabled(true);
      phoneSettings.setEnabled(true);

      emailNotificationsTitleTextView.setTextColor(getActivity().getResources().getColor(R.color.gray20));
      emailNotificationsArrowImageView.setImageResource(R.drawable.arrow);
      pushNotificationsTitleTextView.setTextColor(getActivity().getResources().getColor(R.color.gray20));
      pushNotificationsArrowImageView.setImageResource(R.drawable.arrow);
      chPwTv.setTextColor(getActivity().getResources().getColor(R.color.gray20));
      chPwIv.setImageResource(R.drawable.arrow);
      daTv.setTextColor(getActivity().getResources().getColor(R.color.gray20));
      daIv.setImageResource(R.drawable.arrow);
      loTv.setTextColor(getActivity().getResources().getColor(R.color.gray20));
      userInfoTextView.setTextColor(getActivity().getResources().getColor(R.color.gray20));
      userInfoImageView.setImageResource(R.drawable.arrow);

      setFBVerification(user.isFacebook_verified(), true);
      setPhoneVerification(user.isPhone_number_verified(), true);
      setMailVerification(user.isEmail_verified(), true);
    }
  }

  @Override public void reloadApp() {
    // The presenter may call back after the fragment has left its activity. In that case
    // getActivity is null and nothing starts.
    if (getActivity() != null) {
      Intent intent = new Intent(getActivity(), NavigationDrawerActivity.class);
      // The boolean extra is read by NavigationDrawerActivity under this exact key.
      intent.putExtra("com.landeto.bkie.PRODUCTS_FIRST_REQUEST", true);
      // If a NavigationDrawerActivity is already in the task, CLEAR_TOP removes the activities
      // above it instead of stacking a new copy on top.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      getActivity().startActivity(intent);
    }
  }

  @OnClick(R.id.settings_email_notifications_container)
  public void onEmailNotificationsContainerClick() {
    // Opens the email notification settings with the row's current title as the screen title.
    if (getActivity() != null && communications != null && communications.getEmail() != null) {
      ManageNotificationsActivity
          .start(getActivity(), emailNotificationsTitleTextView.getText().toString(),
              communications.getEmail());
    }
  }

  @OnClick(R.id.settings_push_notifications_container)
  public void onPushNotificationsContainerClick() {
    // Same as the email handler, but for the push part of communications.
    if (getActivity() != null && communications != null && communications.getPush() != null) {
      ManageNotificationsActivity
          .start(getActivity(), pushNotificationsTitleTextView.getText().toString(),
              communications.getPush());
    }
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.settings_logout_linear) {
      // Logout first clears the session's shop cart and cart order, then hands the rest to the
      // presenter.
      AppController.SessionObject.getInstance().setShopCart(null);

      AppController.SessionObject.getInstance().setShopCartOrder(null);
      presenter.logout();
    } else if (v.getId() == R.id.settings_change_password_linear) {
      Intent i = new Intent(getActivity(), ChangePasswordActivity.class);
      // The change password and delete account screens are both started with CLEAR_TOP.
      i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(i);
    } else if (v.getId() == R.id.settings_delete_account_linear) {
      Intent i = new Intent(getActivity(), DeleteAccountActivity.class);
      i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(i);
    } else if (v.getId() == R.id.settings_rate_app_linear) {
      Intent i = new Intent(getActivity(), CustomDialogActivity.class);
      // The extra's value tells CustomDialogActivity which dialog to show.
      i.putExtra("com.landeto.bkie.DIALOG", "com.landeto.bkie.DIALOG_RATE_APP");
      startActivity(i);
    } else if (v.getId() == R.id.settings_app_invite_linear) {
      AppInviteActivity.start(getActivity());
    } else if (v.getId() == R.id.settings_user_info) {
      CheckoutActivity.start(getActivity());
    } else if (v.getId() == R.id.settings_privacy_policy_linear) {
      // The privacy policy and terms rows each build a URL from a service name in string resources
      // and open it in WebviewActivity, with a title from a second string.
      WebviewActivity
          .start(getActivity(), ConnectionUtils.getPostUrlFromServiceName(
              getActivity().getString(R.string.settings_privacy_policy_url)),
              getActivity().getString(R.string.activity_privacy_policy_title));
    } else if (v.getId() == R.id.settings_terms_linear) {
      WebviewActivity
          .start(getActivity(), ConnectionUtils.getPostUrlFromServiceName(
              getActivity().getString(R.string.settings_terms_url)),
              getActivity().getString(R.string.settings_terms_title));
    } else if (v.getId() == R.id.settings_contact_linear) {
      startActivity(new Intent(getActivity(), ContactActivity.class));
    } else if (v.getId() == R.id.settings_fb) {
      // The Facebook, phone and mail branches return early when there is no stored user or when
      // that channel is already verified. Only an unverified channel goes on.
      if (currentUser == null) {
        return;
      }
      if (currentUser.isFacebook_verified()) {
        return;
      }
      TrackManager.event(R.string.event_profile_verify_fb_clicked, getActivity());
      // The SDK is initialized and a new CallbackManager is created on every tap. logOut clears
      // any earlier Facebook session before the login below starts.
      FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
      callbackManager = CallbackManager.Factory.create();
      LoginManager.getInstance().logOut();
      LoginManager.getInstance()
          .registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override public void onSuccess(LoginResult result) {
              String token = result.getAccessToken().getToken();
              // A token counts as usable only if it is longer than one character. An empty or
              // one-character token shows facebook_error_1 instead.
              if (token.length() > 1) {
                // The login result can arrive after the fragment is detached or the user is
                // cleared. In that case nothing is marked and no request is sent.
                if (getActivity() == null || !isAdded() || currentUser == null) {
                  return;
                }
                // Facebook account validated
                currentUser.setFacebook_verified(true);
                // The local flag and the row change before the background verification request is
                // sent. Nothing here waits on, or reacts to, that request's outcome.
                setFBVerification(true, true);
                JSONObject body = new JSONObject();
                try {
                  body.put("facebook_token", result.getAccessToken().getToken());
                  ConnectionUtils.performRequestBackground(
                      getString(R.string.service_verify_user_facebook), body, "",
                      getActivity(), Request.Method.POST, null);
                } catch (JSONException e) {
                  // If the JSON body cannot be built, the error is only tracked, and the row stays
                  // shown as verified.
                  TrackManager.error(e);
                }
              } else {
                Toast.makeText(getActivity(), getString(R.string.facebook_error_1), Toast.LENGTH_LONG).show();
              }
            }

            @Override public void onCancel() {
              Toast.makeText(getActivity(), getString(R.string.facebook_error_2), Toast.LENGTH_LONG).show();
            }

            @Override public void onError(FacebookException error) {
              TrackManager.error(error);
              Toast.makeText(getActivity(), getString(R.string.facebook_error_3), Toast.LENGTH_LONG).show();
            }
          });

      // Starting the login from this fragment makes its result come back to onActivityResult,
      // which passes it to callbackManager and so to the callback registered above.
      LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(
          "public_profile",
          "email",
          "user_location"));

    } else if (v.getId() == R.id.settings_phone) {
      if (currentUser == null) {
        return;
      }
      if (currentUser.isPhone_number_verified()) {
        return;
      }
      // For an unverified phone, a tap only records the tracking event. No screen is opened.
      TrackManager.event(R.string.event_profile_verify_phone_clicked, getActivity());
    } else if (v.getId() == R.id.settings_mail) {
      if (currentUser == null) {
        return;
      }
      if (currentUser.isEmail_verified()) {
        return;
      }
      TrackManager.event(R.string.event_profile_verify_mail_clicked, getActivity());
      Intent i = new Intent(getActivity(), VerifyUserActivity.class);
      // The verification screen's result is dropped by onActivityResult. The user's new state
      // arrives through the presenter when onResume runs again.
      startActivityForResult(i, EMAIL_VERIFICATION_REQUEST_CODE);
    }
  }

  /**
   * Looks up its four views by id on every call instead of using bound fields. verification picks
   * the icon, state text and arrow visibility, and isEnabled only chooses the arrow drawable when
   * the row is unverified. For example, (false, false) shows the off icon, not_verified and a
   * visible arrow2. Unlike the mail and phone helpers, this one styles its labels with text
   * appearances instead of direct colors.
   */
  private void setFBVerification(boolean verification, boolean isEnabled) {
    ImageView imageView = (ImageView) view.findViewById(R.id.settings_fb_icon);
    ImageView arrow = (ImageView) view.findViewById(R.id.settings_fb_image);
    TextView stateText = (TextView) view.findViewById(R.id.settings_fb_text_state);
    TextView text = (TextView) view.findViewById(R.id.settings_fb_text);
    if (verification) {
      imageView.setImageResource(R.drawable.f_b_verificado);
      stateText.setText(R.string.verified);
      arrow.setVisibility(View.GONE);
    } else {
      imageView.setImageResource(R.drawable.f_b_verificado_off);
      stateText.setText(R.string.not_verified);
      arrow.setVisibility(View.VISIBLE);
      arrow.setImageResource(isEnabled ? R.drawable.arrow : R.drawable.arrow2);
    }

    // Both labels get the same verified or unverified style, applied through Utils with this
    // fragment's context.
    Utils.setTextAppearance(text, verification ?
        R.style.Verticals_TextViews_ShopFilterTextVerified :
        R.style.Verticals_TextViews_ShopFilterTextUnverified, getContext());
    Utils.setTextAppearance(stateText, verification ?
        R.style.Verticals_TextViews_ShopFilterTextVerified :
        R.style.Verticals_TextViews_ShopFilterTextUnverified, getContext());
  }

  /**
   * Same layout switch as the Facebook helper, but the two labels are colored directly: gray20
   * when verified and gray_6 when not.
   */
  private void setMailVerification(boolean verification, boolean isEnabled) {
    ImageView imageView = (ImageView) view.findViewById(R.id.settings_mail_icon);
    ImageView arrow = (ImageView) view.findViewById(R.id.settings_mail_image);
    TextView stateText = (TextView) view.findViewById(R.id.settings_mail_text_state);
    TextView text = (TextView) view.findViewById(R.id.settings_mail_text);
    if (verification) {
      imageView.setImageResource(R.drawable.mail_verificado);
      stateText.setText(R.string.verified);
      arrow.setVisibility(View.GONE);
      text.setTextColor(getActivity().getResources().getColor(R.color.gray20));
      stateText.setTextColor(getActivity().getResources().getColor(R.color.gray20));
    } else {
      imageView.setImageResource(R.drawable.mail_verificado_off);
      stateText.setText(R.string.not_verified);
      arrow.setVisibility(View.VISIBLE);
      arrow.setImageResource(isEnabled ? R.drawable.arrow : R.drawable.arrow2);
      text.setTextColor(getActivity().getResources().getColor(R.color.gray_6));
      stateText.setTextColor(getActivity().getResources().getColor(R.color.gray_6));
    }
  }

  /**
   * Same as the mail helper, applied to the phone row's icon, arrow, state text and label.
   */
  private void setPhoneVerification(boolean verification, boolean isEnabled) {
    ImageView imageView = (ImageView) view.findViewById(R.id.settings_phone_icon);
    ImageView arrow = (ImageView) view.findViewById(R.id.settings_phone_image);
    TextView stateText = (TextView) view.findViewById(R.id.settings_phone_text_state);
    TextView text = (TextView) view.findViewById(R.id.settings_phone_text);
    if (verification) {
      imageView.setImageResource(R.drawable.phone_verificado);
      stateText.setText(R.string.verified);
      arrow.setVisibility(View.GONE);
      text.setTextColor(getActivity().getResources().getColor(R.color.gray20));
      stateText.setTextColor(getActivity().getResources().getColor(R.color.gray20));
    } else {
      imageView.setImageResource(R.drawable.phone_verificado_off);
      stateText.setText(R.string.not_verified);
      arrow.setVisibility(View.VISIBLE);
      arrow.setImageResource(isEnabled ? R.drawable.arrow : R.drawable.arrow2);
      text.setTextColor(getActivity().getResources().getColor(R.color.gray_6));
      stateText.setTextColor(getActivity().getResources().getColor(R.color.gray_6));
    }
  }
}
