package com.landeto.bkie.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.landeto.bkie.R;
import com.landeto.bkie.fragments.ZoomOutFragment;
import com.landeto.bkie.view.base.activity.BaseActivity;

/**
 * First-run tutorial. The layout holds TutorialFragment, whose pager shows the zoom-out cards;
 * the button on the last card ends the tutorial and opens the navigation drawer.
 */
public class TutorialActivity extends BaseActivity implements ZoomOutFragment.FragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
    }

    // ------------------------------------
    // - ZoomOutFragment.FragmentInteractionListener
    // ------------------------------------

    @Override
    public void onButtonClicked(int position) {
        Intent intent = new Intent(this, NavigationDrawerActivity.class);
        intent.putExtra("com.landeto.bkie.PRODUCTS_FIRST_REQUEST", true);
        startActivity(intent);
        // Finishing keeps Back from returning to the tutorial.
        finish();
    }

    /**
     * Hands the card's fragment tag to the pager's adapter, which finds the card by it to zoom it
     * while scrolling.
     */
    @Override
    public void setTag(int position, String tag) {
        ViewPager pager = (ViewPager) findViewById(R.id.fragment_tutorial_page_container);
        ((ZoomOutFragment.ZoomOutPagerAdapter) pager.getAdapter()).setTag(position, tag);
    }
}
