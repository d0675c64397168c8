/*
 * Hosts the app's main screen: a navigation drawer that swaps section fragments into the
 * R.id.container view, plus the routing that turns deep links and push-notification taps into
 * screens. onCreate injects the presenter, inflates the layout, wires the drawer and the upload
 * button, starts push registration and two background requests, routes the launching intent, then
 * asks the presenter to check GDPR acceptance. Sections that need a logged-in user are not opened
 * directly; their names go to presenter.checkForUserSession, and navigateToNextSection branches on
 * those same names plus a session-validity flag. The mTitle field is set by onSectionAttached and
 * written to the action bar by restoreActionBar, and fromUploadProductButtonClicked carries the
 * upload entry point into the upload form.
 */
package com.landeto.bkie.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.batch.android.Batch;
import com.batch.android.BatchMessagingException;
import com.batch.android.BatchPushPayload;
import com.landeto.bkie.R;
import com.landeto.bkie.connection.AppController;
import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.fragments.CollectionsFragment;
import com.landeto.bkie.fragments.CustomDialogMGMFragment;
import com.landeto.bkie.fragments.NavigationDrawerFragment;
import com.landeto.bkie.fragments.NotificationsFragment;
import com.landeto.bkie.fragments.ShopFragment;
import com.landeto.bkie.fragments.UploadProductFragment;
import com.landeto.bkie.fragments.VerifyFaqFragment;
import com.landeto.bkie.gcm.PushUtils;
import com.landeto.bkie.listeners.OnBackPressedListener;
import com.landeto.bkie.models.CampaignReceived;
import com.landeto.bkie.models.Promotion;
import com.landeto.bkie.models.PromotionResponse;
import com.landeto.bkie.models.SNSNotification;
import com.landeto.bkie.tracking.BatchTracker;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.base.activity.BaseActivity;
import com.landeto.bkie.view.base.fragment.BaseFragment;
import com.landeto.bkie.view.collection.CollectionDetailActivity;
import com.landeto.bkie.view.gdpr.GDPRActivity;
import com.landeto.bkie.view.home.HomeParentFragment;
import com.landeto.bkie.view.home.categories.CategoriesFragment;
import com.landeto.bkie.view.menu.DaggerNavigationDrawerActivityComponent;
import com.landeto.bkie.view.menu.NavigationDrawerActivityContract;
import com.landeto.bkie.view.menu.NavigationDrawerActivityModule;
import com.landeto.bkie.view.messages.MessagesFragment;
import com.landeto.bkie.view.product.ProductDetailActivity;
import com.landeto.bkie.view.searches.SearchesFragment;
import com.zalneto.domain.models.FilterGeneric;
import com.zalneto.domain.models.FiltersApplied;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter contract's View and as the listener for the drawer fragment, the upload
 * fragment, ConnectionUtils request callbacks and button taps on Batch landing pages, so most of
 * its public methods are callbacks those collaborators invoke.
 */
public class NavigationDrawerActivity extends BaseActivity implements NavigationDrawerActivityContract.View, NavigationDrawerFragment.NavigationDrawerInteractionsListener, UploadProductFragment.OnFragmentInteractionListener, ConnectionUtils.ConnectionCallbacks, BatchTracker.OnClikButtonInteractionListener {
    /**
     * Intent extra keys read when the activity is opened from a push. A non-null PUSH_SOURCE extra
     * is what makes handleIncomingIntent treat the launch as a push.
     */
    public static final String PUSH_SOURCE = "com.landeto.bkie.PUSH_SOURCE";
    public static final String PUSH_TYPE = "com.landeto.bkie.PUSH_TYPE";
    public static final String PUSH_CAMPAIGN_ID = "com.landeto.bkie.PUSH_CAMPAIGN_ID";
    /**
     * Extra key whose value is one of the MENU_REFERRER_* strings; managePushNotificationClicked
     * matches it case-insensitively, and navigateToNextSection puts the requested section under
     * this key when it sends the user to EnterActivity.
     */
    public static final String MENU_REFERRER = "com.landeto.bkie.MENU_REFERRER";
    /**
     * The MENU_REFERRER_* values double as section names passed to presenter.checkForUserSession,
     * so changing one changes both push routing and the navigateToNextSection branch that matches
     * it.
     */
    public static final String MENU_REFERRER_SHOP = "com.landeto.bkie.MENU_REFERRER_SHOP";
    public static final String MENU_REFERRER_COLLECTIONS = "com.landeto.bkie.MENU_REFERRER_COLLECTIONS";
    public static final String MENU_REFERRER_UPLOAD_PRODUCT = "com.landeto.bkie.MENU_REFERRER_UPLOAD_PRODUCT";
    public static final String MENU_REFERRER_NOTIFICATIONS = "com.landeto.bkie.MENU_REFERRER_NOTIFICATIONS";
    public static final String MENU_REFERRER_REGISTRATION = "com.landeto.bkie.MENU_REFERRER_REGISTRATION";
    public static final String MENU_REFERRER_PRODUCT_DETAIL = "com.landeto.bkie.MENU_REFERRER_PRODUCT_DETAIL";
    public static final String MENU_REFERRER_COLLECTION_DETAIL = "com.landeto.bkie.MENU_REFERRER_COLLECTION_DETAIL";
    public static final String MENU_REFERRER_PRODUCT_PRO_PURCHASE = "com.landeto.bkie.MENU_REFERRER_PRODUCT_PRO_PURCHASE";
    public static final String MENU_REFERRER_PRODUCT_PURCHASE = "com.landeto.bkie.MENU_REFERRER_PRODUCT_PURCHASE";
    public static final String MENU_REFERRER_PROFILE = "com.landeto.bkie.MENU_REFERRER_PROFILE";
    public static final String MENU_REFERRER_SHOP_PRODUCT = "com.landeto.bkie.MENU_REFERRER_SHOP_PRODUCT";
    public static final String MENU_REFERRER_PROFILE_WITH_RECEIPT = "com.landeto.bkie.MENU_REFERRER_PROFILE_WITH_RECEIPT";
    public static final String MENU_REFERRER_CHAT = "com.landeto.bkie.MENU_REFERRER_CHAT";
    public static final String MENU_REFERRER_FILTERS = "com.landeto.bkie.MENU_REFERRER_FILTERS";
    public static final String MENU_REFERRER_MESSAGES = "com.landeto.bkie.MENU_REFERRER_MESSAGES";
    public static final String MENU_REFERRER_PRODUCT_PURCHASE_CART = "com.landeto.bkie.MENU_REFERRER_PRODUCT_PURCHASE_CART";
    public static final String MENU_REFERRER_CART = "com.landeto.bkie.MENU_REFERRER_CART";
    public static final String BATCH_BUNDLE_DATA = "com.landeto.bkie.BATCH_BUNDLE_DATA";
    static final String TAG = "NavigationDrawerActivi";
    static final String GCM_TAG = "GCM TOKEN";
    /**
     * Upload form most recently created by navigateToNextSection; it is replaced each time that
     * section is opened.
     */
    UploadProductFragment uploadProductFragment;
    /**
     * Looked up by id in onCreate once the layout is inflated, so it is null before setContentView
     * has run.
     */
    private NavigationDrawerFragment mNavigationDrawerFragment;
    private Button buttonUploadProduct;
    /**
     * Section title applied by restoreActionBar; restoreActionBar calls toString() on it, so it
     * must be non-null by the time the options menu is created.
     */
    private CharSequence mTitle;
    /**
     * Application context captured in onCreate; registerPlayServices and the permission-denied
     * toast both read it.
     */
    private Context context;
    /**
     * Label for where the upload form was opened from ("other", "home", "menu", "push" or
     * "deeplink"); it is handed to UploadProductFragment.newInstance when no product id is given
     * and is never reset, so the last assigned label sticks.
     */
    private String fromUploadProductButtonClicked = "other";

