package com.landeto.bkie.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.landeto.bkie.R;
import com.landeto.bkie.view.base.activity.BaseActivity;

/**
 * Delete-account screen, opened from settings. The API has no call that deletes an account, so the
 * screen explains that support does it and opens a mail to support with the request.
 */
public class DeleteAccountActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_delete_account);
        initView();
        setToolbarBackButton();
        setToolbarTitle(getString(R.string.delete_account_title));

        findViewById(R.id.delete_account_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.delete_account_button) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email)));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.delete_account_mail_subject));
            startActivity(Intent.createChooser(intent, getString(R.string.delete_account_title)));
        }
    }
}
