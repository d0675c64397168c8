/*
 * Shows the user's saved searches and turns list and dialog actions into presenter calls.
 * onCreateView inflates the layout, injects the presenter and attaches a scroll listener that asks
 * for more results at the end of the list. onResume requests the searches, and the presenter
 * answers through the View methods, which create or extend the adapter and switch between the list
 * and the empty view. Rename and delete open CustomDialogActivity with the search id in a bundle,
 * and onActivityResult reads that id back, plus the typed name for renames, before calling the
 * presenter.
 */
package com.landeto.bkie.view.searches;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.landeto.bkie.R;
import com.landeto.bkie.activities.CustomDialogActivity;
import com.landeto.bkie.activities.NavigationDrawerActivity;
import com.landeto.bkie.listeners.OnBackPressedListener;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.view.base.fragment.BaseFragment;
import com.landeto.bkie.view.searches.management.ManageSavedSearchActivity;
import com.zalneto.domain.models.SavedSearch;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchesFragment extends BaseFragment implements SearchesFragmentContract.View,
        SearchesAdapter.OnAdapterInteractionsListener, OnBackPressedListener {

    /**
     * Set by initializeInjection during onCreateView, which runs before onResume calls it.
     */
    @Inject
    SearchesFragmentContract.UserActionListener presenter;

    @BindView(R.id.searches_list)
    RecyclerView recyclerView;

    @BindView(R.id.searches_empty_searches_container)
    View emptySearchesView;

    private SearchesAdapter searchesAdapter;

    public static SearchesFragment newInstance() {
        return new SearchesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TrackManager.screen(R.string.tracking_screen_searches, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_searches, container, false);
        // Injection happens before the scroll listener is attached, so presenter is already set
        // when that listener can call loadMoreSearches.
        initView(view);
        initializeInjection();

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Upward scrolls and a dy of 0 skip the check, so only downward movement can ask
                // for more.
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems =
                            layoutManager.findFirstVisibleItemPosition();

                    // Example: 5 attached children, first visible position 7, 12 items: 5 + 7
                    // = 12 >= 12, so more are requested only once the end of the list is shown.
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                        presenter.loadMoreSearches();
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void initializeInjection() {
        // A new component, and so a new presenter bound to this fragment, is built on every
        // onCreateView.
        DaggerSearchesFragmentComponent.builder()
                .useCaseComponent(getUseCaseComponent())
                .searchesFragmentModule(new SearchesFragmentModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the list after returning from
        // ManageSavedSearchActivity or a dialog.
        presenter.getSearches();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result ends here, whatever the request code.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        // 250: delete confirmation dialog, 251: rename input dialog
        if (requestCode == 250) {
            // Each extra is checked for null before the cast, so a result without the id is
            // ignored; the cast relies on the id having been stored as a String, as
            // onDeleteButtonClick does.
            if (data != null && data.getExtras() != null && data.getExtras().get("com.landeto.bkie.EXTRAS_SEARCH_ID") != null) {
                String searchId = (String) data.getExtras().get("com.landeto.bkie.EXTRAS_SEARCH_ID");
                presenter.deleteSavedSearch(searchId);
            }
        } else if (requestCode == 251) {
            // A rename needs both the id put in the bundle by onRenameButtonClick and the typed
            // text under input_result; if either is missing, nothing is renamed.
            if (data != null && data.getExtras() != null && data.getExtras().get("com.landeto.bkie.EXTRAS_SEARCH_ID") != null &&
                    data.getExtras().get("input_result") != null) {
                String searchId = (String) data.getExtras().get("com.landeto.bkie.EXTRAS_SEARCH_ID");
                String newSearchName = (String) data.getExtras().get("input_result");
                presenter.renameSavedSearch(searchId, newSearchName);
            }
        }
    }

    @Override
    public void setSearchesView(List<SavedSearch> savedSearchList) {
        // A new adapter replaces any previous one, so a full reload drops appended pages; a null
        // activity leaves the new adapter empty, and the empty view is shown.
        searchesAdapter = new SearchesAdapter(getActivity(), savedSearchList, this);
        recyclerView.setAdapter(searchesAdapter);
        setEmptySearchesViewVisibility();
    }

    @Override
    public void updateSearchesView(List<SavedSearch> savedSearchList) {
        // Pages that arrive before the first setSearchesView have no adapter to join and are
        // dropped.
        if (searchesAdapter == null) {
            return;
        }
        searchesAdapter.updateItemList(savedSearchList);
        searchesAdapter.notifyDataSetChanged();
        setEmptySearchesViewVisibility();
    }

    @Override
    public void updateSavedSearchName(String searchId, String name) {
        if (searchesAdapter != null) {
            searchesAdapter.updateItemName(searchId, name);
        }
    }

    @Override
    public void filtersAppliedSavedSuccessfully() {
        NavigationDrawerActivity.start(SearchesFragment.this);
        // Finishing the host activity after starting the drawer activity keeps back navigation
        // from returning to this list.
        getActivity().finish();
    }

    @Override
    public void onClick(SavedSearch savedSearch) {
        TrackManager.event(R.string.event_show_saved_search_result, getActivity());
        presenter.applyFiltersInHome(savedSearch.getId());
    }

    @Override
    public void onSwitchChange(SavedSearch savedSearch) {
        // isActive already holds the new switch state, because the holder writes it before calling
        // this.
        TrackManager.event(R.string.event_activate_saved_search_alert, getActivity(),
                "status", savedSearch.isActive());
        presenter.updateSavedSearchNotificationStatus(savedSearch.getId(), savedSearch.isActive());
    }

    @Override
    public void onRenameButtonClick(SavedSearch savedSearch) {

        TrackManager.event(R.string.event_rename_saved_search, getActivity());

        ArrayList<String> messageArray = new ArrayList<>();
        messageArray.add(getString(R.string.rename_saved_search_dialog_title));

        Bundle bundle = new Bundle();
        bundle.putString("com.landeto.bkie.EXTRAS_SEARCH_ID", savedSearch.getId());

        // The search id travels in the bundle; onActivityResult expects it back in the result
        // extras, next to the typed name, to perform the rename.
        CustomDialogActivity.newInputDialog(SearchesFragment.this, messageArray, R.drawable
                .ic_saved_searches, bundle);
    }

    @Override
    public void onEditButtonClick(SavedSearch savedSearch) {
        if (getActivity() != null) {
            ManageSavedSearchActivity.start(getActivity(), savedSearch.getId(),savedSearch.getName());
        }
    }

    @Override
    public void onDeleteButtonClick(SavedSearch savedSearch) {
        ArrayList<String> messageArray = new ArrayList<>();
        messageArray.add(getString(R.string.saved_search_delete_confirmation));

        Bundle bundle = new Bundle();
        bundle.putString("com.landeto.bkie.EXTRAS_SEARCH_ID", savedSearch.getId());

        // onActivityResult expects the same id back in the result extras once the deletion is
        // confirmed.
        CustomDialogActivity.newConfirmationDialog(SearchesFragment.this, messageArray, bundle);
    }

    @OnClick(R.id.searches_create_search_button)
    public void onMarkAsSoldButtonClick() {
        if (getActivity() != null) {
            ManageSavedSearchActivity.start(getActivity());
        }
    }

    private void setEmptySearchesViewVisibility(){
        // Both callers assign or check searchesAdapter first, so it is not null here. For example,
        // 0 entries hide the list and show the empty container.
        if (searchesAdapter.getItemCount() > 0) {
            emptySearchesView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptySearchesView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean doBack() {
        return false;
    }
}
