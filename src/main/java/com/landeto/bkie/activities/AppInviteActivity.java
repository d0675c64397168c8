package com.landeto.bkie.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landeto.bkie.R;
import com.landeto.bkie.view.base.activity.BaseActivity;

/**
 * Invite-friends screen, opened from settings. Its button shares the invitation text with the app
 * link through the system chooser.
 */
public class AppInviteActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AppInviteActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_invite);
        initView();
        setToolbarBackButton();
        setToolbarTitle(getString(R.string.app_invite_title));

        findViewById(R.id.app_invite_share_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.app_invite_share_button) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_invite_message) + " " + getString(R.string.host_www));
            startActivity(Intent.createChooser(intent, getString(R.string.app_invite_title)));
        }
    }
}
