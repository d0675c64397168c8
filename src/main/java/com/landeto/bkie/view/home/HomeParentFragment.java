/*
 * Hosts a three-page home screen in a ViewPager with sliding tabs, plus an options menu with a
 * search filter item and a cart badge. onCreateView inflates the layout and sets up the pager and
 * tabs, then builds the component that injects the presenter. Menu actions go to the presenter,
 * which calls back through navigateToCart, reloadHome and setIconCartState. The current page
 * decides whether the filter item and the host's floating button show, and each page change is
 * reported to TrackManager. The host activity must be a NavigationDrawerActivity, because page
 * changes cast to it.
 */
package com.landeto.bkie.view.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.landeto.bkie.R;
import com.landeto.bkie.activities.CartActivity;
import com.landeto.bkie.activities.EnterActivity;
import com.landeto.bkie.activities.NavigationDrawerActivity;
import com.landeto.bkie.listeners.OnBackPressedListener;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.utils.Codes;
import com.landeto.bkie.utils.LocationUtil;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.base.fragment.BaseFragment;
import com.landeto.bkie.view.home.all.HomeFragment;
import com.landeto.bkie.view.home.categories.CategoriesFragment;
import com.landeto.bkie.view.home.favourites.FavouritesFragment;
import com.landeto.bkie.view.home.search.SearchActivity;
import com.landeto.bkie.widgets.NonSwipeableViewPager;
import com.landeto.bkie.widgets.SlidingTabLayout;

import javax.inject.Inject;

