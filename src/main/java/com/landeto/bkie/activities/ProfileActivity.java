/*
 * Shows a user's profile: a header with name, location, photo, rating and verification icons,
 * above a tabbed pager of product, sale, favourite and review lists. Launch extras decide whose
 * profile it is; setProfileView, the presenter contract's view callback, settles the owner and id,
 * rebuilds the tabs for that case and requests the profile from the server. Each successful
 * response lands in onSuccess, which merges it into mUserResponse, redraws the header and tells
 * every ProfileFragment to refresh, the fragments reading their lists back through getData. For
 * the own profile the header icons start mail, Facebook and phone verification flows, whose
 * results come back through onActivityResult.
 */
package com.landeto.bkie.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.landeto.bkie.R;
import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.fragments.ProfileFragment;
import com.landeto.bkie.models.UserResponse;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.base.activity.BaseActivity;
import com.landeto.bkie.view.checkout.CheckoutActivity;
import com.landeto.bkie.view.profile.DaggerProfileActivityComponent;
import com.landeto.bkie.view.profile.ProfileActivityContract;
import com.landeto.bkie.view.profile.ProfileActivityModule;
import com.landeto.bkie.widgets.SlidingTabLayout;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.zalneto.domain.models.Review;
import com.zalneto.domain.models.User;
import com.zalneto.domain.models.UserProductDetail;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileActivity extends BaseActivity implements ProfileActivityContract.View, ConnectionUtils.ConnectionCallbacks, ViewPager.OnPageChangeListener, ProfileFragment.OnFragmentInteractionListener {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; they must
     * stay distinct so each result reaches its own branch.
     */
    private static final int EDIT_PROFILE_REQUEST_CODE = 250;
    private static final int EMAIL_VERIFICATION_REQUEST_CODE = 239;
    private static final int PURCHASE_RECEIPT_REQUEST_CODE = 238;
    private static final int RC_SIGN_IN = 236;

    /**
     * Fragment type codes given to ProfileFragment.newInstance and passed back into getData to
     * pick which list of mUserResponse a tab shows.
     */
    public static final int REVIEWS_FRAG_TYPE = 251;
    public static final int FAVOURITES_FRAG_TYPE = 252;
    public static final int SOLD_FRAG_TYPE = 253;
    public static final int DEALS_FRAG_TYPE = 254;
    public static final int PRODUCTS_FRAG_TYPE = 255;

    /**
     * Extra key naming the screen that opened the profile; setProfileView sends its value as the
     * "from" field of the view-profile tracking event, using "other" when it is absent.
     */
    public static final String VIEW_PROFILE_FROM = "com.landeto.bkie.VIEW_PROFILE_FROM";
    public static final String VIEW_PROFILE_FROM_CHAT_COLLECTION = "chat_collection";
    public static final String VIEW_PROFILE_FROM_CART = "cart";
    public static final String VIEW_PROFILE_FROM_OTHER = "other";

    /**
     * Filled by initializeInjection, which therefore has to run before onCreate calls
     * presenter.getLocalUser.
     */
    @Inject
    ProfileActivityContract.UserActionListener presenter;

    private ViewPager mPager;
    private ProfilePagerAdapter mPagerAdapter;

    /**
     * Latest profile from the server, or null until the first response; the click guards,
     * setProfile and getData all treat null as no data yet.
     */
    private User mUserResponse;
    /**
     * Stays null until setProfileView runs, which keeps onResume from requesting a profile before
     * the id is known.
     */
    private String mProfileId;

    private TextView userName;
    private TextView userLocation;
    private RoundedImageView userImage;
    private RelativeLayout profileInfoContainer;
    private ImageView mVerifyMail;
    private ImageView mVerifyFacebook;
    private ImageView mVerifyPhone;
    private RatingBar mUserRating;

    /**
     * Replaced on each Facebook verification click; onActivityResult forwards results to whichever
     * instance is current, so the latest registered callback receives them.
     */
    private CallbackManager callbackManager;
    /**
     * Starts false, so the first setupView in onCreate builds the other-user layout;
     * setProfileView later reads the real value from the intent and rebuilds.
     */
    private boolean itsMine = false;

    /**
     * Sends no extras, which setProfileView reads as the signed-in user's own profile because the
     * ITS_MY_PROFILE extra defaults to true there.
     */
    public static void startMyProfile(final Activity activity) {

        Intent intent = new Intent(activity, ProfileActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The explicit false extra makes setProfileView take the id from PROFILE_ID instead of from
     * the local user.
     */
    public static void start(final Activity activity, final String profileId) {

        Intent intent = new Intent(activity, ProfileActivity.class);
        intent.putExtra("com.landeto.bkie.PROFILE_ID", profileId);
        intent.putExtra("com.landeto.bkie.ITS_MY_PROFILE", false);
        activity.startActivity(intent);
    }

    /**
     * Lets the caller mark the given id as the own profile, which switches on the own-profile tabs
     * and header.
     */
    public static void start(final Activity activity, final String profileId, final boolean itsMyProfile) {

        Intent intent = new Intent(activity, ProfileActivity.class);
        intent.putExtra("com.landeto.bkie.PROFILE_ID", profileId);
        intent.putExtra("com.landeto.bkie.ITS_MY_PROFILE", itsMyProfile);
        activity.startActivity(intent);
    }

    /**
     * Opens the own profile (no ITS_MY_PROFILE extra) with a flag and product id that onSuccess
     * uses after a profile response to find the product among sold products and show its receipt.
     */
    public static void startWithPurchaseSummary(final Activity activity, final String productId) {

        Intent intent = new Intent(activity, ProfileActivity.class);
        intent.putExtra("com.landeto.bkie.PRODUCT_PURCHASED", true);
        intent.putExtra("com.landeto.bkie.PRODUCT_PURCHASED_ID", productId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout must be set before initView and setupView look up their views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        initView();

        // Injection precedes every presenter call below; presenter is null until it runs.
        initializeInjection();

        Toolbar toolbar = findViewById(R.id.profile_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

        // Asks the presenter for the stored user; setProfileView is the contract callback that
        // then fixes itsMine and the profile id.
        presenter.getLocalUser();

        // Runs with itsMine still false; setProfileView calls setupView again once the real owner
        // is known.
        setupView();

        // Created here so onActivityResult always has a manager to forward to, even before any
        // Facebook click.
        callbackManager = CallbackManager.Factory.create();
    }

    @Override
    protected void onResume(){

        super.onResume();

        // Refetches on every resume, so returning from edit, checkout or verification screens
        // reloads the profile; onSuccess therefore has to cope with repeated responses for the
        // same user.
        if (mProfileId!=null)
            getProfile(mProfileId);
    }

    /**
     * Can run twice, from onCreate and from setProfileView: each run builds a new adapter carrying
     * the current itsMine and reapplies header visibility and click handlers for that value.
     */
    private void setupView() {

        // Set up ViewPager and backing adapter
        mPager = findViewById(R.id.profile_viewpager);
        // The adapter copies itsMine when constructed, so a later change of the field only takes
        // effect by building a new adapter here.
        mPagerAdapter = new ProfilePagerAdapter(getSupportFragmentManager(), itsMine);
        mPager.setAdapter(mPagerAdapter);
        // Removing before adding keeps this activity registered only once as page listener when
        // setupView runs a second time.
        mPager.removeOnPageChangeListener(this);
        mPager.addOnPageChangeListener(this);

        // Set up the SlidingTabLayout to the ViewPager
        SlidingTabLayout mTabs = findViewById(R.id.profile_tabs);
        mTabs.setDistributeEvenly(true);
        mTabs.setAllCaps(false);
        mTabs.setTabTitleColor(getResources().getColor(R.color.gray45));
        mTabs.setSelectedTabTitleColor(getResources().getColor(R.color.gray25));
        mTabs.setTabTitleTextSize(13.0F);
        mTabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.accent_color);
            }
        });
        mTabs.setViewPager(mPager);

        // Find user views in the Layout
        userName = findViewById(R.id.profile_user_name);
        userLocation = findViewById(R.id.profile_user_location);
        userImage = findViewById(R.id.profile_user_image);
        profileInfoContainer = findViewById(R.id.profile_info_container);
        mVerifyFacebook = findViewById(R.id.profile_fb_button);
        mVerifyMail = findViewById(R.id.profile_mail_button);
        mVerifyPhone = findViewById(R.id.profile_phone_button);

        // User rating
        mUserRating = findViewById(R.id.profile_ratings);
        // The own profile starts with verification icons shown and the rating hidden; other
        // profiles show only the rating. setRatingVisibility swaps the two on the reviews tab.
        mUserRating.setVisibility(itsMine ? View.GONE : View.VISIBLE);
        mVerifyFacebook.setVisibility(itsMine ? View.VISIBLE : View.GONE);
        mVerifyMail.setVisibility(itsMine ? View.VISIBLE : View.GONE);
        mVerifyPhone.setVisibility(itsMine ? View.VISIBLE : View.GONE);

        // Back button
        findViewById(R.id.profile_toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                onBackPressed();
            }
        });

        // Right button
        ImageView rightButton1 = findViewById(R.id.profile_toolbar_right_1);
        // Other users' profiles get a report button; the presenter checks the session and answers
        // through performReportUser.
        if (!itsMine) {
            // Report button
            rightButton1.setImageResource(R.drawable.reportar);
            rightButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.checkForUserSession();
                }
            });
        }
        else {
            // Edit profile button
            rightButton1.setImageResource(R.drawable.edit);
            rightButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ProfileActivity.this, EditProfileActivity.class);
                    startActivityForResult(intent, EDIT_PROFILE_REQUEST_CODE);
                }
            });

            // Right button 2
            ImageView rightButton2 = findViewById(R.id.profile_toolbar_right_2);
            rightButton2.setVisibility(View.VISIBLE);
            rightButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckoutActivity.start(ProfileActivity.this);
                }
            });

            // User verification option: Mail
            mVerifyMail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v){
                    // Ignores taps before the first profile arrives, while the icon is hidden, or
                    // once mail is already verified; the Facebook and phone icons use the same
                    // three guards.
                    if (mUserResponse == null) return;
                    if (mVerifyMail.getVisibility() == View.GONE) return;
                    if (mUserResponse.isEmail_verified()) return;

                    TrackManager.event(R.string.event_profile_verify_mail_clicked, ProfileActivity.this);
                    Intent intent = new Intent(ProfileActivity.this, VerifyUserActivity.class);
                    startActivityForResult(intent, EMAIL_VERIFICATION_REQUEST_CODE);
                }
            });


            // User verification option: Facebook
            mVerifyFacebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v){
                    if (mUserResponse == null) return;
                    if (mVerifyFacebook.getVisibility() == View.GONE) return;
                    if (mUserResponse.isFacebook_verified()) return;

                    TrackManager.event(R.string.event_profile_verify_fb_clicked, ProfileActivity.this);

                    // The login state is cleared and a new callback manager made for each attempt,
                    // so the login flow starts without a session and its result reaches the
                    // callback registered below via onActivityResult.
                    FacebookSdk.sdkInitialize(getApplicationContext());
                    callbackManager = CallbackManager.Factory.create();

                    LoginManager.getInstance().logOut();
                    LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                                @Override
                                public void onSuccess(LoginResult loginResult) {
                                    // A token longer than one character counts as success: the
                                    // flag is set locally and the header redrawn at once, then the
                                    // token is posted to the verify service in the background
                                    // without waiting for its reply.
                                    if (loginResult.getAccessToken().getToken().length()>1) {

                                        mUserResponse.setFacebook_verified(true);
                                        setProfile();

                                        try {
                                            JSONObject object = new JSONObject();
                                            object.put("facebook_token", loginResult.getAccessToken().getToken());

                                            ConnectionUtils.performRequestBackground(getString(R.string.service_verify_user_facebook), object, "", Request.Method.POST, getApplicationContext(), getApplication());

                                        } catch (JSONException e) {
                                            TrackManager.error(e);
                                        }

                                    } else {
                                        Toast.makeText(ProfileActivity.this, getString(R.string.facebook_error_1), Toast.LENGTH_LONG).show();
                                    }
                                }
                                @Override
                                public void onCancel() {
                                    Toast.makeText(ProfileActivity.this, getString(R.string.facebook_error_2), Toast.LENGTH_LONG).show();
                                }
                                @Override
                                public void onError(FacebookException e) {
                                    TrackManager.error(e);
                                    Toast.makeText(ProfileActivity.this, getString(R.string.facebook_error_3), Toast.LENGTH_LONG).show();
                                }
                            });

                    // Launches the Facebook login with profile, email and location read
                    // permissions; the outcome arrives in onActivityResult and is forwarded to
                    // callbackManager.
                    LoginManager.getInstance().logInWithReadPermissions(
                            ProfileActivity.this,
                            Arrays.asList("public_profile", "email", "user_location"));
                }
            });

            // User verification option: Phone
            mVerifyPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v){
                    if (mUserResponse == null) return;
                    if (mVerifyPhone.getVisibility() == View.GONE) return;
                    if (mUserResponse.isPhone_number_verified()) return;

                    TrackManager.event(R.string.event_profile_verify_phone_clicked, ProfileActivity.this);

                    // Starts the FirebaseUI sign-in with only the phone provider; a RESULT_OK
                    // under RC_SIGN_IN then marks the phone verified and posts the number.
                    startActivityForResult(
                            AuthUI.getInstance()
                                    .createSignInIntentBuilder()
                                    .setProviders(Arrays.asList(
                                            new AuthUI.IdpConfig.Builder("phone").build()))
                                    .build(),
                            RC_SIGN_IN);
                }
            });
        }
    }

    /**
     * The request identifier records whose profile was requested, so onSuccess saves the response
     * as the local user only when it is the own profile.
     */
    public void getProfile(String id) {

        if (itsMine)
            ConnectionUtils.performRequest(getString(R.string.service_profile, id), null, "com.landeto.bkie.MY_PROFILE_REQUEST_IDENTIFIER", this, Request.Method.GET, null);
        else
            ConnectionUtils.performRequest(getString(R.string.service_profile, id), null, "com.landeto.bkie.OTHER_PROFILE_REQUEST_IDENTIFIER", this, Request.Method.GET, null);
    }

    /**
     * Returns early while no profile has loaded; otherwise fills name, location, rating and photo,
     * and for the own profile swaps each verification icon to its verified image.
     */
    private void setProfile() {

        if (mUserResponse == null) return;

        // Set and style first name
        String first_name = "";
        // Capitalises the first letter and lowercases the rest, e.g. "mARIA" becomes "Maria"; a
        // one-letter name is just uppercased.
        if (!mUserResponse.getFirst_name().isEmpty()){
            first_name += mUserResponse.getFirst_name().substring(0,1).toUpperCase();
            if (mUserResponse.getFirst_name().length()>1){
                first_name += mUserResponse.getFirst_name().substring(1).toLowerCase();
            }
        }

        // Set and style last name
        String last_name = "";
        // A null or empty last name contributes nothing, so the shown name is the first name
        // followed by a space.
        if (mUserResponse.getLast_name()!=null && !mUserResponse.getLast_name().isEmpty()){
            last_name += mUserResponse.getLast_name().substring(0,1).toUpperCase();
            if (mUserResponse.getLast_name().length()>1){
                last_name += mUserResponse.getLast_name().substring(1).toLowerCase();
            }
        }

        // Set name and location
        userName.setText(first_name + " " + last_name);
        userLocation.setText(mUserResponse.getPlace_name());
        if (mUserResponse.isVerified())
            findViewById(R.id.profile_user_image_tag).setVisibility(View.VISIBLE);
        mUserRating.setRating(mUserResponse.getReviews_avg());

        // The photo is fetched in both cases; only the own profile also updates the three
        // verification icons.
        if (!itsMine)
            fetchUserImage(mUserResponse.getPhoto_url());
        else {
            fetchUserImage(mUserResponse.getPhoto_url());
            if (mUserResponse.isEmail_verified())
                mVerifyMail.setImageResource(R.drawable.mail_verificado);
            if (mUserResponse.isFacebook_verified())
                mVerifyFacebook.setImageResource(R.drawable.f_b_verificado);
            if (mUserResponse.isPhone_number_verified())
                mVerifyPhone.setImageResource(R.drawable.phone_verificado);
        }
    }

    /**
     * Loads asynchronously through the shared ImageLoader; a null bitmap leaves the current avatar
     * and background unchanged.
     */
    private void fetchUserImage(String url){

        // Load user image
        ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage!=null)
                    setUserImage(loadedImage);
            }
        });
    }

    /**
     * Shows the sharp photo in the avatar and a blurred copy as header background. When both sides
     * exceed 180 pixels, 45 are cropped from every edge before blurring, e.g. 200x300 becomes
     * 110x210 taken from (45,45); smaller images are blurred whole.
     */
    private void setUserImage(Bitmap loadedImage) {

        // Set image
        userImage.setImageBitmap(loadedImage);

        // Apply blur effect
        if (loadedImage.getWidth()>180 && loadedImage.getHeight()>180)
            loadedImage = Bitmap.createBitmap(loadedImage, 45, 45, loadedImage.getWidth()-90, loadedImage.getHeight()-90);

        // Blur radius 25; when the blur returns null the header background is left as it was.
        Bitmap blur = Utils.fastblur(loadedImage, 25);
        if (blur!=null) {
            BitmapDrawable background = new BitmapDrawable(getResources(), Utils.fastblur(loadedImage, 25));
            profileInfoContainer.setBackground(background);
        }
    }

    /**
     * The pager jumps to tab 1 (deals for the own profile, sold for others) before the receipt
     * dialog opens.
     */
    @Override
    public void showPurchaseReceipt(UserProductDetail product){

        TrackManager.screen(R.string.tracking_screen_purchased_product_receipt, this);

        // Open the right Tab
        mPager.setCurrentItem(1, true);

        // Show purchase receipt
        Intent intent = new Intent(this, CustomDialogActivity.class);
        intent.putExtra("com.landeto.bkie.DIALOG", "com.landeto.bkie.DIALOG_PURCHASE_RECEIPT_PRODUCT");

        intent.putExtra("CustomDialogCartPurchaseReceipt.ARG_PRODUCT", product);
        // The buyer flag is true when the product's owner differs from the profile shown, e.g.
        // owner id "a" on profile "b" gives true.
        intent.putExtra("CustomDialogCartPurchaseReceipt.ARG_BUYER", !product.getEm_owner().getId().equals(mProfileId));

        startActivityForResult(intent, PURCHASE_RECEIPT_REQUEST_CODE);
    }

    /**
     * A cancelled result goes only to the Facebook manager; otherwise the request code picks the
     * branch, and any code not listed is treated as a Facebook login result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result is passed only to the Facebook callback manager, which ignores
        // request codes it has no callback for, and gets no further handling.
        if (resultCode == RESULT_CANCELED) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
            return;
        }
        else if (requestCode == EDIT_PROFILE_REQUEST_CODE) {
            // Set profile data again
            setProfile();
        }
        else if (requestCode == EMAIL_VERIFICATION_REQUEST_CODE) {
            // Flow is executed with VerifyUserActivity
        }
        else if (requestCode == RC_SIGN_IN) {

            // Only RESULT_OK updates anything; other non-cancelled sign-in results just reach the
            // log below.
            if (resultCode == RESULT_OK) {

                // Result was ok, save the new phone number
                if (mUserResponse != null)
                    mUserResponse.setPhone_number_verified(true);

                // The header is redrawn before the server call, so the verified phone icon appears
                // without waiting for savePhoneNumber's request.
                setProfile();
                savePhoneNumber(data);
            }

            Log.i("RC_SIGN_IN: ", data.toString());
        }
        else {
            // Handle response from Facebook login
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Reads the verified number from the FirebaseUI result, posts it to the phone verification
     * service in the background, and shows the confirmation toast even when building the request
     * body throws.
     */
    public void savePhoneNumber(Intent data){

        IdpResponse response = IdpResponse.fromResultIntent(data);
        String phone = response.getPhoneNumber();

        try {
            JSONObject object = new JSONObject();
            object.put("phone_number", phone);

            ConnectionUtils.performRequestBackground(getString(R.string.service_verify_user_phone_number), object, "", Request.Method.POST, getApplicationContext(), getApplication());

        } catch (JSONException e) {
            TrackManager.error(e);
        }

        Toast.makeText(this, getString(R.string.verify_phone_number_successful, phone), Toast.LENGTH_LONG).show();
    }

    /**
     * Failed requests, errors and disconnections do nothing, leaving the last shown profile in
     * place.
     */
    @Override
    public void onFail(String requestIdentifier, VolleyError error) {}

    /**
     * Handles both own and other profile responses; after merging, it redraws, refreshes the tabs
     * and, once per launch, may open a purchase receipt.
     */
    @Override
    public void onSuccess(String requestIdentifier, JSONObject object, Object requestObject) {

        // Parses the raw JSON into UserResponse, whose data is the User shown by the header and
        // tabs.
        UserResponse responseFr = (UserResponse) ConnectionUtils.parseJsonObjectRequestResponse(object.toString(), UserResponse.class, null);

        // On a refresh the old list objects are kept and refilled with the new contents, so any
        // list a fragment got earlier from getData shows the new items; on the first response the
        // new lists are used as they are.
        if (mUserResponse != null) {

            // Swap data
            List<UserProductDetail> products = mUserResponse.getProducts();
            List<UserProductDetail> favorites = mUserResponse.getFavorites();
            List<UserProductDetail> sold = mUserResponse.getSold_products();
            List<Review> reviews = mUserResponse.getReviews();

            mUserResponse = responseFr.getData();

            // When the old list is null the new response's list is kept unchanged; when the new
            // one is null the old list ends up empty.
            if (favorites != null) {
                favorites.clear();
                if (mUserResponse.getFavorites() != null)
                    favorites.addAll(mUserResponse.getFavorites());
                mUserResponse.setFavorites(favorites);
            }

            if (sold != null) {
                sold.clear();
                if (mUserResponse.getSold_products() != null)
                    sold.addAll(mUserResponse.getSold_products());
                mUserResponse.setSold_products(sold);
            }

            if (reviews != null) {
                reviews.clear();
                if (mUserResponse.getReviews() != null)
                    reviews.addAll(mUserResponse.getReviews());
                mUserResponse.setReviews(reviews);
            }

            if (products != null) {
                products.clear();
                if (mUserResponse.getProducts() != null)
                    products.addAll(mUserResponse.getProducts());
                mUserResponse.setProducts(products);
            }
        }
        else
            mUserResponse = responseFr.getData();

        // Show profile data
        setProfile();

        // Save the user information if this is the loged user
        if (requestIdentifier.equals("com.landeto.bkie.MY_PROFILE_REQUEST_IDENTIFIER"))
            presenter.saveUser(responseFr.getData());

        // Refresh the profile fragments with the new data
        List<Fragment> list = getSupportFragmentManager().getFragments();
        // Each attached ProfileFragment rereads its data; the null check covers getFragments
        // returning null.
        if (list != null){
            for (Fragment frag : list) {
                if (frag instanceof ProfileFragment)
                    ((ProfileFragment)frag).notifyDataSetChanged();
            }
        }

        // Check if we need to open the receipt from purchase
        if (getIntent().getBooleanExtra("com.landeto.bkie.PRODUCT_PURCHASED", false)) {
            // The flag is cleared in the launching intent so later onResume refreshes don't open
            // the receipt again.
            getIntent().putExtra("com.landeto.bkie.PRODUCT_PURCHASED", false);

            // The id may match either the product id or its cart id; the first match opens the
            // receipt and ends the search, and no match shows nothing while the flag stays
            // cleared.
            String productPurchasedId = getIntent().getStringExtra("com.landeto.bkie.PRODUCT_PURCHASED_ID");
            if (mUserResponse.getSold_products() != null) {
                for(UserProductDetail product : mUserResponse.getSold_products()){
                    if (product == null)
                        continue;

                    if ((product.getId() != null && product.getId().equals(productPurchasedId)) || (product.getCart_id() != null && product.getCart_id().equals(productPurchasedId))) {
                        // Show purchase receipt
                        showPurchaseReceipt(product);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onError(Throwable error) {}

    @Override
    public void onDisconnected(String requestIdentifier) {}

    /**
     * Called by ProfileFragment with its type code; returns null before the first profile loads or
     * for an unknown code. DEALS and SOLD both read the sold products list.
     */
    @Override
    public List getData(int fragType){

        if (mUserResponse==null)
            return null;

        switch (fragType){

            case PRODUCTS_FRAG_TYPE:
                return mUserResponse.getProducts();
            case DEALS_FRAG_TYPE:
            case SOLD_FRAG_TYPE:
                return mUserResponse.getSold_products();
            case FAVOURITES_FRAG_TYPE:
                return mUserResponse.getFavorites();
            case REVIEWS_FRAG_TYPE:
                return mUserResponse.getReviews();
            default:
                return null;
        }
    }

    /**
     * Tabs by position: the own profile shows products, deals, favourites and reviews (4 tabs),
     * another user's shows products, sold and reviews (3). Reviews is last in both, which
     * onPageSelected relies on.
     */
    public class ProfilePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * getItem, getCount and getPageTitle read this copy, not the activity's field.
         */
        private boolean itsMine;

        public ProfilePagerAdapter(FragmentManager fm, boolean itsMine) {
            super(fm);

            this.itsMine = itsMine;
        }

        @Override
        public Fragment getItem(int i) {

            switch (i) {
                case 0:
                    // mProfileId is read from the activity when each fragment is created, not when
                    // the adapter is built.
                    return ProfileFragment.newInstance(PRODUCTS_FRAG_TYPE, itsMine, mProfileId);

                case 1:
                    if (itsMine)
                        return ProfileFragment.newInstance(DEALS_FRAG_TYPE, itsMine, mProfileId);
                    else
                        return ProfileFragment.newInstance(SOLD_FRAG_TYPE, itsMine, mProfileId);

                case 2:
                    if (itsMine)
                        return ProfileFragment.newInstance(FAVOURITES_FRAG_TYPE, itsMine, mProfileId);
                    else
                        return ProfileFragment.newInstance(REVIEWS_FRAG_TYPE, itsMine, mProfileId);

                // Position 3 exists only for the own profile; getCount keeps the pager from asking
                // for it otherwise.
                case 3:
                    if (itsMine)
                        return ProfileFragment.newInstance(REVIEWS_FRAG_TYPE, itsMine, mProfileId);
                    else
                        return null;

                default:
                    return null;
            }
        }

        /**
         * Delegates to the default, under which existing fragments stay in place on a pager data
         * change; fragments refresh through their own notifyDataSetChanged instead.
         */
        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            // Must match the positions getItem and getPageTitle cover, or the pager would ask for
            // a null fragment.
            return itsMine ? 4 : 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            if (itsMine) {
                switch (position){
                    case 0:
                        return getString(R.string.profile_tab_products);
                    case 1:
                        return getString(R.string.profile_tab_deals);
                    case 2:
                        return getString(R.string.profile_tab_favourites);
                    case 3:
                        return getString(R.string.profile_tab_reviews);
                    default:
                        return null;
                }
            }
            else {
                switch (position){
                    case 0:
                        return getString(R.string.profile_tab_products);
                    case 1:
                        return getString(R.string.profile_tab_sold);
                    case 2:
                        return getString(R.string.profile_tab_reviews);
                    default:
                        return null;
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // The last position is the reviews tab in both layouts, e.g. position 3 of 4 shows the
        // rating on the own profile.
        setRatingVisibility( position == (mPagerAdapter.getCount()-1) );
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    /**
     * Only acts on the own profile, where the rating and the verification icons share the header:
     * rating on the reviews tab, icons elsewhere.
     */
    private void setRatingVisibility(boolean show) {

        // Also skips when the rating is already hidden and should stay hidden, so moving between
        // non-review tabs replays no animation.
        if (!itsMine || (mUserRating.getVisibility() == View.GONE && !show))
            return;

        mUserRating.setVisibility(show ? View.VISIBLE : View.GONE);
        mVerifyFacebook.setVisibility(show ? View.GONE : View.VISIBLE);
        mVerifyMail.setVisibility(show ? View.GONE : View.VISIBLE);
        mVerifyPhone.setVisibility(show ? View.GONE : View.VISIBLE);

        Animation anim1, anim2;

        // Visibility has just been set, so GONE here means the rating is being hidden: it fades
        // out while the icons zoom in; otherwise it fades in while they zoom out.
        if (mUserRating.getVisibility()==View.GONE) {
            anim1 = AnimationUtils.loadAnimation(this, R.anim.fade_out);
            anim2 = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        }
        else {
            anim1 = AnimationUtils.loadAnimation(this, R.anim.fade_in);
            anim2 = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
        }

        mUserRating.startAnimation(anim1);
        mVerifyFacebook.startAnimation(anim2);
        mVerifyMail.startAnimation(anim2);
        mVerifyPhone.startAnimation(anim2);
    }

    /**
     * Builds the Dagger component from the base activity's use case component and a module bound
     * to this view, then fills the injected presenter.
     */
    @Override
    public void initializeInjection() {
        DaggerProfileActivityComponent
                .builder()
                .useCaseComponent(getUseCaseComponent())
                .profileActivityModule(new ProfileActivityModule(this))
                .build()
                .inject(this);
    }

    /**
     * A missing ITS_MY_PROFILE extra counts as the own profile, whose id comes from the given
     * user, or is empty when user is null; otherwise the id comes from PROFILE_ID.
     */
    @Override
    public void setProfileView(User user) {
        // Is it the current user's profile
        itsMine = getIntent().getBooleanExtra("com.landeto.bkie.ITS_MY_PROFILE", true);
        if (itsMine)
            mProfileId = user != null ? user.getId() : "";
        else
            mProfileId = getIntent().getStringExtra("com.landeto.bkie.PROFILE_ID");

        // Tracks the visit with its source, defaulting to "other", and the owner id.
        TrackManager.event(R.string.event_view_profile, this, "from", getIntent().getStringExtra(VIEW_PROFILE_FROM)!= null ? getIntent().getStringExtra(VIEW_PROFILE_FROM) : "other",
                "owner", mProfileId);

        // Rebuilds the view for the now-known itsMine before the first profile request.
        setupView();
        getProfile(mProfileId);
    }

    /**
     * With a session, opens the report screen for the PROFILE_ID extra; without one, starts the
     * login dialog by its intent action, passing the report texts.
     */
    @Override
    public void performReportUser(boolean hasSession){

        if (hasSession){
            Intent reportUserActivity = new Intent(ProfileActivity.this, ReportUserActivity.class);
            reportUserActivity.putExtra("com.landeto.bkie.EXTRAS_REPORT_USER_ID", getIntent().getStringExtra("com.landeto.bkie.PROFILE_ID"));
            startActivity(reportUserActivity);
        }
        else {
            Intent intent = new Intent();
            intent.setAction("com.landeto.mooms.main.CustomDialogAction");
            intent.putExtra("com.landeto.bkie.DIALOG", "com.landeto.bkie.DIALOG_LOGIN");
            intent.putExtra("com.landeto.bkie.DIALOG_LOGIN_TITLE", getString(R.string.report_title));
            intent.putExtra("com.landeto.bkie.DIALOG_LOGIN_TEXT", getString(R.string.report_needs_login));
            intent.putExtra("com.landeto.bkie.PROFILE_ID", getIntent().getStringExtra("com.landeto.bkie.PROFILE_ID"));
            // The same profile extras are passed along, the flag defaulting to true as in
            // setProfileView.
            intent.putExtra("com.landeto.bkie.ITS_MY_PROFILE", getIntent().getBooleanExtra("com.landeto.bkie.ITS_MY_PROFILE", true));

            startActivity(intent);
        }
    }
}
