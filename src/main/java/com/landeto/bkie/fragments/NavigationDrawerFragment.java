package com.landeto.bkie.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.landeto.bkie.R;
import com.landeto.bkie.adapters.ListDrawerAdapter;
import com.landeto.bkie.connection.AppController;
import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.listeners.OnBackPressedListener;
import com.landeto.bkie.models.BaseModelRequest;
import com.landeto.bkie.models.BulletsResponse;
import com.landeto.bkie.view.base.fragment.BaseFragment;
import com.landeto.bkie.view.menu.fragment.DaggerNavigationDrawerFragmentComponent;
import com.landeto.bkie.view.menu.fragment.NavigationDrawerFragmentContract;
import com.landeto.bkie.view.menu.fragment.NavigationDrawerFragmentModule;
import com.landeto.bkie.widgets.RobotoTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalneto.domain.models.User;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Drawer menu fragment: it builds the option list, tracks the selected position, shows the
 * signed-in or guest header, and swaps the toolbar indicator when message or notification bullets
 * arrive.
 */
public class NavigationDrawerFragment extends BaseFragment implements NavigationDrawerFragmentContract.View,View.OnClickListener, ConnectionUtils.ConnectionCallbacks, OnBackPressedListener {

    /**
     * Injected in initializeInjection() from onCreateView, so it is still null in onCreate.
     */
    @Inject NavigationDrawerFragmentContract.UserActionListener presenter;

    private NavigationDrawerInteractionsListener mListener;

    @BindView(R.id.menu_user_image) RoundedImageView userImage;
    @BindView(R.id.menu_row_no_user_account) RelativeLayout rowNoUserAccount;
    @BindView(R.id.menu_row_user_account) LinearLayout rowUserAccount;
    @BindView(R.id.menu_user_name) TextView menuUsernameTextView;
    public ListDrawerAdapter drawerAdapter;

    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

    private ActionBarDrawerToggle mDrawerToggle;

    private DrawerLayout mDrawerLayout;
    private ListView mDrawerListView;
    private View mFragmentContainerView;

    private int mCurrentSelectedPosition = 0;

    List<String> listMenuOption = new ArrayList<>();
    List<String> listCodeMenuOption = new ArrayList<>();

    List<Drawable> listMenuIcon = new ArrayList<>();
    List<Drawable> listMenuIconOn = new ArrayList<>();

    ImageLoader imageLoader = ImageLoader.getInstance();

    boolean bullets = false;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before getPositionFromExtras and selectItem, which read the code list by index.
        setListOptionsMenu();

        int position = getPositionFromExtras();