public class HomeParentFragment extends BaseFragment implements
        HomeParentFragmentContract.View,
        ViewPager.OnPageChangeListener,
        OnBackPressedListener {

    // Pages position inside view pager
    public static final int PAGE_ALL_POSITION = 0;
    /**
     * Each index must match the case order in HomePagerAdapter.getItem and getPageTitle, whose
     * getCount is 3.
     */
    public static final int PAGE_CATEGORIES_POSITION = 1;
    public static final int PAGE_FAVOURITES_POSITION = 2;
    /**
     * Set by inject in initializeInjection, so it is null until onCreateView has finished and code
     * before that point must not use it.
     */
    @Inject
    HomeParentFragmentContract.UserActionListener presenter;

    @BindView(R.id.fragment_explore_pager_container)
    NonSwipeableViewPager pager;

    @BindView(R.id.sliding_tabs)
    SlidingTabLayout slidingTabs;

    /**
     * Both are kept so later calls can update the filter icon and the cart badge. Both stay null
     * until onCreateOptionsMenu runs, which is why their setters check for null.
     */
    private MenuItem menuFilter;
    private RelativeLayout menuCart;

    HomePagerAdapter homePagerAdapter;

    /**
     * Empty constructor is required by framework.
     */
    public HomeParentFragment() {
        super();
    }

    public static HomeParentFragment newInstance() {
        return new HomeParentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are set up before injection, so initView and initViewPager must not touch the
        // presenter.
        final View view = inflater.inflate(R.layout.fragment_explore, container, false);
        initView(view);
        initializeInjection();
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Without this the fragment's menu callbacks, including the cart badge refresh in
        // onPrepareOptionsMenu, would not run.
        setHasOptionsMenu(true);
        initViewPager();
        LocationUtil.promptFirstGps(getActivity());
    }

    /**
     * Inject view on presenter
     */
    @Override
    public void initializeInjection() {
        DaggerHomeParentFragmentComponent.builder()
                .useCaseComponent(getUseCaseComponent())
                .homeParentFragmentModule(new HomeParentFragmentModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.home_menu, menu);
        menuFilter = menu.findItem(R.id.home_menu_filter);
        // The cart item uses a custom action view, so its clicks arrive through this listener
        // rather than through onOptionsItemSelected.
        menuCart = (RelativeLayout) MenuItemCompat.getActionView(menu.findItem(R.id.home_menu_cart));
        menuCart.setOnClickListener(v -> presenter.checkForUserSession(Codes.GO_TO_CARD_FROM_BAR));
        // The filter shows only on the first page, and onPageSelected invalidates the menu so this
        // check runs again after each page change.
        if (pager.getCurrentItem() == PAGE_ALL_POSITION) {
            menuFilter.setVisible(true);
        } else {
            menuFilter.setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Refreshes the cart badge every time the menu is prepared, using whatever count the
        // presenter finds in the session data.
        presenter.getCartNumitems();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.home_menu_filter:
                SearchActivity.start(this);
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The count is re-read each time the fragment resumes, so the badge follows changes made
        // while it was in the background.
        presenter.getCartNumitems();
    }

    /*
     *    Page change listener
     */

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) {
        // Rebuilding the menu lets onCreateOptionsMenu re-check the current page and show or hide
        // the filter item.
        ActivityCompat.invalidateOptionsMenu(getBaseActivity());
        // Only the first page keeps the floating button. Selecting position 1 or 2 sets this to
        // false, and any other position leaves it true.
        boolean fabVisible = true;
        switch (position) {
            case PAGE_ALL_POSITION:
                TrackManager.screen(R.string.tracking_screen_explore_grid, getActivity());
                TrackManager.event(R.string.tracking_screen_explore_grid, getActivity());
                break;
            case PAGE_CATEGORIES_POSITION:
                fabVisible = false;
                TrackManager.screen(R.string.tracking_screen_categories, getActivity());
                TrackManager.event(R.string.tracking_screen_categories, getActivity());
                break;
            case PAGE_FAVOURITES_POSITION:
                fabVisible = false;
                TrackManager.screen(R.string.tracking_screen_favorites, getActivity());
                TrackManager.event(R.string.tracking_screen_favorites, getActivity());
                break;
        }

        // The host must be a NavigationDrawerActivity or the cast throws ClassCastException, and
        // the null check skips the call while the fragment is detached.
        if (getActivity() != null) {
            ((NavigationDrawerActivity) getActivity()).setFabButtonVisibility(fabVisible);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public boolean doBack() {
        // Returns true on any page but the first. For example, position 2 gives true and position
        // 0 gives false.
        boolean toBack = pager.getCurrentItem() != PAGE_ALL_POSITION;
        return toBack;
    }

    /**
     * Initialize view Pager with all the options
     */
    public void initViewPager() {
        // pager and slidingTabs must already be bound when this runs, since both are used without
        // null checks.
        pager.addOnPageChangeListener(this);
        // The child fragment manager ties the page fragments to this fragment's lifecycle instead
        // of the activity's.
        homePagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        pager.setAdapter(homePagerAdapter);
        slidingTabs.setBackgroundColor(Utils.getColorFromStyle(getActivity(), R.style.Verticals_Colors_viewPagerBackground, android.R.attr.color));
        slidingTabs.setDistributeEvenly(true);
        slidingTabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

            @Override
            public int getIndicatorColor(int position) {
                return Utils.getColorFromStyle(getActivity(), R.style.Verticals_Colors_viewPagerBackgroundSelected, android.R.attr.color);
            }
        });
        slidingTabs.setAllCaps(true);
        // getDimension returns pixels, so dividing by density turns the size back into
        // density-independent units. For example, 32 px at density 2.0 gives 16.
        slidingTabs.setTabTitleTextSize(getResources().getDimension(R.dimen.text_size_medium) / getResources().getDisplayMetrics().density);
        // Typefaces are loaded from asset paths held in string resources, one for normal tabs and
        // one for the selected tab.
        slidingTabs.setTabTitleTextTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.medium)));
        slidingTabs.setTabTitleTextSelectedTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.black)));
        if("verticalMooms".equals("verticalBkie")) {
            slidingTabs.setTabTitleColor(getResources().getColor(R.color.gray_16));
            slidingTabs.setSelectedTabTitleColor(getResources().getColor(R.color.accent_color));
        }
        else {
            slidingTabs.setTabTitleColor(getResources().getColor(R.color.purple_1));
            slidingTabs.setSelectedTabTitleColor(getResources().getColor(R.color.white));
        }
        slidingTabs.setViewPager(pager);
    }

    public void setIconFilterState(boolean undo) {
        // Skips the update until the menu exists and while the fragment is detached, because
        // getResources needs an attached fragment. Passing true shows search_on and false shows
        // search.
        if (menuFilter != null && getActivity() != null && isAdded()) {
            Drawable icon = getResources().getDrawable(undo ? R.drawable.search_on : R.drawable.search);
            menuFilter.setIcon(icon);
        }
    }

    @Override
    public void setIconCartState(int num_items) {
        // Does nothing until onCreateOptionsMenu has created the cart view. A positive count shows
        // the active icon and the number, so 3 shows "3". Zero or a negative count shows the
        // inactive icon and empty text.
        if (menuCart != null) {
            ImageView imageView = (ImageView) menuCart.findViewById(R.id.cart_menu_imageview);
            Drawable drawable = getResources().getDrawable(num_items > 0 ? R.drawable.shopping_cart_on : R.drawable.shopping_cart_off);
            imageView.setImageDrawable(drawable);

            TextView textView = (TextView) menuCart.findViewById(R.id.cart_menu_textview);
            textView.setText(num_items > 0 ? num_items + "" : "");
        }
    }

    /*
     * Navigator
     * */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 255 with RESULT_OK reloads the home pages, and all other codes and
        // results are ignored.
        switch (requestCode) {
            // Result of the filter search screen
            case 255:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        reloadHome();
                        break;
                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onError(Throwable error) {

    }

    @Override
    public void navigateToCart(String cartId, boolean hasUser) {
        // Signed-in users go straight to the cart for the given id, and everyone else is sent to
        // EnterActivity instead.
        if (hasUser) {
            CartActivity.start(getActivity(), cartId);
        } else {
            startActivity(new Intent(getActivity(), EnterActivity.class));
        }
    }

    @Override
    public void reloadHome() {
        // Jumps to the first page, then calls notifyDataSetChanged. Because getItemPosition
        // returns POSITION_NONE, the pager drops and rebuilds its pages.
        pager.setCurrentItem(0);
        homePagerAdapter.notifyDataSetChanged();
    }

    public void setFabButtonVisibility(boolean visible) {
        if (getActivity() != null) {
            ((NavigationDrawerActivity) getActivity()).setFabButtonVisibility(visible);
        }
    }

    /**
     * Inner class used to controls pages in view pager
     */
    class HomePagerAdapter extends FragmentPagerAdapter {
        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Must stay in step with the three page constants, because getItem returns null for
            // any other position.
            return 3;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged rebuild all pages, which
            // reloadHome relies on.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;

            switch (position) {
                case PAGE_ALL_POSITION:
                    fragment = HomeFragment.newInstance();
                    break;
                case PAGE_CATEGORIES_POSITION:
                    fragment = CategoriesFragment.newInstance();
                    break;
                case PAGE_FAVOURITES_POSITION:
                    fragment = FavouritesFragment.newInstance();
                    break;
                default:
                    fragment = null;
                    break;
            }

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            CharSequence title = null;
            switch (position) {
                case PAGE_ALL_POSITION:
                    title = getString(R.string.home_tab1_name);
                    break;
                case PAGE_CATEGORIES_POSITION:
                    title = getString(R.string.home_tab2_name);
                    break;
                case PAGE_FAVOURITES_POSITION:
                    title = getString(R.string.home_tab3_name);
                    break;
            }
            return title;
        }
    }
}
