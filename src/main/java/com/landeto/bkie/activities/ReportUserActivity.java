package com.landeto.bkie.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.landeto.bkie.R;
import com.landeto.bkie.adapters.ReportAdapter;
import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.models.Report;
import com.landeto.bkie.models.ReportResponse;
import com.landeto.bkie.models.ReportUserRequest;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.base.activity.BaseActivity;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Report screen for a user, opened from another user's profile with the user id in
 * EXTRAS_REPORT_USER_ID. Like ReportProductActivity: a reason other than "other" is confirmed in
 * the report dialog and sent from here; "other" opens ReportOtherActivity, which sends it itself.
 */
public class ReportUserActivity extends BaseActivity implements ConnectionUtils.ConnectionCallbacks {

    private RecyclerView reportRecyclerView;
    private ReportAdapter reportAdapter;

    @Override protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        initView();

        setToolbarBackButton();

        setToolbarTitle(getString(R.string.title_activity_report_user));

        reportRecyclerView = (RecyclerView) findViewById(R.id.report_recycle_view);
        reportRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        initAdapter();

        TrackManager.screen(R.string.tracking_screen_report_user, this);
    }

    void initAdapter() {
        ArrayList<Report> reports = new ArrayList<>();

        reports.add(new Report(getResources().getString(R.string.report_fake),
                Utils.getDrawableFromStyle(this, R.style.Verticals_Drawables_reportProductFake,
                        android.R.attr.drawable), "fake"));

        reports.add(new Report(getResources().getString(R.string.report_inappropriate_content),
                Utils.getDrawableFromStyle(this, R.style.Verticals_Drawables_reportProductContent,
                        android.R.attr.drawable), "inappropiate"));

        reports.add(new Report(getResources().getString(R.string.report_other),
                Utils.getDrawableFromStyle(this, R.style.Verticals_Drawables_reportProductOther,
                        android.R.attr.drawable), "other"));
        reportAdapter = new ReportAdapter(this, reports);
        reportAdapter.setReport_user_id(getIntent().getStringExtra(
                "com.landeto.bkie.EXTRAS_REPORT_USER_ID"));
        reportRecyclerView.setAdapter(reportAdapter);
    }

    private void performReportUser(String type, String userId) {

        ReportUserRequest reportUserRequest = new ReportUserRequest();
        reportUserRequest.setType(type);

        ConnectionUtils.performRequest(getString(R.string.service_reportuser) + userId,
                reportUserRequest, "REPORTUSER", this, Request.Method.POST, null);
    }

    @Override public void onSuccess(String service, JSONObject response, Object object) {

        ReportResponse reportResponse = (ReportResponse) ConnectionUtils
                .parseJsonObjectRequestResponse(response.toString(), ReportResponse.class, null);

        Utils.showToast(this, reportResponse.getResponse().getMessage());
    }

    @Override public void onFail(String service, VolleyError volleyError) {
    }

    @Override public void onDisconnected(String service) {
    }

    /**
     * Request 0 is the report dialog, which hands back the reason and the user id it was given.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            performReportUser(data.getStringExtra("com.landeto.bkie.EXTRAS_REPORT_TYPE"),
                    data.getStringExtra("com.landeto.bkie.EXTRAS_REPORT_USER_ID"));
        }
    }
}