    @Inject
    NavigationDrawerActivityContract.UserActionListener presenter;

    /**
     * Opens this activity from a fragment with the PRODUCTS_FIRST_REQUEST flag set, the same flag
     * handleIncomingIntent adds for deep links.
     */
    public static void start(BaseFragment target) {
        Intent intent = new Intent(target.getActivity(), NavigationDrawerActivity.class);
        intent.putExtra("com.landeto.bkie.PRODUCTS_FIRST_REQUEST", true);

        target.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before anything that touches presenter. That includes the drawer
        // fragment's first selectItem (run while the layout inflates), handleIncomingIntent and
        // checkAcceptGDPR further down.
        initializeInjection();
        setContentView(R.layout.activity_navigation_drawer);
        // Comes after setContentView because initView looks up the toolbar_drawer view in the
        // inflated layout.
        initView();

        // Location helper is created up front; onRequestPermissionsResult reuses it, or creates it
        // again if it is missing.
        AppController.SessionObject.getInstance().initLocationUtil(this);

        // The drawer fragment is declared in the layout, so this lookup only succeeds after
        // setContentView.
        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);

        if (!"verticalMooms".equals("verticalBkie")) {
            setToolbarTitle(getString(R.string.title_section_explore));
            // When the drawer fragment returns -1 from getPositionFromExtras, mTitle falls back to
            // the activity title; otherwise it is left for onSectionAttached to fill when that
            // position is selected.
            if (mNavigationDrawerFragment.getPositionFromExtras() == -1) {
                mTitle = getTitle();
            }
        } else {
            mTitle = "";
        }

