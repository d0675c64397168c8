/*
 * Signs a user in with email and password, then opens the screen chosen by the extras it was
 * started with. onCreate injects the presenter, wires the buttons and text watchers, and records
 * the screen view. The login button validates the form, builds a request holding the doubly hashed
 * password and the push id, and posts it through ConnectionUtils under the tag "LOGIN", with this
 * activity as the callback. On success, the user is saved through the presenter, the login is
 * tracked and the session's cached products response is cleared before navigating.
 */
package com.landeto.bkie.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.landeto.bkie.R;
import com.landeto.bkie.connection.AppController;
import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.gcm.PushUtils;
import com.landeto.bkie.models.LoginRequest;
import com.landeto.bkie.models.UserResponse;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.base.activity.BaseActivity;
import com.landeto.bkie.view.login.DaggerLoginActivityComponent;
import com.landeto.bkie.view.login.LoginActivityContract;
import com.landeto.bkie.view.login.LoginActivityModule;
import com.landeto.bkie.view.product.ProductDetailActivity;
import com.landeto.bkie.widgets.CustomTextWatcher;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Login activity to perform login process to access to protected parts of application.
 */
public class LoginActivity extends BaseActivity implements LoginActivityContract.View, View.OnClickListener, ConnectionUtils.ConnectionCallbacks {

    /**
     * Set by initializeInjection, so it is null until onCreate has made that call.
     */
    @Inject
    LoginActivityContract.UserActionListener presenter;
    private EditText passwordEditText;
    private EditText emailEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        // Injection runs straight after setContentView, before any click can lead to onSuccess
        // using the presenter.
        initializeInjection();

        Utils.setUpStatusBarWithStyle(this, R.style.Verticals_Colors_statusBar);

        passwordEditText = (EditText) findViewById(R.id.activity_login_password_edittext);
        // Password inputs otherwise use a monospace face; this keeps the field in the default
        // typeface.
        passwordEditText.setTypeface(Typeface.DEFAULT);
        emailEditText = (EditText) findViewById(R.id.activity_login_email_edittext);
        emailEditText.addTextChangedListener(new CustomTextWatcher(this, emailEditText));
        passwordEditText.addTextChangedListener(new CustomTextWatcher(this, passwordEditText));
        emailEditText.addTextChangedListener(new CustomTextWatcher(this, emailEditText));

        Button loginCancelButton = (Button) findViewById(R.id.login_cancel_button);

        loginCancelButton.setOnClickListener(this);

        Button loginButton = (Button) findViewById(R.id.activity_login_login_button);
        Button registerButton = (Button) findViewById(R.id.activity_login_register_button);
        Button passwordButton = (Button) findViewById(R.id.forgot_password_button);

        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        passwordButton.setOnClickListener(this);

