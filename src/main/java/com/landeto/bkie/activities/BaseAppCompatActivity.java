package com.landeto.bkie.activities;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the older full-screen activities that take no presenter: an AppCompatActivity, so they
 * get the AppCompat action bar, menus and support fragments.
 */
public class BaseAppCompatActivity extends AppCompatActivity {
}
