package com.landeto.bkie.activities;

import android.os.Bundle;

import com.landeto.bkie.R;
import com.landeto.bkie.view.base.activity.BaseActivity;

/**
 * Shop filter screen, opened from the drawer's shop_menu_filter item. The shop section that would
 * fill it is still an empty fragment (ShopFragment), so the screen shows only its toolbar and an
 * empty-state text.
 */
public class ShopFilterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shop_filter);
        initView();
        setToolbarBackButton();
        setToolbarTitle(getString(R.string.shop_filter_title));
    }
}
