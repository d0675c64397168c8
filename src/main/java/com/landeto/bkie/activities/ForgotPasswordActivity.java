/*
 * Collects an email address, checks it, and posts a password-recovery request. When the server
 * answers, it shows the server's message and leaves the screen. A tap on the send button runs
 * formIsValid. If the check passes, performPWRecover builds a PWRecoverRequest from the field. It
 * sends the request through ConnectionUtils with this activity as the callback receiver, and
 * onSuccess parses the reply.
 */
package com.landeto.bkie.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.landeto.bkie.R;
import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.models.PWRecoverRequest;
import com.landeto.bkie.models.PWRecoverResponse;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.base.activity.BaseActivity;

import org.json.JSONObject;

/**
 * Forgot pass activity
 */
public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener, ConnectionUtils.ConnectionCallbacks {

    private EditText emailField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        initView();
        setToolbarBackButton();
        setToolbarTitle(getString(R.string.restore_password));
        ((Button) findViewById(R.id.forgot_password_send_button)).setOnClickListener(this);
        // Read only on paths that start from a click, so it is set before either of them can run.
        emailField = (EditText) findViewById(R.id.forgot_password_email_edittext);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the send button is handled; clicks from any other view id fall through and do
            // nothing.
            case R.id.forgot_password_send_button:
                // On failure formIsValid has already shown the matching toast, so no request is
                // sent and the user stays on the form.
                if (formIsValid()) {
                    performPWRecover();
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar back arrow acts the same as the system back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void performPWRecover() {
        // The tag string comes back to the callbacks as requestTag; the request goes out as POST.
        ConnectionUtils.performRequest(getString(R.string.service_pwrecover),
                getPWRecoverRequestModel(),
                "com.landeto.bkie.PWRECOVER_REQUEST_IDENTIFIER",
                this,
                Request.Method.POST,
                null);
    }

    private PWRecoverRequest getPWRecoverRequestModel() {
        PWRecoverRequest pwRecoverRequest = new PWRecoverRequest();
        // The email is sent exactly as typed, untrimmed, and is the same text formIsValid checked
        // just before.
        pwRecoverRequest.setEmail(emailField.getText().toString());
        pwRecoverRequest.setBaseModel(this);
        return pwRecoverRequest;
    }

    private boolean formIsValid() {
        // The pattern result is computed first but only used after the empty check, so "" reports
        // missing_email_error while non-empty text the pattern rejects reports
        // email_not_valid_error.
        boolean email_pattern_matches = Utils.EMAIL_PATTERN.matcher(emailField.getText().toString()).matches();

        if (TextUtils.isEmpty(emailField.getText())) {
            Utils.showToast(getApplicationContext(), getString(R.string.missing_email_error));
            return false;
        } else if (!email_pattern_matches) {
            Utils.showToast(getApplicationContext(), getString(R.string.email_not_valid_error));
            return false;
        } else {
            return true;
        }
    }

    /**
     * No action is taken when the connection is lost, so the form simply stays as it is.
     */
    @Override
    public void onDisconnected(String requestTag) {

    }

    /**
     * No message is shown on failure and the screen stays open.
     */
    @Override
    public void onFail(String requestTag, VolleyError error) {

    }

    @Override
    public void onSuccess(String requestTag, JSONObject response, Object data) {
        // The JSON reply is turned back into a string and mapped onto PWRecoverResponse, whose
        // nested response carries the text shown to the user.
        PWRecoverResponse recoverResponse = (PWRecoverResponse) ConnectionUtils.parseJsonObjectRequestResponse(response.toString(), PWRecoverResponse.class, null);
        Utils.showToast(this, recoverResponse.getResponse().getMessage());
        onBackPressed();
    }
}
