/*
 * Shows a sign-up form and validates it when the register button is tapped. It then posts a user
 * request to the user service. On success it stores the returned user through the injected
 * presenter and opens the photo-upload screen. Two toggle flags, for terms and for communications,
 * are shared state: validation reads the terms flag and the request carries both. Form fields are
 * looked up in onCreate, the tick images and terms text are annotation-bound, and the presenter
 * comes from a Dagger component. Cancel either finishes, or on the very first run replaces the
 * task with the navigation drawer screen.
 */
package com.landeto.bkie.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.landeto.bkie.R;
import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.gcm.PushUtils;
import com.landeto.bkie.models.MGM;
import com.landeto.bkie.models.UserRequest;
import com.landeto.bkie.models.UserResponse;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.base.activity.BaseActivity;
import com.landeto.bkie.view.signup.DaggerSignUpActivityComponent;
import com.landeto.bkie.view.signup.SignUpActivityContract;
import com.landeto.bkie.view.signup.SignUpActivityModule;
import com.landeto.bkie.widgets.CustomTextWatcher;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import javax.inject.Inject;

import org.json.JSONObject;

public class RegistrationActivity extends BaseActivity implements SignUpActivityContract.View,
        View.OnClickListener, ConnectionUtils.ConnectionCallbacks {

    ///// ATTRIBUTES

    @BindView(R.id.access_accept_terms_image_view) ImageView termsImageView;
    @BindView(R.id.access_accept_communications_image_view) ImageView communicationsImageView;
    @BindView(R.id.access_accept_terms_text_view) TextView acceptTermsTextView;
    /**
     * Filled by initializeInjection and used only in onSuccess, where it persists the registered
     * user.
     */
    @Inject SignUpActivityContract.UserActionListener presenter;
    private EditText emailEditText,
            firstNameEditText,
            lastNameEditText,
            passwordEditText,
            repeatPasswordEditText;
    /**
     * Flipped by the terms container click; formIsValid refuses registration while it is false,
     * and its value is sent as accepted_terms.
     */
    private boolean termsAccepted = false;
    /**
     * Flipped by the communications container click; it is optional and is sent as
     * accepted_notifications.
     */
    private boolean communicationsAccepted = false;


    ///// ACTIVITY METHODS

    @Override protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        initView();
        // Injection has to happen here, before any registration request can complete and reach
        // presenter.saveUser in onSuccess.
        initializeInjection();

        // Button listeners
        Button cancelButton = (Button) findViewById(R.id.register_cancel_button);
        cancelButton.setOnClickListener(this);
        Button registerButton = (Button) findViewById(R.id.register_register_button);
        registerButton.setOnClickListener(this);

        // Edit texts initialization
        firstNameEditText = (EditText) findViewById(R.id.register_first_name_edittext);
        lastNameEditText = (EditText) findViewById(R.id.register_last_name_edittext);
        emailEditText = (EditText) findViewById(R.id.register_email_edittext);
        passwordEditText = (EditText) findViewById(R.id.register_password_edittext);
        repeatPasswordEditText = (EditText) findViewById(R.id.register_repeat_password_edittext);

        // TextWatchers
        firstNameEditText.addTextChangedListener(new CustomTextWatcher(this, firstNameEditText));
        lastNameEditText.addTextChangedListener(new CustomTextWatcher(this, lastNameEditText));
        emailEditText.addTextChangedListener(new CustomTextWatcher(this, emailEditText));
        passwordEditText.addTextChangedListener(new CustomTextWatcher(this, passwordEditText));
        repeatPasswordEditText
                .addTextChangedListener(new CustomTextWatcher(this, repeatPasswordEditText));

        // Without a movement method, links inside the terms text would show but could not be
        // tapped.
        acceptTermsTextView.setMovementMethod(LinkMovementMethod.getInstance());

        TrackManager.screen(R.string.tracking_screen_register, this);
    }


    ///// METHODS

    /**
     * Checks the form correctness
     *
     * @return boolean
     */
    private boolean formIsValid() {

        // Checks run in a fixed order and stop at the first failure, so each tap shows at most one
        // toast. For example, an empty first name plus a bad email reports only the missing first
        // name.
        if (TextUtils.isEmpty(firstNameEditText.getText())) {

            Utils.showToast(getApplicationContext(), getString(R.string.registration_missing_first_name));
            return false;
        }

        if (TextUtils.isEmpty(lastNameEditText.getText())) {

            Utils.showToast(getApplicationContext(), getString(R.string.registration_missing_last_name));
            return false;
        }

        if (TextUtils.isEmpty(emailEditText.getText())) {

            Utils.showToast(getApplicationContext(), getString(R.string.registration_missing_email));
            return false;
        }

        // Reached only with a non-empty email, so the pattern is always applied to typed text.
        if (!Utils.EMAIL_PATTERN.matcher(emailEditText.getText().toString()).matches()) {

            Utils.showToast(getApplicationContext(), getString(R.string.email_not_valid_error));
            return false;
        }

        if (TextUtils.isEmpty(passwordEditText.getText())) {

            Utils.showToast(getApplicationContext(), getString(R.string.registration_missing_password));
            return false;
        }

        // Exact string comparison, so case or trailing-space differences count as a mismatch. An
        // empty repeat field also fails here, because the password is already known to be
        // non-empty.
        if (!passwordEditText.getText().toString().equals(repeatPasswordEditText.getText().toString
                ())) {

            Utils.showToast(getApplicationContext(), getString(R.string.registration_mismatching_passwords));
            return false;
        }

        // Terms are checked last, so field errors are reported before the terms reminder.
        if (!termsAccepted) {

            Utils.showToast(getApplicationContext(), getString(R.string.must_accept_terms_conditions));
            return false;
        }

        return true;
    }


    ///// REQUEST METHODS

    private void performRegistration() {

        // POSTs the built request with the tag REGISTRATION; this activity receives the outcome
        // through the ConnectionCallbacks methods.
        ConnectionUtils.performRequest(getString(R.string.service_user), getUserRequestModel(),
                "REGISTRATION", this, Request.Method.POST, null);
    }

    private UserRequest getUserRequestModel() {

        UserRequest userRequest = new UserRequest();

        userRequest.setEmail(emailEditText.getText().toString());

        try {

            // The password is sent as SHA1 applied to the result of SHA1, never as typed. Either
            // hashing exception is shown as a short toast, and building continues with the
            // remaining fields.
            userRequest.setPassword(Utils.SHA1(Utils.SHA1(passwordEditText.getText().toString())));
        }

        catch (NoSuchAlgorithmException nsa) {

            Toast.makeText(this, nsa.getMessage(), Toast.LENGTH_SHORT).show();
        }

        catch (UnsupportedEncodingException uee) {

            Toast.makeText(this, uee.getMessage(), Toast.LENGTH_SHORT).show();
        }

        userRequest.setFirst_name(firstNameEditText.getText().toString());
        userRequest.setLast_name(lastNameEditText.getText().toString());
        // Attaches the push registration id from PushUtils so the server can reach this device.
        userRequest.setPush_id(PushUtils.getRegistrationId(this));
        userRequest.setBaseModel(this);

        // Invitation data is optional; when MGM.load returns null, invited_by and promotion_id are
        // left unset.
        MGM mgm = MGM.load(this);

        if (mgm != null) {

            userRequest.setInvited_by(mgm.getInvited_by());
            userRequest.setPromotion_id(mgm.getPromotion_id());
        }

        userRequest.setAccepted_terms(termsAccepted);
        userRequest.setAccepted_notifications(communicationsAccepted);

        return userRequest;
    }

    ///// ON CLICK METHODS

    @Override public void onClick(View view) {

        switch (view.getId()) {

            case R.id.register_register_button:

                if (formIsValid()) {

                    performRegistration();
                }

                break;

            case R.id.register_cancel_button:

                // The preference defaults to true when absent, so the first cancel ever clears it
                // and opens the navigation drawer with the first-request extra in a fresh task.
                // Every later cancel just finishes, returning to the screen below.
                if (Utils.getBooleanFromPreferences(getApplicationContext(), "com.landeto.bkie.IS_FIRST_TIME_VALUE_ENTER", true)) {

                    Utils.setBooleanInPreferences(getApplicationContext(), false, "com.landeto.bkie.IS_FIRST_TIME_VALUE_ENTER");

                    Intent nextIntent = new Intent(RegistrationActivity.this, NavigationDrawerActivity.class);
                    nextIntent.putExtra("com.landeto.bkie.PRODUCTS_FIRST_REQUEST", true); // To let know that is the first time
                    nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(nextIntent);
                    finish();
                }

                else {

                    finish();
                }

                break;
        }
    }

    @OnClick(R.id.access_accept_terms_container)
    public void onTermsContainerViewClick() {

        // Each tap flips the flag and then swaps the tick image to match, which keeps the image
        // and the flag in step.
        termsAccepted = !termsAccepted;

        if (termsAccepted) {

            termsImageView.setImageDrawable(getResources()
                    .getDrawable(R.drawable.tick_on));
        }

        else {

            termsImageView.setImageDrawable(getResources()
                    .getDrawable(R.drawable.tick_off));
        }
    }

    @OnClick(R.id.access_accept_communications_container)
    public void onCommunicationsContainerViewClick() {

        // Same flip-and-redraw pattern as the terms toggle, for the optional communications
        // consent.
        communicationsAccepted = !communicationsAccepted;

        if (communicationsAccepted) {

            communicationsImageView.setImageDrawable(getResources()
                    .getDrawable(R.drawable.tick_on));
        }

        else {

            communicationsImageView.setImageDrawable(getResources()
                    .getDrawable(R.drawable.tick_off));
        }
    }


    ///// CONNECTION CALLBACK METHODS

    @Override public void onSuccess(String service, JSONObject response, Object object) {

        // Parses the raw JSON into UserResponse; its data is the user object passed both to the
        // presenter and to tracking.
        UserResponse userResponse = (UserResponse) ConnectionUtils
                .parseJsonObjectRequestResponse(response.toString(), UserResponse.class, null);

        // Saves the registered user
        presenter.saveUser(userResponse.getData());

        TrackManager.event(R.string.event_registro, this, "user", userResponse.getData());

        Intent nextIntent = new Intent(RegistrationActivity.this, UploadPhotoActivity.class);
        // Clearing the task means back from the photo screen cannot return to this form.
        nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(nextIntent);
        finish();
    }

    @Override public void onFail(String service, VolleyError volleyError) {

    }

    @Override public void onError(Throwable throwable) {

    }

    @Override public void onDisconnected(String service) {

    }


    @Override public void initializeInjection() {

        // Builds the sign-up component from the base activity's use-case component and a module
        // wrapping this view, then fills the @Inject presenter field.
        DaggerSignUpActivityComponent.builder().useCaseComponent(getUseCaseComponent())
                .signUpActivityModule(new SignUpActivityModule(this))
                .build().inject(this);

    }
}
