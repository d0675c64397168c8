/*
 * Lets the user type a free-text reason and posts it as a report against either a user or a
 * product. Which one is chosen by the id extra that is non-empty in the launching intent. The user
 * id is checked first, both in onCreate for the toolbar title and in onClick for the request, so
 * when both ids are present the report targets the user. The report type also comes from the
 * intent, and the chosen id is appended to the service path. On success the server's message is
 * shown and the screen goes back; the toolbar home button also goes back.
 */
package com.landeto.bkie.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.landeto.bkie.R;
import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.models.ReportProductRequest;
import com.landeto.bkie.models.ReportResponse;
import com.landeto.bkie.models.ReportUserRequest;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.base.activity.BaseActivity;

import org.json.JSONObject;

public class ReportOtherActivity extends BaseActivity implements View.OnClickListener,
        ConnectionUtils.ConnectionCallbacks {

    ///// ATTRIBUTES

    private Button report_enter_button;
    private EditText report_reason_input;
    private Toolbar toolbar;


    ///// ACTIVITY METHODS

    @Override protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_report_other);

        initView();

        setToolbarBackButton();

        // An empty-string default makes a missing key and an empty id behave the same; if neither
        // id is set, no title is applied here.
        if (!getIntent().getExtras()
                .getString("com.landeto.bkie.EXTRAS_REPORT_USER_ID", "").equals("")) {

            setToolbarTitle(getString(R.string.title_activity_report_user));
        }

        else if (!getIntent().getExtras().getString("com.landeto.bkie.EXTRAS_PRODUCT_ID", "").equals("")) {

            setToolbarTitle(getString(R.string.title_activity_report_product));
        }

        report_enter_button = (Button) findViewById(R.id.report_enter_button);
        report_enter_button.setOnClickListener(this);

        report_reason_input = (EditText) findViewById(R.id.report_reason_input);
    }

    @Override protected void onResume() {

        super.onResume();
    }

    @Override protected void onPause() {

        super.onPause();
    }


    ///// REQUEST METHODS

    private ReportUserRequest getReportUserRequestModel() {

        ReportUserRequest reportUserRequest = new ReportUserRequest();

        // The type is copied from the launching intent, and the comment is whatever reason was
        // typed, possibly empty.
        reportUserRequest.setType(getIntent().getExtras().getString(
                "com.landeto.bkie.EXTRAS_REPORT_TYPE"));
        reportUserRequest.setComment(report_reason_input.getText().toString());

        return reportUserRequest;
    }

    private void performReportUser() {

        // The URL is the service path with the user id appended directly, e.g. the path followed
        // by 42 for id 42; replies arrive tagged REPORTUSER.
        ConnectionUtils.performRequest(getString(R.string.service_reportuser) + getIntent().getExtras().getString
                        ("com.landeto.bkie.EXTRAS_REPORT_USER_ID"), getReportUserRequestModel(),
                "REPORTUSER", this, Request.Method.POST, null);
    }

    private ReportProductRequest getReportProductRequestModel() {

        ReportProductRequest reportProductRequest = new ReportProductRequest();

        reportProductRequest.setType(getIntent().getExtras().getString(
                "com.landeto.bkie.EXTRAS_REPORT_TYPE"));
        reportProductRequest.setComment(report_reason_input.getText().toString());

        return reportProductRequest;
    }

    private void performReportProduct() {

        // Same as the user report, but the product id is appended to the product service path and
        // replies are tagged REPORTPRODUCT.
        ConnectionUtils.performRequest(getString(R.string.service_reportproduct) +
                        getIntent().getExtras().getString("com.landeto.bkie.EXTRAS_PRODUCT_ID"),
                getReportProductRequestModel(), "REPORTPRODUCT", this, Request.Method.POST, null);
    }

    ///// ON CLICK METHODS

    @Override public void onClick(View view) {

        switch (view.getId()) {

            case R.id.report_enter_button:

                // Same precedence as onCreate: the user id wins, and if neither id is set the tap
                // sends nothing.
                if (!getIntent().getExtras()
                        .getString("com.landeto.bkie.EXTRAS_REPORT_USER_ID", "").equals("")) {

                    performReportUser();
                } else if (!getIntent().getExtras()
                        .getString("com.landeto.bkie.EXTRAS_PRODUCT_ID", "").equals("")) {

                    performReportProduct();
                }

                break;
        }
    }


    ///// CONNECTION CALLBACK METHODS

    @Override public void onSuccess(String service, JSONObject response, Object object) {

        // Parses the reply into ReportResponse; the toast shows the message held in its inner
        // response.
        ReportResponse reportResponse = (ReportResponse) ConnectionUtils
                .parseJsonObjectRequestResponse(response.toString(), ReportResponse.class, null);

        Utils.showToast(this, reportResponse.getResponse().getMessage());

        // Leaves the screen once the server has answered successfully.
        onBackPressed();
    }

    @Override public void onFail(String service, VolleyError volleyError) {


    }

    @Override public void onDisconnected(String service) {


    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The toolbar up arrow behaves exactly like the back button.
            case android.R.id.home:

                onBackPressed();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
