/*
 * Shows the values of one FilterGeneric as a searchable, selectable list and hands the edited
 * filter back to the caller. A fragment launches it through start(), onCreate reads the filter
 * from the intent, and the FilterListAdapter changes the selection directly in that same filter
 * object as rows are tapped. Typing in the search view re-filters the adapter's rows by title, and
 * the apply button puts the filter, with its chosen ids, into the result intent before finishing.
 */
package com.landeto.bkie.view.filters.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.landeto.bkie.R;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.base.activity.BaseActivity;
import com.landeto.bkie.view.base.fragment.BaseFragment;
import com.zalneto.domain.models.FilterGeneric;
import com.zalneto.domain.models.FilterValue;

import java.util.ArrayList;
import java.util.List;

import xyz.danoz.recyclerviewfastscroller.sectionindicator.title.SectionTitleIndicator;
import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

public class FilterListActivity extends BaseActivity {

    /**
     * Implicit action used by start() to launch this screen; it resolves only through a matching
     * intent filter.
     */
    public static final String ACTION_FILTER_LIST_ACTIVITY = "com.landeto.mooms.main.FilterListActivityAction";
    /**
     * Request code the calling fragment checks in its result callback to recognise this screen's
     * answer.
     */
    public static final int REQUEST_FILTER_LIST_CODE = 250;

    FilterGeneric filterGeneric;
    @BindView(R.id.filter_list_recycler_view)
    RecyclerView mRecyclerView;

    private FilterListAdapter mAdapter;

    @BindView(R.id.filter_list_fast_scroller)
    VerticalRecyclerViewFastScroller mFastScroller;
    @BindView(R.id.filter_list_section_title_indicator)
    SectionTitleIndicator mSectionTitleIndicator;


    /**
     * Passes the filter as an extra and starts for a result, so the fragment gets the edited
     * filter back under REQUEST_FILTER_LIST_CODE.
     */
    public static void start(BaseFragment baseFragment, FilterGeneric filterGeneric) {
        Intent filterListActivityIntent = new Intent();
        filterListActivityIntent.setAction(ACTION_FILTER_LIST_ACTIVITY);
        filterListActivityIntent.putExtra("com.landeto.bkie.EXTRAS_FILTER", filterGeneric);
        baseFragment.startActivityForResult(filterListActivityIntent, REQUEST_FILTER_LIST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_list);
        // The filter extra must be present, as start() supplies it; without it this line or the
        // title call below throws.
        filterGeneric = (FilterGeneric) getIntent().getExtras().getSerializable("com.landeto.bkie.EXTRAS_FILTER");

        initView();
        setToolbarBackButton();
        setToolbarTitle(filterGeneric.getTitle());
        findViewById(R.id.apply_filters).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter();
            }
        });

        mSectionTitleIndicator = (SectionTitleIndicator) findViewById(R.id.filter_list_section_title_indicator);
        // The fast scroller needs both the list and the section indicator before it can follow
        // scrolling; the scroll listener added below keeps its thumb in step.
        mFastScroller.setRecyclerView(mRecyclerView);
        mFastScroller.setSectionIndicator(mSectionTitleIndicator);

        mRecyclerView.addOnScrollListener(mFastScroller.getOnScrollListener());
        mRecyclerView.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);

        mAdapter = new FilterListAdapter(filterGeneric);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.animateTo(filterGeneric.getValues());

        // With fewer than 10 values the scroller is hidden; for example 9 values hide it and 10
        // show it.
        if (filterGeneric.getValues().size() < 10) {
            mFastScroller.setVisibility(View.GONE);
        } else {
            mFastScroller.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter_list, menu);
        MenuItem menuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menuItem);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Matching ignores case because both the query and each title are lowercased; a
                // title matches when it contains the query anywhere, so "ber" keeps "Berlin".
                newText = newText.toLowerCase();
                final List<Object> filteredModelList = new ArrayList<>();
                ArrayList<FilterValue> filterValues = (ArrayList) filterGeneric.getValues();

                if (filterValues != null) {
                    if (newText.isEmpty()) {
                        for (int i = 0; i < filterValues.size(); i++) {
                            filteredModelList.add(filterValues.get(i));
                        }
                    } else {
                        for (int i = 0; i < filterValues.size(); i++) {
                            final FilterValue filterValue = filterValues.get(i);
                            if (filterValue.getTitle().toLowerCase().contains(newText)) {
                                filteredModelList.add(filterValue);
                            }
                        }
                    }
                }

                // The adapter compares this list with its current rows and animates removals,
                // insertions and moves instead of rebuilding every row.
                mAdapter.animateTo(filteredModelList);
                // Jumps back to the top so the first match is visible after the list shrinks or
                // grows.
                mRecyclerView.scrollToPosition(0);

                if (filteredModelList.size() < 10) {
                    mFastScroller.setVisibility(View.GONE);
                } else {
                    mFastScroller.setVisibility(View.VISIBLE);
                }

                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar back arrow finishes without setting a result, so the caller receives
            // RESULT_CANCELED.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns only the selected ids that are visible in the adapter's current rows, so a selection
     * hidden by an active search is dropped.
     */
    private void applyFilter() {
        if (mAdapter != null) {
            List<String> itemList = mAdapter.getSelectedValues();
            if (itemList != null) {
                // An empty selection only shows a toast; the filter is still returned with no
                // values selected.
                if (itemList.size() == 0) {
                    Utils.showToast(FilterListActivity.this, getResources().getString(R.string.filter_list_select_empty));
                }
                // Overwrites the filter's selection with the adapter's list and sends the filter
                // back under the same extra key that start() used.
                filterGeneric.setSelectedValues(itemList);
                Intent intent = new Intent();
                intent.putExtra("com.landeto.bkie.EXTRAS_FILTER", filterGeneric);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @OnClick(R.id.apply_filters)
    public void onApplyButtonClick() {
        applyFilter();
    }
}
