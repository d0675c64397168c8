package com.landeto.bkie.activities;

import android.os.Bundle;

import com.landeto.bkie.R;
import com.landeto.bkie.view.base.activity.BaseActivity;
import com.landeto.bkie.view.settings.SettingsFragment;

/**
 * Settings screen, opened from the drawer. It only hosts SettingsFragment, which does all the
 * work; results of the screens it opens (Facebook login, verification) reach the fragment through
 * the fragment manager.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        initView();
        setToolbarBackButton();
        setToolbarTitle(getString(R.string.settings_title));

        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings_container, new SettingsFragment())
                    .commit();
        }
    }
}
