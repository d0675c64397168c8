/*
 * Lists the reasons a product can be reported and, through onActivityResult, posts a report for a
 * product. The launching intent carries the product id, which start stores and initAdapter hands
 * to the adapter along with four fixed reasons. A result with request code 0 and RESULT_OK
 * triggers a POST using the type and product id returned in the result data. The server's reply
 * message is then shown as a toast while the screen stays open.
 */
package com.landeto.bkie.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.landeto.bkie.R;
import com.landeto.bkie.adapters.ReportAdapter;
import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.models.Report;
import com.landeto.bkie.models.ReportProductRequest;
import com.landeto.bkie.models.ReportResponse;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.base.activity.BaseActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public class ReportProductActivity extends BaseActivity implements ConnectionUtils.ConnectionCallbacks {

    ///// ATTRIBUTES

    private RecyclerView reportRecyclerView;
    private ReportAdapter reportAdapter;


    ///// STATIC METHODS

    public static void start(Activity activity, String idProduct) {
        // Stores the product id under the same key initAdapter reads back; setFlags(0) leaves the
        // intent with no launch flags.
        Intent intent = new Intent(activity, ReportProductActivity.class);
        intent.putExtra("com.landeto.bkie.EXTRAS_PRODUCT_ID", idProduct);
        intent.setFlags(0);
        activity.startActivity(intent);
    }


    ///// ACTIVITY METHODS

    @Override protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        initView();

        setToolbarBackButton();

        setToolbarTitle(getString(R.string.title_activity_report_product));

        reportRecyclerView = (RecyclerView) findViewById(R.id.report_recycle_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        reportRecyclerView.setLayoutManager(linearLayoutManager);

        initAdapter();

        TrackManager.screen(R.string.tracking_screen_report_product, this);
    }

    /**
     * Each Report pairs a localized label, a drawable read from the android drawable attribute of
     * a style, and a type key: fake, category, inappropiate or other.
     */
    void initAdapter() {
        ArrayList<Report> reports = new ArrayList<>();

        reports.add(new Report(getResources().getString(R.string.report_fake),
                Utils.getDrawableFromStyle(this, R.style.Verticals_Drawables_reportProductFake,
                        android.R.attr.drawable), "fake"));

        reports.add(new Report(getResources().getString(R.string.report_category),
                Utils.getDrawableFromStyle(this, R.style.Verticals_Drawables_reportProductCategory,
                        android.R.attr.drawable), "category"));

        reports.add(new Report(getResources().getString(R.string.report_inappropriate_content),
                Utils.getDrawableFromStyle(this, R.style.Verticals_Drawables_reportProductContent,
                        android.R.attr.drawable), "inappropiate"));

        reports.add(new Report(getResources().getString(R.string.report_other),
                Utils.getDrawableFromStyle(this, R.style.Verticals_Drawables_reportProductOther,
                        android.R.attr.drawable), "other"));
        reportAdapter = new ReportAdapter(this, reports);
        // The product id from the launching intent is handed to the adapter together with the
        // reasons.
        reportAdapter.setReport_product_id(getIntent().getStringExtra(
                "com.landeto.bkie.EXTRAS_PRODUCT_ID"));
        reportRecyclerView.setAdapter(reportAdapter);
    }


    ///// MENU METHODS

    @Override public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:

                onBackPressed();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    ///// REQUEST METHODS

    private ReportProductRequest getReportProductRequestModel(String type) {

        // Only the type is set; these preset reasons carry no comment.
        ReportProductRequest reportProductRequest = new ReportProductRequest();

        reportProductRequest.setType(type);

        return reportProductRequest;
    }

    private void performReportProduct(String type, String productId) {

        // The product id is appended to the service path, and the outcome comes back to this
        // activity tagged REPORTPRODUCT.
        ConnectionUtils.performRequest(getString(R.string.service_reportproduct) + productId,
                getReportProductRequestModel(type), "REPORTPRODUCT", this, Request.Method.POST, null);
    }


    ///// CONNECTION CALLBACK METHODS

    @Override public void onSuccess(String service, JSONObject response, Object object) {

        ReportResponse reportResponse = (ReportResponse) ConnectionUtils
                .parseJsonObjectRequestResponse(response.toString(), ReportResponse.class, null);

        // Unlike the free-text report screen, success here only shows the message and does not
        // leave the screen.
        Utils.showToast(this, reportResponse.getResponse().getMessage());
    }

    @Override public void onFail(String service, VolleyError volleyError) {
    }

    @Override public void onDisconnected(String service) {
    }


    ///// ON ACTIVITY RESULT

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 0 is the only case handled; any other code, or a result other than
        // RESULT_OK, does nothing.
        switch (requestCode) {

            // Result of the "other" report screen
            case 0:

                if (resultCode == Activity.RESULT_OK) {

                    // Both the type and the product id come from the result data, not from this
                    // activity's own intent.
                    performReportProduct(data.getExtras().getString(
                            "com.landeto.bkie.EXTRAS_REPORT_TYPE"), data.getExtras().getString(
                            "com.landeto.bkie.EXTRAS_PRODUCT_ID"));
                }

                break;
        }
    }
}
