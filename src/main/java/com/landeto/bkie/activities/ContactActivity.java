package com.landeto.bkie.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.landeto.bkie.R;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.base.activity.BaseActivity;
import com.landeto.bkie.view.settings.contact.ContactActivityContract;
import com.landeto.bkie.view.settings.contact.ContactActivityModule;
import com.landeto.bkie.view.settings.contact.DaggerContactActivityComponent;
import com.zalneto.domain.models.User;

import javax.inject.Inject;

/**
 * Contact screen, opened from settings. The mail button writes to support; its body ends with a
 * footer (user, app version, device) that the presenter's stored user fills in.
 */
public class ContactActivity extends BaseActivity implements ContactActivityContract.View, View.OnClickListener {

    @Inject
    ContactActivityContract.UserActionListener presenter;

    private String footer = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contact);
        initView();
        setToolbarBackButton();
        setToolbarTitle(getString(R.string.contact_title));

        initializeInjection();

        ((TextView) findViewById(R.id.contact_email_text)).setText(getString(R.string.support_email));
        findViewById(R.id.contact_mail_button).setOnClickListener(this);

        presenter.getLocalUser();
    }

    @Override
    public void initializeInjection() {
        DaggerContactActivityComponent.builder()
                .useCaseComponent(getUseCaseComponent())
                .contactActivityModule(new ContactActivityModule(this))
                .build()
                .inject(this);
    }

    /**
     * Without a stored user the footer still names the app version and the device.
     */
    @Override
    public void setFooterInfo(User user) {
        StringBuilder builder = new StringBuilder("\n\n--\n");
        if (user != null) {
            builder.append(user.getId()).append(" - ").append(user.getEmail()).append('\n');
        }
        builder.append(getString(R.string.app_name)).append(' ').append(Utils.getAppVersion(this)).append('\n');
        builder.append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append(" - Android ").append(Build.VERSION.RELEASE);
        footer = builder.toString();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.contact_mail_button) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email)));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_mail_subject));
            intent.putExtra(Intent.EXTRA_TEXT, footer);
            startActivity(Intent.createChooser(intent, getString(R.string.contact_title)));
        }
    }
}