        // Set up the drawer.
        mNavigationDrawerFragment.setUp(
                R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout),
                toolbar);

        // Must be set before registerPlayServices, which passes it to PushUtils.getRegistrationId.
        context = getApplicationContext();

        buttonUploadProduct = (Button) findViewById(R.id.button_upload_product);
        // The floating upload button hides itself and reuses the drawer's own click path at the
        // upload position, tagging the source as "home" so the upload form knows it came from this
        // button.
        buttonUploadProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFabButtonVisibility(false);
                if (mNavigationDrawerFragment != null) {
                    fromUploadProductButtonClicked = "home";
                    mNavigationDrawerFragment.onDrawerItemClicked(mNavigationDrawerFragment.getUploadProductPosition());
                }
            }
        });
        // Push registration and the two background requests start before intent routing; the
        // promotion and location replies come back through onSuccess and onFail under their
        // request tags.
        registerPlayServices();

        registerLocation();
        checkPromo();

        // Routed only after the drawer is set up, because several routes call
        // onNavigationDrawerItemSelected or load fragments into the container.
        handleIncomingIntent(getIntent());

        // Check if the user has GDPR acceptation.
        presenter.checkAcceptGDPR();

        //Prompt "Like this app?" dialog
        Utils.promtLikeApp(this, true);

    }

    @Override
    protected void initView() {
        super.initView();
        toolbar = (Toolbar) findViewById(R.id.toolbar_drawer);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    /**
     * A deep link needs both a data URI and ACTION_VIEW; otherwise a PUSH_SOURCE extra marks a
     * push tap; an intent with neither is left to the drawer's default section.
     */
    private void handleIncomingIntent(Intent intent) {
        Uri data = intent.getData();
        //Check if launched from DEEPLINK/Campaign
        if (data != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
            // Marks deep-link launches the same way start() does, on the intent itself so later
            // readers of the extras see it.
            intent.putExtra("com.landeto.bkie.PRODUCTS_FIRST_REQUEST", true);
            onDeepLinkReceived(data);
        } else {
            //Check if launched from PUSH
            if (intent.getStringExtra(PUSH_SOURCE) != null) {
                // Missing extras default to "", so onNotificationClicked gets non-null strings
                // from this path.
                String menuReferrer = getIntent().getExtras().getString(MENU_REFERRER, "");
                onNotificationClicked(getIntent().getExtras().getString(PUSH_SOURCE, ""), getIntent().getExtras().getString(PUSH_TYPE, ""),
                        getIntent().getExtras().getString(PUSH_CAMPAIGN_ID, ""), menuReferrer);
            }
        }
    }

    /**
     * Runs in a fixed order: POST the push-tracking record, send the analytics event, record the
     * campaign, then either show a Batch landing page (when a batchPushPayload bundle extra
     * exists) or route by the referrer. An empty campaignId is skipped inside onCampaignReceived.
     */
    private void onNotificationClicked(String source, String type, String campaignId, String menuReferrer) {
        trackPush(campaignId, source, type);
        if (source != null && type != null)
            TrackManager.event(R.string.event_opened_push_notification, this, "source", source, "type", type);
        if (campaignId != null)
            onCampaignReceived(null, campaignId);

        if (getIntent().getBundleExtra("batchPushPayload") != null) {
            showBatchLandingPage();
        } else {
            managePushNotificationClicked(menuReferrer);
        }
    }

    /**
     * Dispatches on the referrer case-insensitively; null returns early and a value that matches
     * no branch does nothing. Besides push launches, onClickButtonOnLandingPage calls it after a
     * landing-page button has updated the intent.
     */
    private void managePushNotificationClicked(String menuReferrer) {
        if (menuReferrer == null)
            return;
        if (menuReferrer.equalsIgnoreCase(MENU_REFERRER_CHAT)) {
            // The whole extras bundle is handed to the session check; the chat branch of
            // navigateToNextSection reads the user, product and offer ids from it.
            Bundle bundle = getActivity().getIntent().getExtras();
            if (bundle != null) {
                presenter.checkForUserSession(MENU_REFERRER_CHAT, bundle);
            }
        } else if (menuReferrer.equalsIgnoreCase(MENU_REFERRER_SHOP)) {
            // SHOP_CART defaults to false, so the shop opens on its normal view unless the push
            // asks for the cart.
            boolean isCart = getIntent().getBooleanExtra("com.landeto.bkie.SHOP_CART", false);
            launchShop(isCart);
        } else if (menuReferrer.equalsIgnoreCase(MENU_REFERRER_SHOP_PRODUCT)) {
            String shopProductId = getIntent().getStringExtra("com.landeto.bkie.PRODUCT_SHOP_SELECTED");
            launchShopProductDetail(shopProductId);
        } else if (menuReferrer.equalsIgnoreCase(MENU_REFERRER_COLLECTIONS)) {
            onNavigationDrawerItemSelected("com.landeto.bkie.COLLECTIONS_MENU_OPTION");
        } else if (menuReferrer.equalsIgnoreCase(MENU_REFERRER_COLLECTION_DETAIL)) {
            String collectionId = getIntent().getStringExtra("com.landeto.bkie.COLLECTION_SELECTED");
            launchCollectionDetail(collectionId, "push");
        } else if (menuReferrer.equalsIgnoreCase(MENU_REFERRER_PRODUCT_DETAIL)) {
            String productId = getIntent().getStringExtra("com.landeto.bkie.EXTRAS_PRODUCT_ID");
            launchProductDetail(productId);
        } else if (menuReferrer.equalsIgnoreCase(MENU_REFERRER_REGISTRATION)) {
            launchEnterActivity();
        } else if (menuReferrer.equalsIgnoreCase(MENU_REFERRER_NOTIFICATIONS) || menuReferrer.equalsIgnoreCase(MENU_REFERRER_MESSAGES)) {
            // Messages and notifications share one branch; the ternary forwards whichever of the
            // two referrers arrived.
            presenter.checkForUserSession(menuReferrer.equalsIgnoreCase(MENU_REFERRER_MESSAGES) ? MENU_REFERRER_MESSAGES : MENU_REFERRER_NOTIFICATIONS);
        } else if (menuReferrer.equalsIgnoreCase(MENU_REFERRER_UPLOAD_PRODUCT)) {
            // Tags the upload form as opened from a push before the session check creates it.
            fromUploadProductButtonClicked = "push";
            presenter.checkForUserSession(MENU_REFERRER_UPLOAD_PRODUCT);
        } else if (menuReferrer.equalsIgnoreCase(MENU_REFERRER_PRODUCT_PRO_PURCHASE)) {
            // The three purchase referrers read different extras but all hand the id to
            // launchUserProfileWithReceipt, which stores it as EXTRAS_PURCHASE_ID.
            String productId = getIntent().getStringExtra("com.landeto.bkie.EXTRAS_PRODUCT_ID");
            launchUserProfileWithReceipt(productId);
        } else if (menuReferrer.equalsIgnoreCase(MENU_REFERRER_PRODUCT_PURCHASE_CART)) {
            String cartId = getIntent().getStringExtra("com.landeto.bkie.PURCHASED_CART_ID");
            launchUserProfileWithReceipt(cartId);
        } else if (menuReferrer.equalsIgnoreCase(MENU_REFERRER_PRODUCT_PURCHASE)) {
            String purchaseId = getIntent().getStringExtra("com.landeto.bkie.EXTRAS_PURCHASE_ID");
            launchUserProfileWithReceipt(purchaseId);
        } else if (menuReferrer.equalsIgnoreCase(MENU_REFERRER_PROFILE)) {
            String profileId = getIntent().getStringExtra("com.landeto.bkie.PROFILE_ID");
            // With a PROFILE_ID the other user's profile opens directly without a session check;
            // without one the request goes through the session check as the user's own profile.
            if(profileId != null) {
                launchOtherUserProfile(profileId);

            } else {
                launchUserProfile();
            }

        } else if (menuReferrer.equalsIgnoreCase(MENU_REFERRER_FILTERS)) {
            String filters = getIntent().getStringExtra("com.landeto.bkie.EXPLORER_FILTERS");
            // The extra is prefixed with the host string resource and a "/" before parsing, so
            // launchHomeWithFilters can read its query parameters; for example host "h" and extra
            // "f?a=b" give "h/f?a=b".
            if (filters != null) {
                StringBuilder uri = new StringBuilder();
                uri.append(getString(R.string.host)).append("/").append(filters);
                Uri filtersUri = Uri.parse(uri.toString());
                launchHomeWithFilters(filtersUri);
            }
        } else if (menuReferrer.equalsIgnoreCase(MENU_REFERRER_CART)) {
            // The value under PRMO_CODE_FROM_PUSH is forwarded as the cart promo code, and may be
            // null.
            String cartId = getIntent().getStringExtra("com.landeto.bkie.PRMO_CODE_FROM_PUSH");
            navigateToCartFromPush(cartId);
        }
    }

    /**
     * Parses all intent extras as a Batch payload. A ParsingException means the push did not come
     * from Batch and is only printed; a landing message, when present, is shown as a dialog
     * fragment tagged "batch-landing".
     */
    private void showBatchLandingPage() {
        Bundle payload = getIntent().getExtras();

        if (payload != null) {
            try {
                BatchPushPayload pushPayload = BatchPushPayload.payloadFromBundle(payload);
                if (pushPayload.hasLandingMessage()) {
                    try {
                        Batch.Messaging.loadFragment(this, pushPayload.getLandingMessage())
                                .show(getSupportFragmentManager(), "batch-landing");
                    } catch (BatchMessagingException e) {
                        e.printStackTrace();
                    }
                }
            } catch (BatchPushPayload.ParsingException e) {
                // Not a batch push
                e.printStackTrace();
            }
        }
    }

    /**
     * Records a campaign when utm_campaign is present, then picks a route from the first path
     * segment by comparing it with string resources; the first matching branch wins, and a link
     * without path segments only records the campaign.
     */
    private void onDeepLinkReceived(Uri data) {
        Log.i("DEEPLINK RECEIVED", data.toString());

        if (data.getQueryParameter("utm_campaign") != null)
            onCampaignReceived(data, null);

        List<String> params = data.getPathSegments();
        if (params != null && !params.isEmpty()) {
            String host = data.getHost();
            // Shop-host links use the part of the first segment before the first "-" as the shop
            // product id, for example "12-red-shoes" gives "12", and return early so no other
            // route is tried.
            if (host.contains(getString(R.string.shop_host))) {
                //this is a shop deeplink
                String full = params.get(0);
                String[] splitted = full.split("-");
                if (splitted.length > 0) {
                    String shopProduct = splitted[0];
                    launchShopProductDetail(shopProduct);
                }
                return;
            }
            String urlQualifier = params.get(0);
            // Here the prefix resource is split on "/" and its second piece is compared, so "/a/b"
            // would match "a"; the product id is the third segment, hence the size check.
            if (urlQualifier.equals(getString(R.string.web_url_prefix).split("/")[1]) && params.size() > 2) {
                String productId = data.getPathSegments().get(2);
                launchProductDetail(productId);
            } else if (urlQualifier.equals(getString(R.string.product_prefix).substring(1)) && params.size() > 1) {
                String productId = data.getPathSegments().get(1);
                launchProductDetail(productId);
            } else if (urlQualifier.equals(getString(R.string.chat_prefix).substring(1)) && params.size() > 3) {
                Bundle chatBundle = new Bundle();
                chatBundle.putString("com.landeto.bkie.EXTRAS_USER_ID", data.getPathSegments().get(1));
                chatBundle.putString("com.landeto.bkie.EXTRAS_PRODUCT_ID", data.getPathSegments().get(2));
                chatBundle.putString("com.landeto.bkie.EXTRAS_OFFER_ID", data.getPathSegments().get(3));
                presenter.checkForUserSession(NavigationDrawerActivity.MENU_REFERRER_CHAT, chatBundle);
            } else if (urlQualifier.equals(getString(R.string.shop_prefix).substring(1))) {
                // Shop and collections links go through the drawer-selection path, which loads the
                // fragment and sets the title together.
                onNavigationDrawerItemSelected("com.landeto.bkie.STORE_MENU_OPTION");
            } else if (urlQualifier.equals(getString(R.string.collections_prefix).substring(1))) {
                onNavigationDrawerItemSelected("com.landeto.bkie.COLLECTIONS_MENU_OPTION");
            } else if (urlQualifier.equals(getString(R.string.collection_prefix).substring(1)) && params.size() > 1) {
                String collectionId = data.getPathSegments().get(1);
                launchCollectionDetail(collectionId, "deeplink");
            } else if (urlQualifier.equals(getString(R.string.upload_product_prefix).substring(1))) {
                // No bundle is passed, so navigateToNextSection finds no product id and builds a
                // new-product form tagged "deeplink".
                fromUploadProductButtonClicked = "deeplink";
                presenter.checkForUserSession(MENU_REFERRER_UPLOAD_PRODUCT);
            } else if (urlQualifier.equals(getString(R.string.registration_prefix).substring(1))) {
                launchEnterActivity();
            } else if (urlQualifier.equals(getString(R.string.purchase_pro_prefix).substring(1)) && params.size() > 1) {
                String productId = data.getPathSegments().get(1);
                launchUserProfileWithReceipt(productId);
            } else if (urlQualifier.equals(getString(R.string.profile_prefix).substring(1))) {
                // One segment opens the user's own profile through the session check; a second
                // segment is treated as another user's profile id.
                if (params.size() > 1) {
                    String profileId = data.getPathSegments().get(1);
                    launchOtherUserProfile(profileId);
                } else {
                    launchUserProfile();
                }
            } else if (urlQualifier.equals(getString(R.string.shop_cart_prefix).substring(1))) {
                launchShop(true);
            } else if (urlQualifier.equals(getString(R.string.filters_prefix).substring(1))) {
                launchHomeWithFilters(data);
            } else if (urlQualifier.equals(getString(R.string.cart_prefix).substring(1))) {
                // The optional second segment becomes the cart promo code; without it "" is
                // passed, which navigateToNextSection still treats as a code because it is
                // non-null.
                if (params.size() > 1) {
                    String cartId = data.getPathSegments().get(1);
                    navigateToCartFromPush(cartId);
                } else {
                    navigateToCartFromPush("");
                }
            } else {
                // Unmatched paths open in WebviewActivity only when the last segment contains
                // ".html"; anything else is ignored.
                if (data.getLastPathSegment().contains(".html")) {
                    WebviewActivity.start(this, data.toString());
                }
            }
        }

    }

    /**
     * A URI takes priority and supplies utm_campaign and utm_source; otherwise a non-empty id is
     * stored with source "push". Both are stamped with the current time in milliseconds, and a
     * null URI with a null or empty id records nothing.
     */
    private void onCampaignReceived(Uri uri, String campaignID) {
        if (uri != null) {
            CampaignReceived campaign = new CampaignReceived();
            campaign.setCampaignId(uri.getQueryParameter("utm_campaign"));
            campaign.setSource(uri.getQueryParameter("utm_source"));
            campaign.setTime(System.currentTimeMillis());
            campaign.save(this);
        } else if (campaignID != null && !campaignID.isEmpty()) {
            CampaignReceived campaign = new CampaignReceived();
            campaign.setCampaignId(campaignID);
            campaign.setSource("push");
            campaign.setTime(System.currentTimeMillis());
            campaign.save(this);
        }
    }

    @Override
    public void onBackPressed() {
        // The first fragment that is visible, added, implements OnBackPressedListener and returns
        // true from doBack consumes the press; thanks to short-circuit evaluation doBack is only
        // called on fragments that pass the earlier checks.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isVisible() && fragment.isAdded()
                    && fragment instanceof OnBackPressedListener && ((OnBackPressedListener) fragment).doBack()) {
                // After the home fragment handles back itself, it is asked to reload its content.
                if (fragment instanceof HomeParentFragment) {
                    ((HomeParentFragment) fragment).reloadHome();
                }
                return;
            }
        }

        // Outside the first drawer item, back returns to item 0 instead of leaving; only from item
        // 0 does the default behaviour run and finish the activity.
        if (mNavigationDrawerFragment.getCurrentSelectedItem() != 0) {
            if (mNavigationDrawerFragment != null) {
                mNavigationDrawerFragment.onDrawerItemClicked(0);
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden button takes no layout space; calls made before
     * onCreate looks the button up are ignored.
     */
    public void setFabButtonVisibility(boolean visibility) {
        if (buttonUploadProduct == null) return;
        if (visibility) {
            buttonUploadProduct.setVisibility(View.VISIBLE);
        } else {
            buttonUploadProduct.setVisibility(View.GONE);
        }
    }

    /**
     * Explore reuses the fragment already tagged "ExploreParentFragment" when one exists, while
     * every other section builds a new fragment. Sections that need a login are only requested
     * from the presenter here, and the title is updated at the end even for those.
     */
    @Override
    public void onNavigationDrawerItemSelected(String selection) {

        FragmentManager fragmentManager
                = getSupportFragmentManager();

        if (selection.equalsIgnoreCase("com.landeto.bkie.EXPLORE_MENU_OPTION")) {
            setFabButtonVisibility(true);

            // The same tag is used by onCartItemsRequested, onProductSaved and
            // launchHomeWithFilters to find or replace the home fragment.
            Fragment homeParentFragment = fragmentManager.findFragmentByTag("ExploreParentFragment");
            if (homeParentFragment == null) {
                homeParentFragment = HomeParentFragment.newInstance();
            }

            // On Explore the toolbar scrolls away with the content and comes back on any downward
            // scroll; the other sections clear the flags so it stays fixed.
            setToolbarScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);

            Utils.loadFragment(homeParentFragment, R.id.container, this, "ExploreParentFragment");

        } else {
            setFabButtonVisibility(false);
            setToolbarScrollFlags(0);
            if (selection.equalsIgnoreCase("com.landeto.bkie.CATEGORY_MENU_OPTION")) {
                Utils.loadFragment(new CategoriesFragment(), R.id.container, this, "CategoriesFragment");
            } else if (selection.equalsIgnoreCase("com.landeto.bkie.COLLECTIONS_MENU_OPTION")) {
                Utils.loadFragment(new CollectionsFragment(), R.id.container, this, "CollectionsFragment");
            } else if (selection.equalsIgnoreCase("com.landeto.bkie.RACES_MENU_OPTION")) {
            } else if (selection.equalsIgnoreCase("com.landeto.bkie.MESSAGES_MENU_OPTION")) {
                if (presenter != null) {
                    presenter.checkForUserSession(MENU_REFERRER_MESSAGES);
                }
            } else if (selection.equalsIgnoreCase("com.landeto.bkie.UPLOAD_PRODUCT_MENU_OPTION")) {
                if (presenter != null) {
                    // The intent extras are forwarded so an EXTRAS_PRODUCT_ID placed there opens
                    // the form in edit mode; navigateToNextSection removes that extra so the next
                    // opening starts a new product.
                    presenter.checkForUserSession(MENU_REFERRER_UPLOAD_PRODUCT, getIntent().getExtras());
                }
            } else if (selection.equalsIgnoreCase("com.landeto.bkie.NOTIFICATIONS_MENU_OPTION")) {
                if (presenter != null) {
                    presenter.checkForUserSession(MENU_REFERRER_NOTIFICATIONS);
                }
            } else if (selection.equalsIgnoreCase("com.landeto.bkie.STORE_MENU_OPTION")) {
                launchShop();
            } else if (selection.equalsIgnoreCase("com.landeto.bkie.HOW_IT_WORKS_MENU_OPTION")) {
                Utils.loadFragment(new VerifyFaqFragment(), R.id.container, this, "VerifyFaqFragment");
            } else if (selection.equalsIgnoreCase("com.landeto.bkie.MEMBER_GET_MEMBER_MENU_OPTION")) {
                if (presenter != null) {
                    presenter.checkForUserSession("com.landeto.bkie.MEMBER_GET_MEMBER_MENU_OPTION");
                }
            } else if (selection.equalsIgnoreCase("com.landeto.bkie.SEARCHES_MENU_OPTION")) {
                if (presenter != null) {
                    presenter.checkForUserSession("com.landeto.bkie.SEARCHES_MENU_OPTION");
                }
            }
        }

        onSectionAttached(selection);
    }

    /**
     * Only updates mTitle; a selection with no case here, such as the member-get-member option,
     * keeps the previous title.
     */
    public void onSectionAttached(String selection) {

        switch (selection) {
            case "com.landeto.bkie.EXPLORE_MENU_OPTION":
                mTitle = getString(R.string.title_section_explore);
                break;
            case "com.landeto.bkie.CATEGORY_MENU_OPTION":
                mTitle = getString(R.string.title_section_category);
                break;
            case "com.landeto.bkie.COLLECTIONS_MENU_OPTION":
                mTitle = getString(R.string.title_section_collections);
                break;
            case "com.landeto.bkie.UPLOAD_PRODUCT_MENU_OPTION":
                mTitle = getString(R.string.title_section_new_product);
                break;
            case "com.landeto.bkie.RACES_MENU_OPTION":
                mTitle = "";
                break;
            case "com.landeto.bkie.MESSAGES_MENU_OPTION":
                mTitle = getString(R.string.title_section_messages);
                break;
            case "com.landeto.bkie.NOTIFICATIONS_MENU_OPTION":
                mTitle = getString(R.string.title_section_notifications);
                break;
            case "com.landeto.bkie.NEWS_MENU_OPTION":
                mTitle = getString(R.string.title_section_news);
                break;
            case "com.landeto.bkie.STORE_MENU_OPTION":
                mTitle = getString(R.string.title_section_store);
                break;
            case "com.landeto.bkie.HOW_IT_WORKS_MENU_OPTION":
                mTitle = getString(R.string.faq);
                break;
            case "com.landeto.bkie.SEARCHES_MENU_OPTION":
                mTitle = getString(R.string.title_section_searches);
                break;
            default:
                break;
        }
    }

    /**
     * Writes mTitle through Utils' styled title and then asks the drawer fragment to refresh its
     * menu bullet.
     */
    public void restoreActionBar() {
        ActionBar actionBar = getSupportActionBar();

        if ("verticalMooms".equals("verticalBkie")) {
            if (mTitle == null || mTitle.equals("") || mTitle.equals(getString(R.string.title_section_explore))) {
                mTitle = "";
                setToolbarImageVisibility(View.VISIBLE);
            } else {
                setToolbarImageVisibility(View.GONE);
            }
        } else {
            setToolbarImageVisibility(View.GONE);
        }
        actionBar.setTitle(Utils.getActionBarTitleWithStyle(this, mTitle.toString()));
        mNavigationDrawerFragment.checkForMenuBullet();
    }

    /**
     * The home image resource is assigned only when the image is shown; hiding it leaves the
     * drawable as it was.
     */
    public void setToolbarImageVisibility(int visibility) {

        if (getToolbar() != null) {
            ImageView image = (ImageView) getToolbar().findViewById(R.id.toolbar_image);
            image.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                image.setImageResource(R.drawable.ic_home_action_bar);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // While the drawer is closed, the action bar is refreshed and true is returned without
        // inflating a menu here; while it is open, the default handling applies.
        if (!mNavigationDrawerFragment.isDrawerOpen()) {
            restoreActionBar();
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Only the shop filter item is handled here; other items fall through to the base class.
        if (id == R.id.shop_menu_filter) {
            Intent intent = new Intent(this, ShopFilterActivity.class);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onEnterButtonPressed() {
        Intent intent = new Intent(this, EnterActivity.class);
        startActivity(intent);
    }

    @Override
    public void onUserRowPressed() {
        ProfileActivity.startMyProfile(this);
    }

    @Override
    public void onSettingsClicked() {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    @Override
    public void setFromMenu() {
        fromUploadProductButtonClicked = "menu";
    }

    @Override
    public void onCartItemsRequested(int numberOfItems) {
        // Updates the cart badge only when a home fragment is registered under the Explore tag;
        // the cast assumes that tag always holds a HomeParentFragment.
        HomeParentFragment fragmentExplore = (HomeParentFragment) getSupportFragmentManager().findFragmentByTag("ExploreParentFragment");
        if (fragmentExplore != null) {
            //Restore cart icon status
            fragmentExplore.setIconCartState(numberOfItems);
        }
    }

    /**
     * Uses the section key "bar", which navigateToNextSection maps to CartActivity and passes the
     * promo code on when it is non-null.
     */
    public void navigateToCartFromPush(String promoCode) {
        Bundle data = new Bundle();
        data.putString("com.landeto.bkie.EXTRAS_PROMO_CODE", promoCode);
        presenter.checkForUserSession("bar", data);
    }

    @Override
    public void onProductSaved(Intent data) {
        // The product detail opens only when the saved product id is non-empty; in every case the
        // container then gets a fresh home fragment, the Explore title and the upload button.
        if (data.getExtras() != null && data.getStringExtra("com.landeto.bkie.EXTRAS_PRODUCT_ID") != null && !data.getStringExtra("com.landeto.bkie.EXTRAS_PRODUCT_ID").equalsIgnoreCase("")) {
            ProductDetailActivity.start(this, data.getStringExtra("com.landeto.bkie.EXTRAS_PRODUCT_ID"));
        }
        Utils.loadFragment(new HomeParentFragment(), R.id.container, this, "ExploreParentFragment");
        onSectionAttached("com.landeto.bkie.EXPLORE_MENU_OPTION");
        setFabButtonVisibility(true);
    }

    @Override
    public void onSuccess(String requestTag, JSONObject response, Object body) {
        // Only the promotion reply is handled; the location-registration reply is ignored.
        if (requestTag.equals("CHECK_PROMOTION")) {
            PromotionResponse promotionResponse = (PromotionResponse) ConnectionUtils.parseJsonObjectRequestResponse(response.toString(), PromotionResponse.class, null);
            if (promotionResponse.getData() != null) {
                String promoID = Utils.getStringFromPreferences(getApplicationContext(), "com.landeto.bkie.PROMO_ID");

                // The promotion id is stored before the dialog is shown, so each new id is shown
                // once: stored "" and server "p1" shows it and saves "p1"; a later "p1" shows
                // nothing; a later "p2" shows again. The comparison ignores case.
                if (promoID.equalsIgnoreCase("") || !promoID.equalsIgnoreCase(promotionResponse.getData().getPromotion_id())) {
                    Utils.setStringInPreferences(getApplicationContext(), promotionResponse.getData().getPromotion_id(), "com.landeto.bkie.PROMO_ID");
                    showMGM(promotionResponse.getData());
                }
            }
        }
    }

    @Override
    public void onFail(String requestTag, VolleyError error) {
        // Promotion failures are only logged; other failed tags are ignored.
        if (requestTag.equals("CHECK_PROMOTION")) {
            Log.i("PROMOTION ERROR", error.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode);
    }

    /**
     * A null id is ignored.
     */
    private void launchProductDetail(String productId) {
        if (productId != null)
            ProductDetailActivity.start(this, productId);
    }

    /**
     * Always goes through the session check, passing the id as EXTRAS_PURCHASE_ID for the receipt
     * branch of navigateToNextSection.
     */
    private void launchUserProfileWithReceipt(String productId) {
        Bundle bundle = new Bundle();
        bundle.putString("com.landeto.bkie.EXTRAS_PURCHASE_ID", productId);
        presenter.checkForUserSession(NavigationDrawerActivity.MENU_REFERRER_PROFILE_WITH_RECEIPT, bundle);
    }

    private void launchUserProfile() {
        launchUserProfileWithReceipt(null);
    }

    /**
     * Opens another user's profile directly, without a session check, marked as not the user's
     * own.
     */
    private void launchOtherUserProfile(String profileId) {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("com.landeto.bkie.ITS_MY_PROFILE", false);
        intent.putExtra("com.landeto.bkie.PROFILE_ID", profileId);
        startActivity(intent);
    }

    /**
     * The source string ("push" or "deeplink") is passed on to the collection screen; a null id is
     * ignored.
     */
    private void launchCollectionDetail(String collectionId, String deepLinkSource) {
        if(collectionId != null) {
            CollectionDetailActivity.start(this, collectionId, "", deepLinkSource);
        }
    }

    private void launchShopProductDetail(String shopProduct) {
        if(shopProduct != null) {
            ShopDetailActivity.start(this, shopProduct);
        }
    }

    /**
     * An empty section name matches no named branch in navigateToNextSection, so both a valid and
     * an invalid session end in EnterActivity.
     */
    private void launchEnterActivity() {
        presenter.checkForUserSession("");
    }

    private void launchShop() {
        TrackManager.event(R.string.event_shop_launch, this);
        Utils.loadFragment(ShopFragment.newInstance(2), R.id.container, this, "ShopFragment");
    }

    /**
     * Same as the no-argument version but also tells the shop fragment whether to open its cart.
     */
    private void launchShop(boolean launchCart) {
        TrackManager.event(R.string.event_shop_launch, this);
        Utils.loadFragment(ShopFragment.newInstance(2, launchCart), R.id.container, this, "ShopFragment");
    }

    /**
     * Turns each query key into a FilterGeneric, using only the first value of each key. Keys
     * containing "title" are skipped because they act as labels for other keys through key +
     * "_title". For "?color=dark_blue&color_title=navy_tone", key color gets title "Navy tone" and
     * selected value "dark_blue".
     */
    private void launchHomeWithFilters(Uri filters) {
        FiltersApplied filtersApplied = new FiltersApplied();
        Set<String> keys = filters.getQueryParameterNames();
        ArrayList<FilterGeneric> genericFilters = new ArrayList<>();
        for (String key : keys) {
            // The search term keeps its raw value as both title and selected value, with no
            // underscore replacement or capitalisation.
            if (key.equalsIgnoreCase("search")) {
                FilterGeneric searchFilter = new FilterGeneric(key, filters.getQueryParameter(key));
                searchFilter.setSelectedValues(new ArrayList<String>());
                searchFilter.getSelectedValues().add(filters.getQueryParameter(key));
                genericFilters.add(searchFilter);
            } else if (!key.contains("title")) {
                String value = filters.getQueryParameter(key);
                String title = filters.getQueryParameter(key + "_title");
                if (title != null) {
                    title = title.replace("_", " ");
                } else {
                    title = value.replace("_", " ");
                }
                title.toLowerCase();
                // Capitalize the first letter, skipping empty values
                if (!title.isEmpty()) {
                    title = title.substring(0, 1).toUpperCase() + title.substring(1).toLowerCase();
                }
                FilterGeneric newFilter = new FilterGeneric(key, title);
                newFilter.setSelectedValues(new ArrayList<String>());
                newFilter.getSelectedValues().add(value);
                genericFilters.add(newFilter);
            }
        }
        filtersApplied.setFilterGenericArrayList(genericFilters);
        // Filters are saved through the presenter before a new home fragment replaces the
        // container.
        presenter.saveFiltersApplied(filtersApplied);
        setFabButtonVisibility(true);

        Utils.loadFragment(HomeParentFragment.newInstance(), R.id.container, this, "ExploreParentFragment");
    }

    public void showMGM(Promotion promo) {
        // Se comprueba que la activity sea visible
        if (isUnusufullActivity()) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();

        Bundle extras = new Bundle();
        extras.putParcelable("com.landeto.bkie.PROMO_DATA", promo);
        CustomDialogMGMFragment m = new CustomDialogMGMFragment();
        m.setArguments(extras);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        // Added into the mgm_dialog container with a back-stack entry so back removes it;
        // commitAllowingStateLoss avoids the exception a normal commit throws once instance state
        // has been saved, which can happen because this runs from an asynchronous reply.
        ft.add(R.id.mgm_dialog, m).addToBackStack(null).commitAllowingStateLoss();

    }

    public boolean isUnusufullActivity() {
        // Activity.isDestroyed exists from API 17, so older devices only check isFinishing.
        if (Build.VERSION.SDK_INT >= 17) {
            if (this == null || this.isDestroyed() || this.isFinishing()) {
                return true;
            }
        } else {
            if (this == null || this.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    private void checkPromo() {
        // The tag "CHECK_PROMOTION" is what onSuccess and onFail match on.
        ConnectionUtils.performRequestBackground(getString(R.string.service_promotion), null, "CHECK_PROMOTION", this, Request.Method.GET, null);
    }

    private void registerLocation() {
        ConnectionUtils.performRequestBackground(getString(R.string.service_location_register), null, "LOCATION_REGISTER", this, Request.Method.GET, null);
    }

    /**
     * An empty stored registration id triggers a fresh registration; otherwise the stored token is
     * sent to the server again. Without Play Services only a log line is written.
     */
    private void registerPlayServices() {
        if (PushUtils.CheckPlayServices(this)) {
            String regid = PushUtils.getRegistrationId(context);
            Log.i(GCM_TAG, "regid: " + regid);
            if (regid.isEmpty()) {
                PushUtils.RegistrationTokenEnGcm(getApplication(), getApplicationContext());
            } else {
                PushUtils.RegisterTokenOnServer(getApplication(), getApplicationContext(), regid);
            }
        } else {
            Log.i(GCM_TAG, "No valid Google Play Services APK found.");
        }
    }

    private void trackPush(String campaignId, String source, String type) {
        // Sent with an empty request tag, so neither onSuccess nor onFail has a branch for it.
        ConnectionUtils.performRequestWithoutLoader(getString(R.string.service_push_tracker), getPushTrackModel(campaignId, source, type), "", (android.app.Activity) this, Request.Method.POST, null);
    }

    /**
     * Null fields are left out of the body, while empty strings are sent; a JSONException is
     * printed and whatever was already added is returned.
     */
    private JSONObject getPushTrackModel(String campaignId, String source, String type) {
        JSONObject trackModel = new JSONObject();
        try {
            if (campaignId != null)
                trackModel.put("campaign_id", campaignId);
            if (source != null)
                trackModel.put("source", source);
            if (type != null)
                trackModel.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return trackModel;
    }

    @Override
    public void onClickButtonOnLandingPage(com.batch.android.json.JSONObject customPayload) {
        // The landing page's custom payload must carry a "default" string holding an
        // SNSNotification in JSON; any failure to read or parse it returns without routing.
        Gson gson = new Gson();
        SNSNotification batchNotification;
        try {
            batchNotification = gson.fromJson(customPayload.getString("default"), SNSNotification.class);
        } catch (Exception e) {
            return;
        }
        // setupNewIntent is given the current intent before the referrer is read from it, so
        // routing follows whatever MENU_REFERRER that intent then holds.
        if (batchNotification != null && getIntent() != null) {
            batchNotification.setupNewIntent(getApplicationContext(), getIntent());
            managePushNotificationClicked(getIntent().getStringExtra(MENU_REFERRER));
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only one request code is handled; when the first result is granted the existing location
        // helper refreshes its last location, or a helper is created if none exists, and any other
        // outcome shows a toast.
        if (requestCode == 255) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (AppController.SessionObject.getInstance().getLocationUtil() != null) {
                    AppController.SessionObject.getInstance().getLocationUtil().setLastLocation();
                } else {
                    AppController.SessionObject.getInstance().initLocationUtil(this);
                }
            } else {
                Toast.makeText(context, getString(R.string.access_permission_denied), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Connection loss and request errors are deliberately left without handling here.
     */
    @Override
    public void onDisconnected(String error) {
    }

    @Override
    public void onError(Throwable error) {
    }

    @Override
    public void initializeInjection() {
        // Builds the component from the base activity's use-case component and a module given this
        // activity as its View, then fills the injected presenter field.
        DaggerNavigationDrawerActivityComponent.builder()
                .useCaseComponent(getUseCaseComponent())
                .navigationDrawerActivityModule(new NavigationDrawerActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void navigateToNextSection(boolean isValidSession, String section, Bundle bundle) {
        // The toolbar is pinned and the upload button hidden before branching, even for sections
        // that start another activity.
        setToolbarScrollFlags(0);
        setFabButtonVisibility(false);

        if (isValidSession) {
            if (section.equalsIgnoreCase(MENU_REFERRER_MESSAGES)) {
                Utils.loadFragment(MessagesFragment.newInstance(), R.id.container, this, "MessagesFragment");
            } else if (section.equalsIgnoreCase(MENU_REFERRER_UPLOAD_PRODUCT)) {
                // With a product id (the owner's "Edit" on its detail) the form edits that product.
                String productId = bundle == null ? null : bundle.getString("com.landeto.bkie.EXTRAS_PRODUCT_ID");
                // Removing the id means a later upload opened from the drawer, which forwards the
                // intent extras, gets a new-product form.
                getIntent().removeExtra("com.landeto.bkie.EXTRAS_PRODUCT_ID");
                uploadProductFragment = productId != null ? UploadProductFragment.newInstance(productId, 252)
                        : UploadProductFragment.newInstance(fromUploadProductButtonClicked);
                Utils.loadFragment(uploadProductFragment, R.id.container, this, "UploadProductFragment");
            } else if (section.equalsIgnoreCase(MENU_REFERRER_NOTIFICATIONS)) {
                NotificationsFragment fragment = new NotificationsFragment();
                Utils.loadFragment(fragment, R.id.container, this, "NotificationsFragment");
            } else if (section.equalsIgnoreCase("com.landeto.bkie.MEMBER_GET_MEMBER_MENU_OPTION")) {
                MemberGetMemberActivity.start(this);
            } else if (section.equalsIgnoreCase("bar")) {
                // A null promo code opens the plain cart; an empty string still counts as a code.
                if (bundle != null && bundle.getString("com.landeto.bkie.EXTRAS_PROMO_CODE") != null)
                    CartActivity.start(this, section, bundle.getString("com.landeto.bkie.EXTRAS_PROMO_CODE"));
                else CartActivity.start(this, section);
            } else if (section.equalsIgnoreCase(MENU_REFERRER_PROFILE_WITH_RECEIPT)) {
                Bundle extras = bundle;
                // The profile opens only when a purchase id is present in the bundle.
                if (extras != null && extras.get("com.landeto.bkie.EXTRAS_PURCHASE_ID") != null) {
                    String productId = extras.getString("com.landeto.bkie.EXTRAS_PURCHASE_ID");
                    Intent intent = new Intent(this, ProfileActivity.class);
                    intent.putExtra("com.landeto.bkie.PRODUCT_PURCHASED", true);
                    intent.putExtra("com.landeto.bkie.PRODUCT_PURCHASED_ID", productId);
                    startActivity(intent);
                }
            } else if (section.equalsIgnoreCase(MENU_REFERRER_CHAT)) {
                if (bundle != null) {
                    String userId = bundle.getString("com.landeto.bkie.EXTRAS_USER_ID");
                    String productId = bundle.getString("com.landeto.bkie.EXTRAS_PRODUCT_ID");
                    // A missing offer id becomes "", while the user and product ids are passed as
                    // found, possibly null.
                    ChatActivity.start(this, bundle.getString("com.landeto.bkie.EXTRAS_OFFER_ID", ""), productId, userId);
                }
            } else if (section.equalsIgnoreCase("com.landeto.bkie.SEARCHES_MENU_OPTION")) {
                Utils.loadFragment(new SearchesFragment(), R.id.container, this, "SearchesFragment");

            } else {
                Intent intent = new Intent(this, EnterActivity.class);
                startActivity(intent);
            }
        } else {
            // Without a valid session the user goes to EnterActivity with the requested section
            // stored under MENU_REFERRER.
            Intent intent = new Intent(this, EnterActivity.class);
            intent.putExtra(MENU_REFERRER, section);
            startActivity(intent);
        }
    }

    @Override
    public void showGDPRActivity() {
        GDPRActivity.start(this);
    }
}
