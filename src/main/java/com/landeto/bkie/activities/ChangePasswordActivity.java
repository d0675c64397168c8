/*
 * Lets the user change their password. The send button validates the three fields locally, then
 * posts the current and new passwords, each hashed, to the password-change service. On success the
 * server's message is shown and the screen closes; the failure and disconnect callbacks do
 * nothing. The repeat field is only used for validation and is never sent.
 */
package com.landeto.bkie.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.landeto.bkie.R;
import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.models.PWChangeRequest;
import com.landeto.bkie.models.PWChangeResponse;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.base.activity.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener, ConnectionUtils.ConnectionCallbacks {

    /**
     * Current password, new password and its repetition, read only when the send button is
     * clicked.
     */
    private EditText pwField;
    private EditText newPwField;
    private EditText repeatNewPwField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        initView();
        setToolbarBackButton();
        setToolbarTitle(getString(R.string.change_password));
        findViewById(R.id.change_password_send_button).setOnClickListener(this);

        pwField = (EditText) findViewById(R.id.change_password_current_password_edittext);
        newPwField = (EditText) findViewById(R.id.change_password_new_password_edittext);
        repeatNewPwField = (EditText) findViewById(R.id.change_password_repeat_new_password_edittext);

        TrackManager.screen(R.string.tracking_screen_restore_pass, this);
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
    public void onClick(View v) {
        // The request is sent only when every check in formIsValid passes.
        if (v.getId() == R.id.change_password_send_button) {
            if (formIsValid()){
                performChangePassword();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home acts as back; any other item is passed to the base class.
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void performChangePassword(){
        // POSTs the model built from the fields under a fixed request tag.
        ConnectionUtils.performRequest(getString(R.string.service_pwchange), getPWChangeRequestModel(),
                "com.landeto.bkie.PWCHANGE_REQUEST_IDENTIFIER", this, Request.Method.POST, null);
    }

    private PWChangeRequest getPWChangeRequestModel(){
        PWChangeRequest request = new PWChangeRequest();

        try {
            // Each password is hashed twice with Utils.SHA1, the second hash taken over the output
            // of the first. If hashing throws, the exception message is shown as a toast and the
            // model is still returned with whatever fields were set before the throw.
            request.setOld_password(Utils.SHA1(Utils.SHA1(pwField.getText().toString())));
            request.setNew_password(Utils.SHA1(Utils.SHA1(newPwField.getText().toString())));
        } catch (NoSuchAlgorithmException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        } catch (UnsupportedEncodingException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // The activity is handed to setBaseModel before the model is returned.
        request.setBaseModel(this);
        return request;
    }

    /**
     * Validates the form
     * @return true if the form is valid, else return false.
     */
    private boolean formIsValid() {
        // Checks run in order and stop at the first failure, showing only that message; e.g. with
        // all fields filled, a new password "abc" and a repeat of "abd" gives the mismatch
        // message.
        if (TextUtils.isEmpty(pwField.getText())) {
            Utils.showToast(getApplicationContext(), getString(R.string.missing_current_pw_error));
            return false;
        } else if (TextUtils.isEmpty(newPwField.getText())) {
            Utils.showToast(getApplicationContext(), getString(R.string.missing_new_pw_error));
            return false;
        } else if (TextUtils.isEmpty(repeatNewPwField.getText())) {
            Utils.showToast(getApplicationContext(), getString(R.string.missing_repeat_new_pw_error));
            return false;
        } else if (!newPwField.getText().toString().equals(repeatNewPwField.getText().toString())) {
            Utils.showToast(getApplicationContext(), getString(R.string.passwords_mismatch));
            return false;
        }

        return true;
    }

    @Override
    public void onSuccess(String requestTag, JSONObject response, Object tag) {
        // The reply is parsed and its message shown, then onBackPressed closes the screen.
        PWChangeResponse pwChangeResponse = (PWChangeResponse)
                ConnectionUtils.parseJsonObjectRequestResponse(response.toString(), PWChangeResponse.class, null);
        Utils.showToast(ChangePasswordActivity.this, pwChangeResponse.getResponse().getMessage());
        onBackPressed();
    }

    @Override
    public void onFail(String requestTag, VolleyError error) {

    }

    @Override
    public void onDisconnected(String requestTag) {

    }
}
