package com.landeto.bkie.activities;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the screens that are not toolbar screens (dialogs, the image viewer, overlays): a plain
 * support FragmentActivity, so they host support fragments and keep a window theme of their own.
 * Batch lifecycle calls are left to the subclasses that want them.
 */
public class BkieFragmentActivity extends FragmentActivity {
}
