/*
 * Hosts the filter selection screen, which a fragment opens for a result. onCreate injects the
 * presenter and asks it for the applied filters. Those come back through setupSearchActivity and
 * are shown in a tagged FiltersFragment. Apply reads the fragment's selection and saves it through
 * the presenter, and the screen finishes with RESULT_OK once the save succeeds. The toolbar back
 * button finishes with RESULT_CANCELED.
 */
package com.landeto.bkie.view.home.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.OnClick;

import com.landeto.bkie.R;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.base.activity.BaseActivity;
import com.landeto.bkie.view.base.fragment.BaseFragment;
import com.landeto.bkie.view.filters.FiltersFragment;
import com.zalneto.domain.models.FilterGeneric;

import java.util.ArrayList;

import javax.inject.Inject;

public class SearchActivity extends BaseActivity implements SearchActivityContract.View{

    public final static String TAG_FILTERS_FRAGMENT = "FiltersFragment";
    /**
     * Request code that the calling fragment's onActivityResult sees when start launched this
     * screen.
     */
    public static final int FILTER_REQ_CODE = 255;

    @Inject SearchActivityContract.UserActionListener presenter;

    public static void start(BaseFragment fromFragment){
        fromFragment.startActivityForResult(new Intent(fromFragment.getActivity(), SearchActivity.class), FILTER_REQ_CODE);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initView();
        // Injection has to come before the presenter call below, since presenter stays null until
        // the component sets it.
        initializeInjection();
        setToolbarBackButton();
        presenter.getFiltersApplied();
        TrackManager.screen(R.string.tracking_screen_filters, this, "from", "home_search");
        TrackManager.event(R.string.event_screen_filters, this, "from", "home_search");
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.filter_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:{
                // Home is treated as cancel, so nothing selected on this screen is saved.
                setResult(Activity.RESULT_CANCELED);
                finish();
                return true;
            }
            // Clears the fragment's selection when the fragment is loaded; before the filters have
            // arrived, it asks for them again instead.
            case R.id.filter_menu_cancel:{
                FragmentManager fm = getSupportFragmentManager();
                if(fm != null && fm.findFragmentByTag(TAG_FILTERS_FRAGMENT) != null){
                    ((FiltersFragment)fm.findFragmentByTag(TAG_FILTERS_FRAGMENT)).clearSelectedValues();
                }else{
                    presenter.getFiltersApplied();
                }
                return true;
            }default:{
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override public void initializeInjection() {
        DaggerSearchActivityComponent.builder()
                .useCaseComponent(getUseCaseComponent())
                .searchActivityModule(new SearchActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void setupSearchActivity(final ArrayList<FilterGeneric> filterList) {
        // The tag lets the menu and apply handlers find this fragment again.
        Utils.loadFragment(FiltersFragment.newInstance(filterList), R.id.search_activity_container, this, TAG_FILTERS_FRAGMENT);
    }

    @Override
    public void filtersAppliedSavedSuccessfully() {
        // An empty Intent is returned with RESULT_OK, so the caller learns only that the filters
        // were saved, not what they are.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @OnClick (R.id.search_activity_apply_button) public void onApplyButtonClick(){
        FragmentManager fm = getSupportFragmentManager();
        // Does nothing until the fragment has been loaded, so an early tap saves nothing.
        if(fm != null && fm.findFragmentByTag(TAG_FILTERS_FRAGMENT) != null){
            FiltersFragment ff = ((FiltersFragment)fm.findFragmentByTag(TAG_FILTERS_FRAGMENT));
            ArrayList<FilterGeneric> fgl = ff.getFilterGenericList();
            ff.trackApplyFilters("home_search",fgl);
            presenter.saveFiltersApplied(fgl);
        }
    }
}
