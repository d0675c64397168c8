/*
 * Screen for creating a new saved search or editing an existing one, chosen by whether the
 * launching intent carries a search id. onCreate injects the presenter, reads the id and calls
 * setupView, which sets the title and button and asks the presenter for either the full filter
 * list or the saved search's filters. The presenter answers through
 * setupManageSavedSearchActivity, which shows the filters in a FiltersFragment under
 * TAG_FILTERS_FRAGMENT. The main button reads the fragment's selections and asks the presenter to
 * create or edit, and either success closes the screen through onBackPressed. actionType and
 * searchId are the shared state that steers these paths.
 */
package com.landeto.bkie.view.searches.management;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.landeto.bkie.R;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.base.activity.BaseActivity;
import com.landeto.bkie.view.filters.FiltersFragment;
import com.zalneto.domain.models.FilterGeneric;

import java.util.ArrayList;

import javax.inject.Inject;

public class ManageSavedSearchActivity extends BaseActivity implements ManageSavedSearchActivityContract.View {

    /**
     * The same tag is used to add the filters fragment and to find it again from the menu and the
     * main button.
     */
    public static final String TAG_FILTERS_FRAGMENT = "FiltersFragment";

    @Inject
    ManageSavedSearchActivityContract.UserActionListener presenter;

    // ******** LAYOUT ******** //
    @BindView(R.id.activity_manage_saved_search_main_button)
    Button mainButton;

    /**
     * Set by setupView; decides whether the main button creates or edits.
     */
    private ActionType actionType = ActionType.CREATE;
    /**
     * An empty string means create mode; setupView compares against it ignoring case.
     */
    String searchId = "";

    public enum ActionType
    {
        CREATE,
        EDIT,
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ManageSavedSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * onCreate reads the id extra and setupView reads the name extra. A null or missing id falls
     * back to "" in onCreate, which gives create mode.
     */
    public static void start(Context context, String searchId, String searchName) {
        Intent newIntent = new Intent(context, ManageSavedSearchActivity.class);
        newIntent.putExtra("com.landeto.bkie.EXTRAS_SEARCH_ID", searchId);
        newIntent.putExtra("com.landeto.bkie.EXTRAS_SEARCH_NAME", searchName);
        context.startActivity(newIntent);
    }


    // ******** LIFECYCLE ******** //

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_manage_saved_search);
        initView();

        // Must run before setupView below, because setupView calls presenter methods and the
        // presenter field is null until injection.
        initializeInjection();

        setToolbarBackButton();

        Intent newIntent = getIntent();
        // Reset, then filled from the extras. A launch through start(context) has no extras, so
        // the screen stays in create mode.
        searchId = "";
        if (newIntent.getExtras() != null) {
            searchId = newIntent.getExtras().getString("com.landeto.bkie.EXTRAS_SEARCH_ID", "");
        }
        setupView();

        TrackManager.screen(R.string.tracking_screen_filters,
                this,
                "from",
                "saved_search");

        TrackManager.event(R.string.event_screen_filters,
                this,
                "from",
                "saved_search");
    }


    // ************ MENU ********** //

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Home leaves with RESULT_CANCELED, so a caller waiting for a result sees that nothing
            // was saved.
            case android.R.id.home:
                setResult(RESULT_CANCELED);
                finish();
                return true;
            case R.id.filter_menu_cancel:
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Cancel clears the fragment's selections when the fragment exists. Otherwise
                // setupView asks the presenter to load the filters again.
                if (fragmentManager != null && fragmentManager.findFragmentByTag(TAG_FILTERS_FRAGMENT) != null) {
                    FiltersFragment fragment = (FiltersFragment) fragmentManager.findFragmentByTag(TAG_FILTERS_FRAGMENT);
                    fragment.clearSelectedValues();
                }else {
                    setupView();
                }
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    // ******** INJECTION ******** //

    @Override
    public void initializeInjection() {
        // The module receives this activity as the presenter's view, so the presenter's callbacks
        // come back to this instance.
        DaggerManageSavedSearchActivityComponent.builder()
                .useCaseComponent(getUseCaseComponent())
                .manageSavedSearchActivityModule(new ManageSavedSearchActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void setupManageSavedSearchActivity(ArrayList<FilterGeneric> filterGenericList) {
        FiltersFragment filtersFragment = FiltersFragment.newInstance(filterGenericList);
        Utils.loadFragment(filtersFragment,
                R.id.activity_manage_saved_search_filters_container,
                this,
                TAG_FILTERS_FRAGMENT);

    }

    @Override
    public void searchCreatedSuccessfully() {
        onBackPressed();
    }

    @Override
    public void savedSearchEditedSuccessfully() {
        onBackPressed();
    }

    // ********* CLICK METHODS *********** //

    @OnClick(R.id.activity_manage_saved_search_main_button)
    public void onMainButtonClick() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The click does nothing while no filters fragment has been added, for example before the
        // presenter's load has answered.
        if (fragmentManager != null && fragmentManager.findFragmentByTag(TAG_FILTERS_FRAGMENT) != null) {
            FiltersFragment fragment = (FiltersFragment) fragmentManager.findFragmentByTag(TAG_FILTERS_FRAGMENT);
            ArrayList<FilterGeneric> listSelectedFilters = fragment.getFilterGenericList();
            // The tracking label follows actionType: "create_saved_search" in create mode,
            // "edit_saved_search" otherwise.
            fragment.trackApplyFilters(actionType == ActionType.CREATE?"create_saved_search":"edit_saved_search", listSelectedFilters);
            if (actionType == ActionType.CREATE) {
                TrackManager.event(R.string.event_save_search,
                        getActivity(),
                        "from",
                        "saved_search");
                presenter.createSearch(listSelectedFilters);
            } else if (actionType == ActionType.EDIT) {
                presenter.editSavedSearch(searchId, listSelectedFilters);
            }
        }
    }


    // ********* PRIVATE METHODS *********** //

    private void setupView() {
        // Create mode titles the screen "new search" and loads all filters. Edit mode titles it
        // with the name extra ("" if absent) and loads the saved search's filters by id.
        if (searchId.equalsIgnoreCase("")) {
            setToolbarTitle(this.getString(R.string.new_search));
            actionType = ActionType.CREATE;
            mainButton.setText(this.getString(R.string.create));
            presenter.getFilters();

        } else {
            String searchName = getIntent() != null && getIntent().getExtras() != null ? getIntent().getExtras().getString("com.landeto.bkie.EXTRAS_SEARCH_NAME", "") : "";
            setToolbarTitle(searchName);
            actionType = ActionType.EDIT;
            presenter.getSavedSearch(searchId);
            mainButton.setText(this.getString(R.string.save_title));
        }
    }
}