        TrackManager.screen(R.string.tracking_screen_login, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_login_login_button:
                // A request is sent only when formIsValid passes; otherwise it has already shown a
                // toast.
                if (formIsValid()) {
                    performLogin();
                }
                break;

            case R.id.activity_login_register_button:
                startActivity(new Intent(this, RegistrationActivity.class));
                break;

            case R.id.forgot_password_button:
                startActivity(new Intent(this, ForgotPasswordActivity.class));
                break;

            case R.id.login_cancel_button:

                // A missing preference counts as the first time. On the first cancel, the flag is
                // cleared and the drawer opens in a fresh task with the first products request
                // flagged; later cancels only close this screen.
                if (Utils.getBooleanFromPreferences(getApplicationContext(), "com.landeto.bkie.IS_FIRST_TIME_VALUE_ENTER", true)) {
                    Utils.setBooleanInPreferences(getApplicationContext(), false, "com.landeto.bkie.IS_FIRST_TIME_VALUE_ENTER");
                    Intent intent = new Intent(this, NavigationDrawerActivity.class);
                    intent.putExtra("com.landeto.bkie.PRODUCTS_FIRST_REQUEST", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                finish();
                break;
        }
    }

    public void performLogin() {
        // Posts to the login service with the tag "LOGIN", which onSuccess checks before handling
        // the response.
        ConnectionUtils.performRequest(getString(R.string.service_login), getLoginRequestModel(), "LOGIN", this, Request.Method.POST, null);
    }

    private LoginRequest getLoginRequestModel() {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setEmail(emailEditText.getText().toString());
        try {
            // The typed password is hashed with Utils.SHA1 and that result is hashed again. If
            // hashing throws, a toast is shown and the request is still returned without a
            // password.
            loginRequest.setPassword(Utils.SHA1(Utils.SHA1(passwordEditText.getText().toString())));
        } catch (NoSuchAlgorithmException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        } catch (UnsupportedEncodingException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Attaches the push registration id from PushUtils.
        loginRequest.setPush_id(PushUtils.getRegistrationId(this));
        loginRequest.setBaseModel(this);
        return loginRequest;
    }

    private boolean formIsValid() {
        // Checks run in order and stop at the first failure: an empty email shows the
        // missing-email toast, "abc" fails the pattern and shows the not-valid toast, and a valid
        // email with an empty password shows the missing-password toast.
        final boolean emailIsValid = Utils.EMAIL_PATTERN.matcher(emailEditText.getText().toString()).matches();
        if (TextUtils.isEmpty(emailEditText.getText())) {
            Utils.showToast(getApplicationContext(), getString(R.string.missing_email_error));
            return false;
        } else if (!emailIsValid) {
            Utils.showToast(getApplicationContext(), getString(R.string.email_not_valid_error));
            return false;
        } else if (TextUtils.isEmpty(passwordEditText.getText())) {
            Utils.showToast(getApplicationContext(), getString(R.string.missing_password_error));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onSuccess(String requestTag, JSONObject jsonObject, Object data) {
        // Responses with any other tag are ignored.
        if (requestTag.equals("LOGIN")) {
            final String jsonString = jsonObject.toString();
            UserResponse userResponse = (UserResponse) ConnectionUtils.parseJsonObjectRequestResponse(jsonString, UserResponse.class, null);
            presenter.saveUser(userResponse.getData());

            TrackManager.event(R.string.event_login, this, "user", userResponse.getData());

            // Drops the products response cached in the session.
            AppController.SessionObject.getInstance().setProductsResponse(null);

            final String productId = getIntent().getStringExtra("com.landeto.bkie.EXTRAS_PRODUCT_ID");
            final String menuReferrer = getIntent().getStringExtra("com.landeto.bkie.MENU_REFERRER");
            final String profileId = getIntent().getStringExtra("com.landeto.bkie.PROFILE_ID");
            final String shopId = getIntent().getStringExtra("com.landeto.bkie.PRODUCT_SHOP_SELECTED");

            // The extras decide the destination and the first match wins: profile, then product,
            // then shop, then menu referrer, otherwise the drawer. CLEAR_TOP reuses an existing
            // instance of the target in the back stack and removes the screens above it.
            if (profileId != null) {
                Intent intent = new Intent(this, ProfileActivity.class);
                intent.putExtra("com.landeto.bkie.PROFILE_ID", getIntent().getStringExtra("com.landeto.bkie.PROFILE_ID"));
                intent.putExtra("com.landeto.bkie.ITS_MY_PROFILE", getIntent().getBooleanExtra("com.landeto.bkie.ITS_MY_PROFILE", true));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else if (productId != null) {
                ProductDetailActivity.start(this, productId, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
            } else if (shopId != null) {
                Intent intent = new Intent(this, ShopDetailActivity.class);
                // ShopDetailActivity receives the shop id under the EXTRAS_PRODUCT_ID key.
                intent.putExtra("com.landeto.bkie.EXTRAS_PRODUCT_ID", getIntent().getStringExtra("com.landeto.bkie.PRODUCT_SHOP_SELECTED"));
                intent.putExtra("com.landeto.bkie.ITS_MY_PRODUCT", getIntent().getBooleanExtra("com.landeto.bkie.ITS_MY_PRODUCT", false));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else if (menuReferrer != null) {
                Intent intent = new Intent(this, NavigationDrawerActivity.class);
                intent.putExtra("com.landeto.bkie.PRODUCTS_FIRST_REQUEST", true);
                intent.putExtra("com.landeto.bkie.MENU_REFERRER", getIntent().getStringExtra("com.landeto.bkie.MENU_REFERRER"));
                // NEW_TASK with CLEAR_TASK replaces the whole task, so Back cannot return to the
                // login screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, NavigationDrawerActivity.class);
                intent.putExtra("com.landeto.bkie.PRODUCTS_FIRST_REQUEST", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onFail(String requestTag, VolleyError volleyError) {

    }

    @Override
    public void initializeInjection() {
        // Builds the login component from the base activity's use-case component and a module
        // holding this view, then fills the presenter field.
        DaggerLoginActivityComponent.builder()
                .useCaseComponent(getUseCaseComponent())
                .loginActivityModule(new LoginActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onDisconnected(String requestTag) {

    }

    @Override
    public void onError(Throwable throwable) {

    }
}
