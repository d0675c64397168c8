/*
 * Shows a paged tutorial and logs when it starts and when its last page is reached. onCreate
 * builds the page adapter once for the fragment instance and logs a begin event. onCreateView
 * binds that adapter to the pager, ties a circle indicator to the pager and registers both this
 * fragment and the adapter for page changes. onPageSelected logs a complete event whenever the
 * last page is selected.
 */
package com.landeto.bkie.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landeto.bkie.R;
import com.landeto.bkie.adapters.CustomPageTutorialAdapter;
import com.landeto.bkie.tracking.TrackManager;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

public class TutorialFragment extends Fragment implements ViewPager.OnPageChangeListener {

    // ------------- Attributes -------------

    private CustomPageTutorialAdapter adapter;

    // ------------------------------------
    // ---------- Constructor -------------
    // ------------------------------------

    public TutorialFragment() {
        // Required empty public constructor
    }

    // ------------------------------------
    // -------- Fragment methods ----------
    // ------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is built here, not in onCreateView, so a recreated view reuses the same
        // adapter object.
        adapter = new CustomPageTutorialAdapter(getActivity());
        TrackManager.event(R.string.event_tutorial_begin, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.fragment_tutorial, container, false);
        ViewPager viewPager = (ViewPager) fragmentView.findViewById(R.id.fragment_tutorial_page_container);

        viewPager.setAdapter(adapter);
        PageIndicator mIndicator = (CirclePageIndicator) fragmentView.findViewById(R.id.fragment_tutorial_page_indicator);
        mIndicator.setViewPager(viewPager);

        // This fragment's listener goes to the indicator, which setViewPager has just bound to the
        // pager. The adapter's listener is added on the pager itself.
        mIndicator.setOnPageChangeListener(this);
        // The adapter zooms the cards while the pages scroll.
        viewPager.addOnPageChangeListener(adapter);

        return fragmentView;
    }

    // ------------------------------------
    // --- ViewPager.OnPageChangeListener -
    // ------------------------------------

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // This fires on every selection of the last page, so paging back and forth logs completion
        // more than once. With 4 pages, position 3 triggers it. With 0 pages the target is -1,
        // which never matches.
        if (position == adapter.getCount() - 1) {
            TrackManager.event(R.string.event_tutorial_complete, getActivity());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
