/*
 * Shows the invite-a-friend screen: on creation it fires a GET request and records a tracking
 * event, and the request's callback fills the title, description and promo code from the parsed
 * response. The response also supplies a share message and URL, which are kept in fields. The
 * share button works only once both have arrived, and then passes them to a share helper as one
 * text. Failures and disconnections are ignored, so the screen keeps its layout defaults and
 * sharing does nothing.
 */
package com.landeto.bkie.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.landeto.bkie.R;
import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.models.MemberGetMemberInfo;
import com.landeto.bkie.models.MemberGetMemberInfoResponse;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.utils.Utils;

import org.json.JSONObject;

public class MemberGetMemberActivity extends BaseAppCompatActivity implements ConnectionUtils.ConnectionCallbacks, View.OnClickListener {

    /**
     * Stays null until a successful response; the share button checks it together with shareUrl.
     */
    private String shareMessage;
    private String shareUrl;

    /**
     * Plain launch with no extras; everything shown comes from the network request.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MemberGetMemberActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_member_get_member);

        findViewById(R.id.activity_member_get_member_back_button).setOnClickListener(this);
        findViewById(R.id.activity_member_get_member_share_button).setOnClickListener(this);

        getMemberGetMemberInfo();

        TrackManager.event(R.string.event_member_get_member, MemberGetMemberActivity.this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.activity_member_get_member_back_button:
                onBackPressed();
                break;

            case R.id.activity_member_get_member_share_button:

                // The click is tracked even when nothing can be shared yet.
                TrackManager.event(R.string.event_member_get_member_click, MemberGetMemberActivity.this);

                // Both values are needed; message "Join me" with url "u" is shared as "Join me u".
                if(shareMessage != null && shareUrl != null){
                    Utils.shareWhatsapp(this, shareMessage + " " + shareUrl);
                }

                break;
        }
    }

    private void getMemberGetMemberInfo() {
        // No body and no extra; the tag passed here is the one onSuccess matches on.
        ConnectionUtils.performRequest(getString(R.string.service_get_member_get_member_info), null, "GET_MEMBER_GET_MEMBER", MemberGetMemberActivity.this, Request.Method.GET, null);
    }

    @Override
    public void onSuccess(String requestTag, JSONObject response, Object extra) {

        // The tag is compared ignoring case; responses with any other tag are dropped.
        if(requestTag.equalsIgnoreCase("GET_MEMBER_GET_MEMBER")){

            MemberGetMemberInfoResponse memberGetMemberInfoResponse = (MemberGetMemberInfoResponse) ConnectionUtils.parseJsonObjectRequestResponse(response.toString(),
                    MemberGetMemberInfoResponse.class, null);

            // A response that fails to parse leaves the screen and the share fields unchanged.
            if(memberGetMemberInfoResponse == null){
                return;
            }

            // getData() is used without a null check, so a parsed response must carry a data
            // object.
            MemberGetMemberInfo memberGetMemberInfo = memberGetMemberInfoResponse.getData();

            TextView title = (TextView) findViewById(R.id.activity_member_get_member_title);
            title.setText(memberGetMemberInfo.getTitle());

            TextView description = (TextView) findViewById(R.id.activity_member_get_member_description);
            description.setText(memberGetMemberInfo.getDescription());

            shareMessage = memberGetMemberInfo.getShareMessage();
            shareUrl = memberGetMemberInfo.getUrl();

            TextView promoCode = (TextView) findViewById(R.id.activity_member_get_member_promo_code);
            promoCode.setText(memberGetMemberInfo.getCode());
        }
    }

    @Override
    public void onFail(String requestTag, VolleyError error) {

    }

    @Override
    public void onDisconnected(String requestTag) {

    }
}