        // A position taken from the launching intent wins over the saved one. With neither, the
        // default 0 (the first entry) stays.
        if (position != -1)
            mCurrentSelectedPosition = position;
        else
            if (savedInstanceState != null)
                mCurrentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);

        // No list view or drawer exists yet, so this only records the position and reports its
        // code to the host attached in onAttach.
        selectItem(mCurrentSelectedPosition);

        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity().getApplicationContext()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Indicate that this fragment would like to influence the set of actions in the action bar.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        ButterKnife.bind(this, view);

        // The presenter only exists after this call, so it must come before getLocalUser below.
        initializeInjection();

        view.findViewById(R.id.menu_row_user_account).setOnClickListener(this);
        ((Button) view.findViewById(R.id.drawer_enter_button)).setOnClickListener(this);
        view.findViewById(R.id.menu_row_no_user_account).setOnClickListener(this);

        mDrawerListView = (ListView) view.findViewById(R.id.list_drawer);

        // The menu lists are rebuilt here as new objects, and the adapter is given these
        // instances.
        setListOptionsMenu();

        drawerAdapter = new ListDrawerAdapter(getActivity().getApplicationContext(),R.id.list_item, listMenuOption,listCodeMenuOption,listMenuIcon, listMenuIconOn);
        mDrawerListView.setAdapter(drawerAdapter);

        mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tells the host the selection came from a tap before the item is handled.
                if(mListener != null) mListener.setFromMenu();
                onDrawerItemClicked(position);
            }
        });

        // Restores the highlight for the position chosen in onCreate or restored from saved state.
        mDrawerListView.setItemChecked(mCurrentSelectedPosition, true);

        view.findViewById(R.id.menu_settings).setOnClickListener(this);

        presenter.getLocalUser();

        return view;
    }

    /**
     * Returns the index of the menu code matching the intent's referrer extra, case-insensitively,
     * or -1 when there is no extra, the referrer is not one of the four listed, or no code
     * matches.
     */
    public int getPositionFromExtras(){
        String referrer = getActivity().getIntent().getStringExtra("com.landeto.bkie.MENU_REFERRER");

        if(referrer == null) return -1;

        if(referrer.equalsIgnoreCase("com.landeto.bkie.MENU_REFERRER_MESSAGES") || referrer.equalsIgnoreCase("com.landeto.bkie.MENU_REFERRER_UPLOAD_PRODUCT") || referrer.equalsIgnoreCase("com.landeto.bkie.MENU_REFERRER_NOTIFICATIONS") || referrer.equalsIgnoreCase("com.landeto.bkie.SEARCHES_MENU_OPTION")) {
            for (int i = 0; i < listCodeMenuOption.size(); i++) {
                // Referrer ...MENU_REFERRER_MESSAGES names the code ...MESSAGES_MENU_OPTION; searches sends its code.
                if (listCodeMenuOption.get(i).equalsIgnoreCase(referrer) || listCodeMenuOption.get(i).equalsIgnoreCase(referrer.replace("MENU_REFERRER_", "") + "_MENU_OPTION"))
                    return i;
            }
        }

        return -1;
    }

    /**
     * False until setUp has supplied the drawer.
     */
    public boolean isDrawerOpen() {
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    /**
     * The host calls this once its layout exists; fragmentId is the drawer container looked up in
     * the activity.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        mDrawerToggle = new ActionBarDrawerToggle(getActivity(),mDrawerLayout, toolbar,
                R.string.navigation_drawer_open,R.string.navigation_drawer_close) {

            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Drawer events can arrive after the fragment is detached, when getActivity()
                // would be null.
                if (!isAdded()) {
                    return;
                }
                getActivity().supportInvalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (!isAdded()) {
                    return;
                }
                getActivity().supportInvalidateOptionsMenu();
                // Each open reloads the user, which also requests fresh bullet counts.
                refreshDrawerFragment();
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
                // Any drag, open or close hides the soft keyboard.
                closeKeyboard();
            }
        };
        // Deferred through the view's queue so the indicator is synced after the drawer's
        // open/closed state is restored.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // Sets the initial indicator from the current bullet flag.
        checkForMenuBullet();
    }

    /**
     * position must be below the code list size or get() throws. The list view and drawer are
     * skipped while still null.
     */
    public void selectItem(int position) {
        mCurrentSelectedPosition = position;
        if (mDrawerListView != null) {
            mDrawerListView.setItemChecked(position, true);
        }
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
        if (mListener != null) {
            String code = listCodeMenuOption.get(position);
            mListener.
                    onNavigationDrawerItemSelected(code);
        }
    }

    public void onDrawerItemClicked(int position){
        // The adapter's own highlight is updated and redrawn before the host is told.
        drawerAdapter.setSelectedItem(position);
        drawerAdapter.notifyDataSetChanged();

        selectItem(position);
    }

    public void refreshDrawerFragment(){
        // Null before onCreateView has injected it.
        if(presenter != null) presenter.getLocalUser();
    }

    public int getCurrentSelectedItem(){
        return mCurrentSelectedPosition;
    }

    private void getBullets(User user){
        // Skipped for guests and while the activity is finishing. The "BULLETS" tag routes the
        // reply to onSuccess.
        if(user != null && !getActivity().isFinishing()) {
            BaseModelRequest baseModelRequest = new BaseModelRequest();
            ConnectionUtils.performRequestWithoutLoader(getString(R.string.service_bullets), baseModelRequest, "BULLETS", (ConnectionUtils.ConnectionCallbacks) this, Request.Method.GET, null);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement the listener, otherwise attaching fails with this
            // message.
            mListener = (NavigationDrawerInteractionsListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerInteractionsListener.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so no callback reaches a detached activity.
        mListener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate only when the intent gives no referrer position.
        outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (mDrawerLayout != null && isDrawerOpen()) {
            showGlobalContextActionBar();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button first, opening or closing the drawer.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        if (item.getItemId() == R.id.action_example) {
            Toast.makeText(getActivity(), "Example action.", Toast.LENGTH_SHORT).show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void showGlobalContextActionBar() {
    }

    private ActionBar getActionBar() {
        if (getActivity() != null) {
            return ((AppCompatActivity) getActivity()).getSupportActionBar();
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.menu_row_no_user_account:
                mListener.onEnterButtonPressed();
                break;
            case R.id.drawer_enter_button:
                mListener.onEnterButtonPressed();
                break;
            case R.id.menu_row_user_account:
                mListener.onUserRowPressed();
                break;
            case R.id.menu_settings:
                mListener.onSettingsClicked();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean doBack() {
        return false;
    }



    /**
     * Implemented by the host activity; codes passed are the entries of listCodeMenuOption.
     */
    public interface NavigationDrawerInteractionsListener {
        void onNavigationDrawerItemSelected(String code);
        void onUserRowPressed();
        void onEnterButtonPressed();
        void onSettingsClicked();
        void setFromMenu();
        void onCartItemsRequested(int items);
    }

    /**
     * Builds four lists that the adapter reads by the same index: labels, codes, icons and
     * selected icons. Each must get the same entries in the same order.
     */
    private void setListOptionsMenu(){
        listMenuOption = new ArrayList<>();
        listCodeMenuOption = new ArrayList<>();

        listMenuIcon = new ArrayList<>();
        listMenuIconOn = new ArrayList<>();

        listMenuOption.add(getString(R.string.title_section_explore));
        listMenuOption.add(getString(R.string.title_section_new_product));

        listMenuOption.add(getString(R.string.title_section_messages));
        listMenuOption.add(getString(R.string.title_section_notifications));

        // Compares two constant literals, so it is always true and the entry is always added. The
        // same test guards each list, keeping all four the same length.
        if(!"verticalMooms".equals("verticalBkie"))
            listMenuOption.add(getString(R.string.title_section_member_get_member));

        listMenuOption.add(getString(R.string.title_section_searches));
        listMenuOption.add(getString(R.string.title_section_how_it_works));

        listCodeMenuOption.add("com.landeto.bkie.EXPLORE_MENU_OPTION");
        listCodeMenuOption.add("com.landeto.bkie.UPLOAD_PRODUCT_MENU_OPTION");

        listCodeMenuOption.add("com.landeto.bkie.MESSAGES_MENU_OPTION");
        listCodeMenuOption.add("com.landeto.bkie.NOTIFICATIONS_MENU_OPTION");

        if(!"verticalMooms".equals("verticalBkie"))
            listCodeMenuOption.add("com.landeto.bkie.MEMBER_GET_MEMBER_MENU_OPTION");

        listCodeMenuOption.add("com.landeto.bkie.SEARCHES_MENU_OPTION");
        listCodeMenuOption.add("com.landeto.bkie.HOW_IT_WORKS_MENU_OPTION");

        listMenuIcon.add(getResources().getDrawable(R.drawable.menu_search));
        listMenuIcon.add(getResources().getDrawable(R.drawable.menu_camara));
        listMenuIcon.add(getResources().getDrawable(R.drawable.menu_message));
        listMenuIcon.add(getResources().getDrawable(R.drawable.menu_notification));

        if(!"verticalMooms".equals("verticalBkie"))
            listMenuIcon.add(getResources().getDrawable(R.drawable.descuento_off));

        listMenuIcon.add(getResources().getDrawable(R.drawable.ic_searches_off));
        listMenuIcon.add(getResources().getDrawable(R.drawable.como_funciona));

        listMenuIconOn.add(getResources().getDrawable(R.drawable.menu_search_on));
        listMenuIconOn.add(getResources().getDrawable(R.drawable.menu_camara_on));
        listMenuIconOn.add(getResources().getDrawable(R.drawable.menu_message_on));
        listMenuIconOn.add(getResources().getDrawable(R.drawable.menu_notification_on));

        if(!"verticalMooms".equals("verticalBkie"))
            listMenuIconOn.add(getResources().getDrawable(R.drawable.descuento_on));

        listMenuIconOn.add(getResources().getDrawable(R.drawable.ic_searches_on));

        listMenuIconOn.add(getResources().getDrawable(R.drawable.como_funciona_on));

    }

    private void setUserImage(String url){
        Glide.with(getActivity().getApplicationContext())
                .load(url)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(userImage);
    }

    /**
     * Located by label text; returns -1 if that label is absent.
     */
    public int getUploadProductPosition() {
        return listMenuOption.indexOf(getString(R.string.title_section_new_product));
    }

    private void closeKeyboard(){
        if(getActivity() != null) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public void checkForMenuBullet(){

        ActionBar actionBar = getActionBar();
        if(actionBar != null){

            // bullets picks the plain or the notification menu icon; nothing happens without an
            // action bar.
            if(!bullets)
                actionBar.setHomeAsUpIndicator(R.drawable.menu);
            else
                actionBar.setHomeAsUpIndicator(R.drawable.menunotification);

        }
    }

    @Override
    public void onSuccess(String tag, JSONObject response, Object object) {
        // Replies after the fragment is detached are ignored.
        if(tag.equalsIgnoreCase("BULLETS") && isAdded()) {

            BulletsResponse bResponse = (BulletsResponse) ConnectionUtils.parseJsonObjectRequestResponse(response.toString(), BulletsResponse.class, null);

            // Stored in the session object so other screens can read the latest counts.
            AppController.SessionObject.getInstance().setBulletsData(bResponse.getData());

            // The row is found by its label's index, so label order decides which row gets the
            // badge.
            View messageRow = getViewByPosition(listMenuOption.indexOf(getString(R.string.title_section_messages)), mDrawerListView);

            if(bResponse.getData().isMessage_bullet()){
                ((RobotoTextView)messageRow.findViewById(R.id.bullet)).setText(String.valueOf(bResponse.getData().getMessage_bullet_count()));

                messageRow.findViewById(R.id.bullet).setVisibility(View.VISIBLE);
            }else{
                messageRow.findViewById(R.id.bullet).setVisibility(View.GONE);
            }

            View notificationRow = getViewByPosition(listMenuOption.indexOf(getString(R.string.title_section_notifications)), mDrawerListView);

            if (bResponse.getData().isNotification_bullet()) {
                ((RobotoTextView) notificationRow.findViewById(R.id.bullet)).setText(String.valueOf(bResponse.getData().getNotification_bullet_count()));

                notificationRow.findViewById(R.id.bullet).setVisibility(View.VISIBLE);
            }else{
                notificationRow.findViewById(R.id.bullet).setVisibility(View.GONE);
            }

            // The indicator shows a badge if either kind of bullet is pending.
            bullets = bResponse.getData().isMessage_bullet() || bResponse.getData().isNotification_bullet();

            // The cart count is forwarded on every successful reply.
            mListener.onCartItemsRequested(bResponse.getData().getCart_items());

            checkForMenuBullet();

        }
    }

    @Override
    public void onFail(String tag, VolleyError error) {}
    @Override
    public void onError(Throwable e) {}
    @Override
    public void onDisconnected(String tag) {}

    /**
     * Visible rows are returned as the list's own children. Other positions get a new row built by
     * the adapter without a recycled view, not attached to the list. Example: first visible 2 with
     * 5 children gives last 6, and pos 4 maps to child 2.
     */
    public View getViewByPosition(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition ) {
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }

    @Override
    public void initializeInjection() {
        DaggerNavigationDrawerFragmentComponent.builder()
                .useCaseComponent(getUseCaseComponent())
                .navigationDrawerFragmentModule(new NavigationDrawerFragmentModule(this))
                .build()
                .inject(this);
    }

    /**
     * A user shows the account row with name and photo, while null shows the guest row. Bullets
     * are then requested, which does nothing for null.
     */
    @Override
    public void setMenuView(User user) {
        if(user != null){
            rowUserAccount.setVisibility(View.VISIBLE);
            rowNoUserAccount.setVisibility(View.GONE);

            // Shortens the last name to its initial: "Ana" and "Smith" give "Ana S.". A null or
            // empty last name leaves "Ana " with a trailing space.
            String lastName = (user.getLast_name() != null && !user.getLast_name().isEmpty() ) ? user.getLast_name().substring(0, 1) + "." : "";
            menuUsernameTextView.setText(user.getFirst_name() + " " + lastName);
            // Without a photo URL the image view is left as it was.
            if(user.getPhoto_url() != null && !user.getPhoto_url().equalsIgnoreCase("")){
                setUserImage(user.getPhoto_url());
            }
        }else{
            rowNoUserAccount.setVisibility(View.VISIBLE);
            rowUserAccount.setVisibility(View.GONE);
        }
        getBullets(user);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
