/*
 * Shows the email-verification fragment under a toolbar with a back button and acts on its two
 * buttons. Verify posts to the verification service with this activity as the callback; a
 * successful answer shows the server's message and closes with RESULT_OK.
 */
package com.landeto.bkie.activities;

import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.landeto.bkie.R;
import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.fragments.VerifyMailFragment;
import com.landeto.bkie.models.BaseModelRequest;
import com.landeto.bkie.models.BaseModelResponse;
import com.landeto.bkie.view.base.activity.BaseActivity;
import com.landeto.bkie.view.checkout.CheckoutActivity;

import org.json.JSONObject;

/**
 * Hosts VerifyMailFragment. "Verify" asks the server to send the verification email again and
 * returns RESULT_OK; "change email" opens the user data form, where the email is edited.
 */
public class VerifyUserActivity extends BaseActivity implements VerifyMailFragment.OnFragmentInteractionListener,
        ConnectionUtils.ConnectionCallbacks {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_user);

        initView();
        setToolbarBackButton();
        setToolbarTitle(getString(R.string.verify_mail_toolbar_title));

        // After a recreation the fragment manager brings back the existing fragment, so it is only
        // added on the first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.verify_user_container, new VerifyMailFragment())
                    .commit();
        }
    }

    @Override
    public void onVerifyMailClicked() {
        BaseModelRequest request = new BaseModelRequest();
        request.setBaseModel(this);
        // The answer arrives in onSuccess under this request tag.
        ConnectionUtils.performRequest(getString(R.string.service_verify_user_email), request,
                "com.landeto.bkie.VERIFY_EMAIL_REQUEST_IDENTIFIER", this, Request.Method.POST, null);
    }

    @Override
    public void onChangeEmailClicked() {
        CheckoutActivity.start(this);
        // Finishing without setResult hands the caller RESULT_CANCELED, unlike a successful
        // verification.
        finish();
    }

    @Override
    public void onSuccess(String requestTag, JSONObject response, Object data) {
        BaseModelResponse verifyResponse = ConnectionUtils.parseJsonObjectRequestResponse(response.toString(),
                BaseModelResponse.class, null);
        // The toast text is whatever message the server put in its response.
        showToast(verifyResponse.getResponse().getMessage());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFail(String requestTag, VolleyError volleyError) {

    }

    @Override
    public void onDisconnected(String requestTag) {

    }
}
