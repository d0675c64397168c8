/*
 * Hosts one dialog fragment at a time: a caller starts this activity with a DIALOG extra naming
 * the dialog, addFragment builds the matching fragment and slides it into the custom_dialog
 * container, and the fragment calls back through the listener interfaces this class implements.
 * Most callbacks turn the click into an activity result, often RESULT_OK plus extras, and then
 * call finish, which plays a slide-down animation before really finishing. The photo dialogs add a
 * second round trip: a permission check, an optional in-app rationale dialog, then a camera or
 * picker activity whose result becomes a file path for the caller. Static helpers build the launch
 * intents for the confirmation and input dialogs.
 */
package com.landeto.bkie.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.batch.android.Batch;
import com.landeto.bkie.R;
import com.landeto.bkie.fragments.CustomDialogCartPurchaseReceipt;
import com.landeto.bkie.fragments.CustomDialogDeleteProductBuyerFragment;
import com.landeto.bkie.fragments.CustomDialogDeleteProductFragment;
import com.landeto.bkie.fragments.CustomDialogDrawerFilterFragment;
import com.landeto.bkie.fragments.CustomDialogDropDownFragment;
import com.landeto.bkie.fragments.CustomDialogEditPriceFragment;
import com.landeto.bkie.fragments.CustomDialogHelpOptionFragment;
import com.landeto.bkie.fragments.CustomDialogLoginFragment;
import com.landeto.bkie.fragments.CustomDialogMGMFragment;
import com.landeto.bkie.fragments.CustomDialogNewOfferFragment;
import com.landeto.bkie.fragments.CustomDialogOkFragment;
import com.landeto.bkie.fragments.CustomDialogPhotoFragment;
import com.landeto.bkie.fragments.CustomDialogProductDetailFragment;
import com.landeto.bkie.fragments.CustomDialogProductMoreFragment;
import com.landeto.bkie.fragments.CustomDialogRaceDetailFragment;
import com.landeto.bkie.fragments.CustomDialogRateAppFragment;
import com.landeto.bkie.fragments.CustomDialogReportFragment;
import com.landeto.bkie.fragments.CustomDialogShareFragment;
import com.landeto.bkie.fragments.CustomDialogSimpleInputFragment;
import com.landeto.bkie.fragments.CustomDialogWithImage;
import com.landeto.bkie.models.ChatProductData;
import com.landeto.bkie.utils.Permissions;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.aplazame.AplazameSimulatorDialogFragment;
import com.zalneto.domain.models.FilterParent;
import com.zalneto.domain.models.UserProductDetail;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Implements the listener of every fragment that addFragment can attach, so whichever one is shown
 * can call back into this activity. Overloads of onDialogOkClick and onDialogCancelClick are told
 * apart only by their parameter types.
 */
public class CustomDialogActivity extends BkieFragmentActivity implements CustomDialogProductDetailFragment.CustomDialogProductDetailListener, CustomDialogRaceDetailFragment.CustomDialogRaceDetailListener, CustomDialogNewOfferFragment.CustomDialogNewOfferListener,
        CustomDialogPhotoFragment.CustomDialogPhotoListener, CustomDialogReportFragment.CustomDialogReportListener,
        CustomDialogLoginFragment.CustomDialogLoginListener, CustomDialogRateAppFragment.CustomDialogRateAppListener,
        CustomDialogHelpOptionFragment.CustomDialogHelpOptionListener, CustomDialogDeleteProductFragment.CustomDialogDeleteProductListener,
        CustomDialogDeleteProductBuyerFragment.CustomDialogDeleteProductBuyerListener, CustomDialogDropDownFragment.CustomDialogDropDownListener,
        CustomDialogWithImage.CustomDialogWithImageListener, CustomDialogOkFragment.DialogOkListener, CustomDialogSimpleInputFragment.DialogSimpleInputListener,
        CustomDialogEditPriceFragment.EditPriceListener, CustomDialogDrawerFilterFragment.DrawerFilterListener, AplazameSimulatorDialogFragment.DialogOkListener {

    /**
     * Each DIALOG_* string here is a value of the DIALOG extra that addFragment compares with
     * equals, except DIALOG_VIEW_DROPDOWN_VALUES, DIALOG_LOGIN_TITLE, DIALOG_LOGIN_TEXT and
     * DIALOG_VIEW_MORE_EXTRA, which are keys for extra data. The values are matched by content, so
     * every dialog value must stay distinct.
     */
    public static final String DIALOG_PURCHASE_RECEIPT_CART = "com.landeto.bkie.DIALOG_PURCHASE_RECEIPT_PRODUCT";
    public static final String DIALOG_DRAWER_FILTER = "com.landeto.bkie.DIALOG_DRAWER_FILTER";
    public static final String DIALOG_EDIT_PRICE = "com.landeto.bkie.DIALOG_EDIT_PRICE";
    public static final String DIALOG_PRO_PRODUCT_PURCHASED = "com.landeto.bkie.DIALOG_PRO_PRODUCT_PURCHASED";
    public static final String DIALOG_PRO_PRICE_INFO = "com.landeto.bkie.DIALOG_PRO_PRICE_INFO";
    public static final String DIALOG_VIEW_DROPDOWN = "com.landeto.bkie.DIALOG_VIEW_DROPDOWN";
    public static final String DIALOG_VIEW_DROPDOWN_VALUES = "com.landeto.bkie.DIALOG_VIEW_DROPDOWN_VALUES";
    public static final String DIALOG_WITH_IMAGE = "com.landeto.bkie.DIALOG_WITH_IMAGE";
    public static final String DIALOG_VIEW_MORE = "com.landeto.bkie.DIALOG_VIEW_MORE";
    public static final String DIALOG_PRODUCT = "com.landeto.bkie.DIALOG_PRODUCT";
    public static final String DIALOG_RACE = "com.landeto.bkie.DIALOG_RACE";
    public static final String DIALOG_NEW_OFFER = "com.landeto.bkie.DIALOG_NEW_OFFER";
    public static final String DIALOG_PROFILE_PIC = "com.landeto.bkie.DIALOG_PROFILE_PIC";
    public static final String DIALOG_PRODUCT_PIC = "com.landeto.bkie.DIALOG_PRODUCT_PIC";
    public static final String DIALOG_REPORT = "com.landeto.bkie.DIALOG_REPORT";
    public static final String DIALOG_LOGIN = "com.landeto.bkie.DIALOG_LOGIN";
    public static final String DIALOG_LOGIN_TITLE = "com.landeto.bkie.DIALOG_LOGIN_TITLE";
    public static final String DIALOG_LOGIN_TEXT = "com.landeto.bkie.DIALOG_LOGIN_TEXT";
    public static final String DIALOG_DELETE = "com.landeto.bkie.DIALOG_DELETE";
    public static final String DIALOG_DELETE_BUYER = "com.landeto.bkie.DIALOG_DELETE_BUYER";
    public static final String DIALOG_RATE_APP = "com.landeto.bkie.DIALOG_RATE_APP";
    public static final String DIALOG_HELP_OPTION = "com.landeto.bkie.DIALOG_HELP_OPTION";
    public static final String DIALOG_CART_PRODUCT_ADDED = "com.landeto.bkie.DIALOG_CART_PRODUCT_ADDED";
    public static final String DIALOG_CART_PRODUCT_ADDED_NO_SHIPPING = "com.landeto.bkie.DIALOG_CART_PRODUCT_ADDED_NO_SHIPPING";
    public static final String DIALOG_ADVANTAGES_BUYING = "com.landeto.bkie.DIALOG_ADVANTAGES_BUYING";
    public static final String DIALOG_ADVANTAGES_SELLING = "com.landeto.bkie.DIALOG_ADVANTAGES_SELLING";
    public static final String DIALOG_PROMO_CODE = "com.landeto.bkie.DIALOG_PROMO_CODE";
    public static final String DIALOG_APLAZAME_SIMULATOR = "com.landeto.bkie.DIALOG_APLAZAME_SIMULATOR";
    public static final String DIALOG_VIEW_MORE_EXTRA = "com.landeto.bkie.DIALOG_VIEW_MORE_EXTRA";
    public static final String DIALOG_SHARE = "com.landeto.bkie.DIALOG_SHARE";
    public static final String DIALOG_MGM = "com.landeto.bkie.DIALOG_MGM";
    public static final String DIALOG_TEXT_CANCEL_OK_BUTTONS = "com.landeto.bkie.DIALOG_TEXT_CANCEL_OK_BUTTONS";
    public static final String DIALOG_INPUT_EDIT_TEXT = "com.landeto.bkie.DIALOG_INPUT_EDIT_TEXT";
    /**
     * Request codes that the static helpers pass to startActivityForResult, so the caller's
     * onActivityResult can tell the confirmation dialog (250) from the input dialog (251).
     */
    public static final int REQUEST_DIALOG_TEXT_CANCEL_OK_BUTTONS = 250;
    public static final int REQUEST_DIALOG_INPUT_EDIT_TEXT = 251;
    /**
     * Extra key holding one of the DIALOG_* values; addFragment reads it with getStringExtra.
     */
    public static final String DIALOG = "com.landeto.bkie.DIALOG";
    /**
     * The static helpers set only this action and no component, so the system resolves which
     * activity to start from the action alone.
     */
    public static final String ACTION_CUSTOM_DIALOG = "com.landeto.mooms.main.CustomDialogAction";
    public static final int DIALOG_FOR_PHOTO = 6;
    /**
     * Permission request codes. showRequestPermissionRationale passes them into the OK dialog, and
     * both onDialogOkClick(int) and onRequestPermissionsResult branch on them.
     */
    public static final int REQUEST_ACCESS_CAMERA = 255;
    public static final int REQUEST_ACCESS_READ_WRITE_EXTERNAL_STORAGE = 254;
    /**
     * Absolute path of the file the camera was told to write into, set by createFile. It is null
     * when creating the file failed, and onActivityResult clears it after a successful capture.
     */
    String mCurrentPhotoPath;
    /**
     * App Indexing client, built in onCreate, connected in onStart and disconnected in onStop.
     */
    private GoogleApiClient client;
    /**
     * Created only in dispatchTakePictureIntent once camera permission is granted. getAlbumDir
     * reads it, so that method relies on the camera path having run first.
     */
    private BaseAlbumDirFactory mAlbumStorageDirFactory = null;
    /**
     * The launching intent's full extras, captured in addFragment. The OK callbacks copy them into
     * the result, so the caller gets back whatever it passed in.
     */
    private Bundle extraData;

    public CustomDialogActivity() {
    }

    /**
     * Starts the text/cancel/OK dialog from an activity. The texts fill CustomDialogOkFragment's
     * layout, and the extras travel in the same intent, so addFragment keeps them in extraData.
     * The outcome reaches the caller's onActivityResult under
     * REQUEST_DIALOG_TEXT_CANCEL_OK_BUTTONS.
     */
    public static void newConfirmationDialog(Activity caller, ArrayList<String> texts, Bundle extras) {

        Intent newConfirmationDialogIntent = new Intent();
        newConfirmationDialogIntent.setAction(ACTION_CUSTOM_DIALOG);

        // Common fields for all dialogs
        newConfirmationDialogIntent.putExtra(DIALOG, DIALOG_TEXT_CANCEL_OK_BUTTONS);
        newConfirmationDialogIntent.putExtra("extras_text_values", texts);
        // Merged after the two fixed extras, so a key in extras named like DIALOG or
        // extras_text_values would overwrite them.
        newConfirmationDialogIntent.putExtras(extras);

        caller.startActivityForResult(newConfirmationDialogIntent, REQUEST_DIALOG_TEXT_CANCEL_OK_BUTTONS);
    }

    /**
     * Same intent as the activity overload, but started through the fragment, so the result is
     * delivered to that fragment's onActivityResult.
     */
    public static void newConfirmationDialog(Fragment fragment, ArrayList<String> texts, Bundle extras) {

        Intent newConfirmationDialogIntent = new Intent();
        newConfirmationDialogIntent.setAction(ACTION_CUSTOM_DIALOG);

        // Common fields for all dialogs
        newConfirmationDialogIntent.putExtra(DIALOG, DIALOG_TEXT_CANCEL_OK_BUTTONS);
        newConfirmationDialogIntent.putExtra("extras_text_values", texts);
        newConfirmationDialogIntent.putExtras(extras);

        fragment.startActivityForResult(newConfirmationDialogIntent, REQUEST_DIALOG_TEXT_CANCEL_OK_BUTTONS);
    }

    /**
     * Starts the edit-text input dialog. imgResourceId is a drawable resource id that addFragment
     * reads back, defaulting to 0 when absent. onDialogOkClick(String) is the callback that
     * returns typed text, under input_result, together with these extras.
     */
    public static void newInputDialog(Activity caller, ArrayList<String> texts, int imgResourceId, Bundle extras) {

        Intent newConfirmationDialogIntent = new Intent();
        newConfirmationDialogIntent.setAction(ACTION_CUSTOM_DIALOG);

        // Common fields for all dialogs
        newConfirmationDialogIntent.putExtra(DIALOG, DIALOG_INPUT_EDIT_TEXT);
        newConfirmationDialogIntent.putExtra("extras_text_values", texts);
        newConfirmationDialogIntent.putExtra("extras_img_drawable_id", imgResourceId);
        newConfirmationDialogIntent.putExtras(extras);

        caller.startActivityForResult(newConfirmationDialogIntent, REQUEST_DIALOG_INPUT_EDIT_TEXT);
    }

    /**
     * Fragment variant of newInputDialog; the result goes to the fragment's onActivityResult under
     * REQUEST_DIALOG_INPUT_EDIT_TEXT.
     */
    public static void newInputDialog(Fragment fragment, ArrayList<String> texts, int imgResourceId, Bundle extras) {

        Intent newConfirmationDialogIntent = new Intent();
        newConfirmationDialogIntent.setAction(ACTION_CUSTOM_DIALOG);

        // Common fields for all dialogs
        newConfirmationDialogIntent.putExtra(DIALOG, DIALOG_INPUT_EDIT_TEXT);
        newConfirmationDialogIntent.putExtra("extras_text_values", texts);
        newConfirmationDialogIntent.putExtra("extras_img_drawable_id", imgResourceId);
        newConfirmationDialogIntent.putExtras(extras);

        fragment.startActivityForResult(newConfirmationDialogIntent, REQUEST_DIALOG_INPUT_EDIT_TEXT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_dialog_activity);

        // Must run after setContentView, because addFragment looks up the custom_dialog container
        // and casts its layout params to RelativeLayout.LayoutParams.
        this.addFragment();

        // Only built here; onStart connects it.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * Picks the fragment for the DIALOG extra, copies the extras it needs into its arguments or
     * factory call, and adds a rule to the container's params so the dialog sits either at the
     * bottom or in the centre. A value that matches no branch leaves f null, so no fragment is
     * attached and only the empty layout shows.
     */
    private void addFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment f = null;

        // Context
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ((FrameLayout) findViewById(R.id.custom_dialog)).getLayoutParams();

        // Case
        String dialogActivityRequest = getIntent().getStringExtra(DIALOG);
        // Kept for the OK callbacks, which send these same extras back as the result.
        extraData = getIntent().getExtras();

        // The intent must carry a DIALOG value, since equals is called on it. lp is the
        // container's own params object, and addRule changes it in place; this takes effect
        // because the first layout pass runs after onCreate.
        if (dialogActivityRequest.equals(DIALOG_PRODUCT)) {
            f = new CustomDialogProductDetailFragment();
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            Bundle extras = new Bundle();
            // Only the verifiable flag is forwarded, defaulting to false when the caller omits it.
            extras.putBoolean("com.landeto.bkie.PRODUCT_DETAIL_IS_VERIFIABLE", getIntent().getBooleanExtra("com.landeto.bkie.PRODUCT_DETAIL_IS_VERIFIABLE", false));

            f.setArguments(extras);

        } else if (dialogActivityRequest.equals(DIALOG_RACE)) {
            f = new CustomDialogRaceDetailFragment();
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        } else if (dialogActivityRequest.equals(DIALOG_NEW_OFFER)) {
            f = new CustomDialogNewOfferFragment();
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);

        } else if (dialogActivityRequest.equals(DIALOG_PROFILE_PIC)) {
            // Both photo requests build the same fragment with the same bottom placement. Its take
            // and pick clicks come back through onDialogPhotoTakeClick and onDialogPhotoPickClick.
            f = new CustomDialogPhotoFragment();
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        } else if (dialogActivityRequest.equals(DIALOG_PRODUCT_PIC)) {
            f = new CustomDialogPhotoFragment();
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        } else if (dialogActivityRequest.equals(DIALOG_REPORT)) {
            f = new CustomDialogReportFragment();
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);

        } else if (dialogActivityRequest.equals(DIALOG_LOGIN)) {
            f = new CustomDialogLoginFragment();
            // Title and text go through setters rather than arguments, and are null when the
            // caller omits those extras.
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            ((CustomDialogLoginFragment) f).setTitle(getIntent().getStringExtra(DIALOG_LOGIN_TITLE));
            ((CustomDialogLoginFragment) f).setText(getIntent().getStringExtra(DIALOG_LOGIN_TEXT));

        } else if (dialogActivityRequest.equals(DIALOG_VIEW_MORE)) {
            f = new CustomDialogProductMoreFragment();
            // The list is read raw and forwarded under the same key it arrived with.
            ArrayList extraValues = getIntent().getParcelableArrayListExtra(DIALOG_VIEW_MORE_EXTRA);
            Bundle extras = new Bundle();
            extras.putParcelableArrayList(DIALOG_VIEW_MORE_EXTRA, extraValues);
            f.setArguments(extras);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);

        } else if (dialogActivityRequest.equals(DIALOG_DELETE)) {
            f = new CustomDialogDeleteProductFragment();
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);

        } else if (dialogActivityRequest.equals(DIALOG_RATE_APP)) {
            f = new CustomDialogRateAppFragment();
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);

        } else if (dialogActivityRequest.equals(DIALOG_HELP_OPTION)) {
            f = new CustomDialogHelpOptionFragment();
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);

        } else if (dialogActivityRequest.equals(DIALOG_DELETE_BUYER)) {
            f = new CustomDialogDeleteProductBuyerFragment();
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);

        }else if (dialogActivityRequest.equals(DIALOG_SHARE)) {
            // Forwards the shared product, its image string list and the ownership flag under the
            // same keys they arrived with; the flag defaults to false.
            f = new CustomDialogShareFragment();
            Bundle extras = new Bundle();
            extras.putSerializable("com.landeto.bkie.PRODUCT_SHARE",
                    getIntent().getSerializableExtra("com.landeto.bkie.PRODUCT_SHARE"));
            extras.putStringArrayList("com.landeto.bkie.PRODUCT_DETAIL_IMAGES", getIntent()
                    .getStringArrayListExtra("com.landeto.bkie.PRODUCT_DETAIL_IMAGES"));
            extras.putBoolean("com.landeto.bkie.ITS_MY_PRODUCT",
                    getIntent().getBooleanExtra("com.landeto.bkie.ITS_MY_PRODUCT", false));
            f.setArguments(extras);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);

        }else if (dialogActivityRequest.equals(DIALOG_MGM)) {
            f = new CustomDialogMGMFragment();
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);

        } else if (dialogActivityRequest.equals(DIALOG_VIEW_DROPDOWN)) {
            f = new CustomDialogDropDownFragment();
            ArrayList<String> extraDropDown = getIntent().getStringArrayListExtra(CustomDialogActivity.DIALOG_VIEW_DROPDOWN_VALUES);
            // The selected index defaults to 0, the first entry, when the caller gives none.
            // onDropDownItemClick returns the new choice under this same key.
            int dialogDropDownSelectedValue = getIntent().getIntExtra("com.landeto.bkie.DIALOG_VIEW_DROPDOWN_SELECTED_VALUE", 0);
            Bundle extras = new Bundle();
            extras.putStringArrayList(CustomDialogActivity.DIALOG_VIEW_DROPDOWN_VALUES, extraDropDown);
            extras.putInt("com.landeto.bkie.DIALOG_VIEW_DROPDOWN_SELECTED_VALUE", dialogDropDownSelectedValue);
            f.setArguments(extras);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);

        } else if (dialogActivityRequest.equals(DIALOG_WITH_IMAGE)) {
            // The order-success flag defaults to false when absent.
            f = new CustomDialogWithImage();
            Bundle extras = new Bundle();
            extras.putString("com.landeto.bkie.PRODUCT_TITLE", getIntent().getStringExtra("com.landeto.bkie.PRODUCT_TITLE"));
            extras.putBoolean("com.landeto.bkie.SHOP_ORDER_SUCCESSFULLY",
                    getIntent().getBooleanExtra("com.landeto.bkie.SHOP_ORDER_SUCCESSFULLY", false));
            f.setArguments(extras);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (dialogActivityRequest.equals(DIALOG_PRO_PRODUCT_PURCHASED)) {
            // CustomDialogOkFragment serves several dialogs; only the layout resource and the
            // optional texts differ between them.
            f = CustomDialogOkFragment.newInstance(
                    R.layout.dialog_pro_product_purchased,
                    getIntent().getStringArrayListExtra("extras_text_values")
            );
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (dialogActivityRequest.equals(DIALOG_EDIT_PRICE)) {
            // The product must be serialized as ChatProductData under the key product, or this
            // cast throws. The saved price comes back through onPriceSaved.
            f = CustomDialogEditPriceFragment.newInstance(
                    (ChatProductData) getIntent().getSerializableExtra("product")
            );
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (dialogActivityRequest.equals(DIALOG_DRAWER_FILTER)) {
            // Bottom-anchored like a drawer; the chosen filter returns through onFilterSelected.
            f = CustomDialogDrawerFilterFragment.newInstance(
                (ArrayList) getIntent().getSerializableExtra("selectable_filters")
            );
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else if (dialogActivityRequest.equals(DIALOG_PRO_PRICE_INFO)) {
            f = CustomDialogOkFragment.newInstance(
                    R.layout.dialog_pro_price_info,
                    getIntent().getStringArrayListExtra("extras_text_values")
            );
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (dialogActivityRequest.equals(DIALOG_CART_PRODUCT_ADDED)) {
            f = CustomDialogOkFragment.newInstance(
                    R.layout.dialog_cart_product_added,
                    getIntent().getStringArrayListExtra("extras_text_values")
            );
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (dialogActivityRequest.equals(DIALOG_CART_PRODUCT_ADDED_NO_SHIPPING)) {
            f = CustomDialogOkFragment.newInstance(
                    R.layout.dialog_cart_product_added_no_shipping,
                    getIntent().getStringArrayListExtra("extras_text_values")
            );
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (dialogActivityRequest.equals(DIALOG_PURCHASE_RECEIPT_CART)) {
            // The buyer flag defaults to false, so the receipt is built for the seller side unless
            // the caller sets it.
            f = CustomDialogCartPurchaseReceipt.newInstance(
                    (UserProductDetail) getIntent().getSerializableExtra("CustomDialogCartPurchaseReceipt.ARG_PRODUCT"),
                    getIntent().getBooleanExtra("CustomDialogCartPurchaseReceipt.ARG_BUYER", false)
            );
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (dialogActivityRequest.equals(DIALOG_PROMO_CODE)) {
            // Unlike the generic input dialog, no texts or image id are passed; the layout
            // resource alone defines the dialog.
            f = CustomDialogSimpleInputFragment.newInstance(R.layout.dialog_promo_code_input, null);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (dialogActivityRequest.equals(DIALOG_APLAZAME_SIMULATOR)) {
            f = AplazameSimulatorDialogFragment.newInstance(
                    (ArrayList) getIntent().getSerializableExtra("arg_instalments")
            );
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (dialogActivityRequest.equals(DIALOG_TEXT_CANCEL_OK_BUTTONS)) {
            f = CustomDialogOkFragment.newInstance(
                    R.layout.dialog_text_cancel_ok_buttons,
                    getIntent().getStringArrayListExtra("extras_text_values")
            );
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (dialogActivityRequest.equals(DIALOG_INPUT_EDIT_TEXT)) {
            // The image id falls back to 0 when the caller leaves it out.
            f = CustomDialogSimpleInputFragment.newInstance(
                R.layout.dialog_input_edit_text,
                    getIntent().getStringArrayListExtra("extras_text_values"),
                    getIntent().getIntExtra("extras_img_drawable_id", 0)
            );
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (dialogActivityRequest.equals(DIALOG_ADVANTAGES_SELLING)) {
            // Built with null texts, so only the layout resource supplies the content.
            f = CustomDialogOkFragment.newInstance(
                    R.layout.dialog_advantages_selling,
                    null
            );
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (dialogActivityRequest.equals(DIALOG_ADVANTAGES_BUYING)) {
            f = CustomDialogOkFragment.newInstance(
                    R.layout.dialog_advantages_buying,
                    null
            );
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        }

        // Fragment+Animation
        if (f != null) {
            FragmentTransaction ft = fm.beginTransaction();
            // The show animation plays as the fragment enters; finish runs the same hide animation
            // on the container itself when closing.
            ft.setCustomAnimations(R.anim.bottom_drawer_show, R.anim.bottom_drawer_hide);
            ft.add(R.id.custom_dialog, f).addToBackStack(null).commit();
        }
    }

    /**
     * Delays the real finish by the hide animation's duration, so the container slides out first;
     * every callback that closes the dialog goes through here. A setResult call made before this
     * still applies, because the result is delivered when the activity really finishes.
     */
    @Override
    public void finish() {
        Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.bottom_drawer_hide);
        // The duration comes from the animation resource, so editing bottom_drawer_hide changes
        // the delay as well.
        long delay = slideDown.getDuration();

        // Delayed removal of the views
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Calls Activity.finish through the outer class, skipping this override so the
                // animation is not started again.
                CustomDialogActivity.super.finish();
            }
        }, delay);

        // Runs on the main thread right after the delayed finish is posted, so the slide and the
        // countdown start together.
        findViewById(R.id.custom_dialog).startAnimation(slideDown);
    }

    /**
     * Closes the whole dialog through the animated finish instead of popping the fragment back
     * stack. The caller gets whatever result was set, which is RESULT_CANCELED by default.
     */
    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    public void onDialogMakeOfferClick(DialogFragment d) {

        // RESULT_OK with no intent, unlike onDialogOpenChatClick and onDialogSendClick, which both
        // add an offer_type extra.
        setResult(Activity.RESULT_OK);
        finish();

    }

    /**
     * Does nothing and leaves the dialog open.
     */
    @Override
    public void onDialogAddToAgendaClick(DialogFragment d) {
    }

    @Override
    public void onDialogOpenChatClick(DialogFragment d) {

        // Keep info
        Intent intent = new Intent();
        // offer_type no_offer marks the chat case; onDialogSendClick uses offer instead and adds
        // the amount.
        intent.putExtra("offer_type", "no_offer");
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    @Override
    public void onDialogCancelClick(DialogFragment d) {

        // No setResult, so the caller receives RESULT_CANCELED.
        finish();

    }

    @Override
    public void onDialogRateCancelClick(DialogFragment d) {

        // Closes this dialog and starts a fresh instance of this activity showing the help-option
        // dialog. It is started without a request code, so the new dialog's outcome never reaches
        // the original caller.
        finish();
        Intent YouHavePause = new Intent(this, CustomDialogActivity.class);
        YouHavePause.putExtra(DIALOG, DIALOG_HELP_OPTION);
        startActivity(YouHavePause);
    }

    @Override
    public void onDialogRateClick(DialogFragment d) {

        // Tries the Play Store app's market URI first and falls back to the web store page when no
        // activity handles it. finish is not called, so the dialog stays open afterwards.
        String appPackageName = getPackageName();

        try {
            Intent appMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            startActivity(appMarket);

        } catch (ActivityNotFoundException anfe) {
            Intent webMarket = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
            startActivity(webMarket);
        }

    }

    @Override
    public void onDialogSendClick(DialogFragment d) {

        // - Retrieve the new offer (View)
        String newOffer = ((CustomDialogNewOfferFragment) d).getNewOffer();
        // - Keep info
        Intent intent = new Intent();
        intent.putExtra("offer_type", "offer");
        intent.putExtra("NEW_OFFER", newOffer);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    @Override
    public void onDialogSendReportClick(DialogFragment d) {

        // Returns the report type plus either the user id or, when no user id is present, the
        // product id. A user id equal to "" counts as absent and falls through to the product
        // check. If both are missing, the bundle stays empty.
        Bundle bundle = new Bundle();

        // getExtras is non-null here, because the intent carries at least the DIALOG value that
        // addFragment required.
        if (!getIntent().getExtras().getString("com.landeto.bkie.EXTRAS_REPORT_USER_ID", "").equals("")) {

            bundle.putString("com.landeto.bkie.EXTRAS_REPORT_TYPE",
                    getIntent().getExtras().getString("com.landeto.bkie.EXTRAS_REPORT_TYPE"));
            bundle.putString("com.landeto.bkie.EXTRAS_REPORT_USER_ID",
                    getIntent().getExtras().getString("com.landeto.bkie.EXTRAS_REPORT_USER_ID"));
        } else if (!getIntent().getExtras().getString("com.landeto.bkie.EXTRAS_PRODUCT_ID", "").equals("")) {

            bundle.putString("com.landeto.bkie.EXTRAS_REPORT_TYPE",
                    getIntent().getExtras().getString("com.landeto.bkie.EXTRAS_REPORT_TYPE"));
            bundle.putString("com.landeto.bkie.EXTRAS_PRODUCT_ID",
                    getIntent().getExtras().getString("com.landeto.bkie.EXTRAS_PRODUCT_ID"));
        }

        // The result is the launching intent itself, so all of its extras, DIALOG included, go
        // back too. The bundle's values were copied from this same intent, so merging only
        // rewrites them with equal values.
        Intent intent = getIntent();
        intent.putExtras(bundle);

        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    /**
     * Opens EnterActivity with whichever context the caller supplied, checked in order: another
     * user's profile, then a product id, then a selected shop product. ITS_MY_PROFILE defaults to
     * true, so a caller that omits it never takes the first branch. For example, with
     * ITS_MY_PROFILE false and a product id present, only the profile extras are forwarded. The
     * dialog is not finished here.
     */
    @Override
    public void onDialogLoginClick(DialogFragment d) {

        Intent enter = new Intent(this, EnterActivity.class);
        if (!getIntent().getBooleanExtra("com.landeto.bkie.ITS_MY_PROFILE", true)) {

            enter.putExtra("com.landeto.bkie.PROFILE_ID", getIntent().getStringExtra("com.landeto.bkie.PROFILE_ID"));
            enter.putExtra("com.landeto.bkie.ITS_MY_PROFILE",
                    getIntent().getBooleanExtra("com.landeto.bkie.ITS_MY_PROFILE", true));

        } else if (getIntent().getStringExtra("com.landeto.bkie.EXTRAS_PRODUCT_ID") != null) {

            enter.putExtra("com.landeto.bkie.EXTRAS_PRODUCT_ID",
                    getIntent().getStringExtra("com.landeto.bkie.EXTRAS_PRODUCT_ID"));
            enter.putExtra("com.landeto.bkie.ITS_MY_PRODUCT",
                    getIntent().getBooleanExtra("com.landeto.bkie.ITS_MY_PRODUCT", false));

        } else if (getIntent().getStringExtra("com.landeto.bkie.PRODUCT_SHOP_SELECTED") != null) {

            enter.putExtra("com.landeto.bkie.PRODUCT_SHOP_SELECTED",
                    getIntent().getStringExtra("com.landeto.bkie.PRODUCT_SHOP_SELECTED"));
            enter.putExtra("com.landeto.bkie.ITS_MY_PRODUCT",
                    getIntent().getBooleanExtra("com.landeto.bkie.ITS_MY_PRODUCT", false));
        }

        startActivity(enter);

    }

    @Override
    public void onDialogSendDeleteClick(DialogFragment d) {

        // Returns the launching intent with the product id re-put, under RESULT_OK.
        Bundle bundle = new Bundle();
        bundle.putString("com.landeto.bkie.EXTRAS_PRODUCT_ID",
                getIntent().getExtras().getString("com.landeto.bkie.EXTRAS_PRODUCT_ID"));
        Intent intent = getIntent();
        intent.putExtras(bundle);

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDialogSendDeleteProductBuyerClick(DialogFragment d) {

        // Both buyer callbacks return RESULT_OK; the caller tells them apart only by
        // EXTRAS_BUYER_DELETE_PRODUCT_IS_SOLD, true here and false in
        // onDialogCancelProductBuyerClick.
        Bundle bundle = new Bundle();
        bundle.putString("com.landeto.bkie.EXTRAS_PRODUCT_ID",
                getIntent().getExtras().getString("com.landeto.bkie.EXTRAS_PRODUCT_ID"));
        bundle.putBoolean("com.landeto.bkie.EXTRAS_BUYER_DELETE_PRODUCT_IS_SOLD", true);
        Intent intent = getIntent();
        intent.putExtras(bundle);

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDialogCancelProductBuyerClick(DialogFragment d) {

        // Same result shape as onDialogSendDeleteProductBuyerClick, but with the sold flag false.
        Bundle bundle = new Bundle();
        bundle.putString("com.landeto.bkie.EXTRAS_PRODUCT_ID",
                getIntent().getExtras().getString("com.landeto.bkie.EXTRAS_PRODUCT_ID"));
        bundle.putBoolean("com.landeto.bkie.EXTRAS_BUYER_DELETE_PRODUCT_IS_SOLD", false);
        Intent intent = getIntent();
        intent.putExtras(bundle);

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDialogPhotoTakeClick(DialogFragment d) {
        this.dispatchTakePictureIntent();
    }

    @Override
    public void onDialogPhotoPickClick(DialogFragment d) {
        this.dispatchPickPictureIntent();
    }

    /**
     * The permission flow is shared with the camera path. If permission is granted, the picker
     * launches now. If the system asks for a rationale, an in-app dialog shows it and its OK
     * requests again. Otherwise the permission is requested directly, and
     * onRequestPermissionsResult calls back into this method on success.
     */
    private void dispatchPickPictureIntent() {

        Permissions.Builder permissions = new Permissions.Builder(getApplicationContext())
                .setActivity(this)
                .setPermissions(
                        Permissions.Builder.ACCESS_TYPE.ACCESS_READ_WRITE_EXTERNAL_STORAGE
                ).setRequestCode(REQUEST_ACCESS_READ_WRITE_EXTERNAL_STORAGE);

        if (permissions.hasPermissionsGranted()) {

            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // Request code 2 marks a gallery pick in onActivityResult; the chooser wraps a
            // GET_CONTENT for any image type.
            startActivityForResult(Intent.createChooser(intent, getString(R.string.custom_dialog_activity_select_picture)), 2);
        } else if (permissions.shouldShowRequestPermissionRationale()) {
            showRequestPermissionRationale(getString(R.string.permission_rationale_read_external_storage),
                    REQUEST_ACCESS_READ_WRITE_EXTERNAL_STORAGE);
        } else {
            permissions.requestPermissionsWithoutRationale();
        }
    }

    private String getAlbumName() {
        // The album folder is named after the app's display name.
        return getString(R.string.app_name);
    }

    /**
     * Returns the album folder on external storage, creating it if needed. It returns null when
     * storage is not mounted or the folder cannot be created. mkdirs returns false both on failure
     * and when the folder already exists, so exists decides whether to give up.
     */
    private File getAlbumDir() {
        File storageDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            storageDir = mAlbumStorageDirFactory.getAlbumStorageDir(getAlbumName());
            if (storageDir != null) {
                if (!storageDir.mkdirs()) {
                    if (!storageDir.exists()) {
                        Log.d("CameraSample", "failed to create directory");
                        return null;
                    }
                }
            }
        } else {
            Log.v(getString(R.string.app_name), "External storage is not mounted READ/WRITE.");
        }
        return storageDir;
    }

    /**
     * Same three-way permission flow as the picker. When permission is granted, it creates a
     * target file and passes its FileProvider content URI as EXTRA_OUTPUT, so the camera writes
     * the full image into that file instead of returning a thumbnail.
     */
    private void dispatchTakePictureIntent() {

        Permissions.Builder permissions = new Permissions.Builder(getApplicationContext())
                .setActivity(this)
                .setPermissions(
                        Permissions.Builder.ACCESS_TYPE.ACCESS_CAMERA
                ).setRequestCode(REQUEST_ACCESS_CAMERA);

        if (permissions.hasPermissionsGranted()) {

            mAlbumStorageDirFactory = new BaseAlbumDirFactory();

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // If the file or URI cannot be created, the error is only logged and the camera still
            // starts, without EXTRA_OUTPUT.
            try {
                // The authority must equal the one declared for the FileProvider: here, the
                // package name followed by .provider.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(
                                this,
                                getApplicationContext().getPackageName() + ".provider",
                                createFile()
                        )
                );
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("REQUEST_TAKE_PHOTO", e.getLocalizedMessage());
            }

            // Request code 1 marks a camera capture in onActivityResult.
            startActivityForResult(takePictureIntent, 1);
        } else if (permissions.shouldShowRequestPermissionRationale()) {
            showRequestPermissionRationale(getString(R.string.permission_rationale_camera), REQUEST_ACCESS_CAMERA);
        } else {
            permissions.requestPermissionsWithoutRationale();
        }
    }

    /**
     * Creates an empty JPEG file in the app's own external Pictures folder and records its path in
     * mCurrentPhotoPath. createTempFile inserts random characters between the JPG_yyyyMMdd_HHmmss_
     * prefix and .jpg, so two captures in the same second still get separate files. If
     * getExternalFilesDir returns null, createTempFile uses the default temporary directory.
     */
    private File createFile() {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPG_" + timeStamp + "_";
        String fileFormat = ".jpg";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            image = File.createTempFile(imageFileName, fileFormat, storageDir);
            mCurrentPhotoPath = image.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            mCurrentPhotoPath = null;
        }
        return image;
    }

    /**
     * Shows the rationale text as an OK dialog inside the same container, on top of the current
     * fragment. Its OK asks again for the permission of this request code.
     */
    private void showRequestPermissionRationale(String text, int requestCode) {
        // The rationale is a single text, wrapped in a list because CustomDialogOkFragment takes
        // its texts as a list.
        ArrayList<String> textValues = new ArrayList<>();
        textValues.add(text);
        FragmentManager fm = getSupportFragmentManager();

        // Context
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ((FrameLayout) findViewById(R.id.custom_dialog)).getLayoutParams();


        // Fragment

        CustomDialogOkFragment f = CustomDialogOkFragment.newInstance(
                requestCode,
                R.layout.dialog_ok,
                textValues
        );

        lp.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Fragment+Animation
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.bottom_drawer_show, R.anim.bottom_drawer_hide);
        ft.add(R.id.custom_dialog, f).addToBackStack(null).commit();
    }

    /**
     * Turns the camera (1) or picker (2) result into this activity's own result and closes. The
     * caller reads PICTURE_REQUEST_TYPE to know which extra holds the image: PICTURE_NEW_TMP_URI
     * carries createFile's absolute path for the camera, and PICTURE_IMAGE_PATH carries the
     * resolved path of the picked file. Other request codes do nothing.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        final Intent resultIntent = new Intent();
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                resultIntent.putExtra("com.landeto.bkie.PICTURE_REQUEST_TYPE", 1);
                // Null when createFile failed; the extra is then put with a null value, and the
                // media scan is skipped.
                resultIntent.putExtra("com.landeto.bkie.PICTURE_NEW_TMP_URI", mCurrentPhotoPath);

                if (mCurrentPhotoPath != null) {
                    // Asks the media scanner to index the new photo file, so it appears in the
                    // media store.
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    File f = new File(mCurrentPhotoPath);
                    Uri contentUri = Uri.fromFile(f);
                    mediaScanIntent.setData(contentUri);
                    this.sendBroadcast(mediaScanIntent);
                }

                // Cleared so a later capture cannot reuse this path.
                mCurrentPhotoPath = null;

                setResult(RESULT_OK, resultIntent);
                finish();
            } else {
                // Capture cancelled: no setResult, so the caller receives RESULT_CANCELED.
                finish();
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {

                // Resolving the content URI to a file path runs off the main thread while a
                // progress dialog shows. onPostExecute runs back on the main thread, dismisses the
                // dialog and returns the path.
                Utils.showProgressDialog(this);
                AsyncTask<Void, Void, String> imageTask = new AsyncTask<Void, Void, String>() {
                    @Override
                    protected String doInBackground(Void... params) {
                        // data is captured from the outer method, which is why the parameters are
                        // declared final.
                        Uri selectedImageUri = data.getData();

                        return Utils.getPath(CustomDialogActivity.this, selectedImageUri);
                    }

                    @Override
                    protected void onPostExecute(String filePath) {

                        resultIntent.putExtra("com.landeto.bkie.PICTURE_REQUEST_TYPE", 2);
                        resultIntent.putExtra("com.landeto.bkie.PICTURE_IMAGE_PATH", filePath);
                        Utils.dismissProgressDialog();
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    }
                };
                // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
                // queueing behind them on the default serial executor.
                imageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                // Picker cancelled: RESULT_CANCELED is set explicitly before closing.
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    public void onDialogOkClick(DialogFragment dialog) {
        // Closes without setting a result.
        finish();
    }

    @Override
    public void onDialogOkClickWithListener(DialogFragment dialog) {
        // RESULT_OK with no data, for OK dialogs whose caller only needs to know the button was
        // pressed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onDropDownItemClick(DialogFragment dialog) {
        // The cast means only CustomDialogDropDownFragment may call this. The chosen index goes
        // back under the same key addFragment used for the initial selection, so a caller can pass
        // it straight back next time.
        int selectedItemPosition = ((CustomDialogDropDownFragment) dialog).getSelectedPosition();
        Intent intent = new Intent();
        intent.putExtra("com.landeto.bkie.DIALOG_VIEW_DROPDOWN_SELECTED_VALUE", selectedItemPosition);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void onDialogAfterSellInfoOkClick() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * OK from the rationale dialog. For the camera or storage code it requests the permission
     * again and waits for onRequestPermissionsResult. Otherwise it closes and returns the caller's
     * original extras with RESULT_OK.
     */
    @Override
    public void onDialogOkClick(int requestCode) {
        if (requestCode == REQUEST_ACCESS_CAMERA) {
            new Permissions.Builder(getApplicationContext())
                    .setActivity(this)
                    .setPermissions(Permissions.Builder.ACCESS_TYPE.ACCESS_CAMERA)
                    .setRequestCode(REQUEST_ACCESS_CAMERA)
                    .requestPermissionsWithoutRationale();
            return;
        } else if (requestCode == REQUEST_ACCESS_READ_WRITE_EXTERNAL_STORAGE) {
            new Permissions.Builder(getApplicationContext())
                    .setActivity(this)
                    .setPermissions(Permissions.Builder.ACCESS_TYPE.ACCESS_READ_WRITE_EXTERNAL_STORAGE)
                    .setRequestCode(REQUEST_ACCESS_READ_WRITE_EXTERNAL_STORAGE)
                    .requestPermissionsWithoutRationale();
            return;
        }

        Intent intent = new Intent();
        if (extraData != null)
            intent.putExtras(extraData);

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * input_result is put first and the caller's extras after it, so a caller extra also named
     * input_result would replace the typed text.
     */
    @Override
    public void onDialogOkClick(String inputResult) {
        Intent intent = new Intent();
        intent.putExtra("input_result", inputResult);

        if (extraData != null)
            intent.putExtras(extraData);

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDialogCancelClick() {
        // Unlike onDialogCancelClick(DialogFragment), this sets RESULT_CANCELED explicitly.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onPriceSaved(String rawPrice, float price) {
        Intent intent = new Intent();
        intent.putExtra("edit_price_fragment_price", rawPrice);
        intent.putExtra("edit_pro_price_fragment_price", price);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onExitClicked() {
        // Closing the price dialog without saving counts as a cancel.
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Builds the album path as the external storage root, then /dcim/, then the album name. It is
     * an inner, non-static class, so each instance holds a reference to this activity.
     */
    public final class BaseAlbumDirFactory {

        private static final String CAMERA_DIR = "/dcim/";

        public File getAlbumStorageDir(String albumName) {
            return new File(Environment.getExternalStorageDirectory() + CAMERA_DIR + albumName);
        }
    }

    @Override
    public void onFilterSelected(FilterParent selectedFilter) {
        Intent intent = new Intent();
        intent.putExtra("selected_filter", selectedFilter);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Describes this screen as a completed view action for App Indexing. onStart and onStop each
     * build a fresh one, passing equal descriptions to start and end.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("CustomDialog Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Started after super.onStart and paired with onStop, which ends the same indexing action
        // and disconnects the client.
        Batch.onStart(this);
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        // Batch.onStop runs before super.onStop, mirroring onStart, which calls Batch.onStart
        // after super.onStart.
        Batch.onStop(this);
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    /**
     * Completes the permission round trip. On success it reruns the dispatch method, which now
     * finds the permission granted and launches the camera or picker. On denial it shows a toast
     * and closes with no result set. The camera case checks only the first entry, while storage
     * needs every entry granted; for example, GRANTED then DENIED counts as denied. An empty array
     * counts as denied in both cases.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ACCESS_CAMERA: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dispatchTakePictureIntent();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.access_permission_denied), Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            }
            case REQUEST_ACCESS_READ_WRITE_EXTERNAL_STORAGE: {
                boolean grantedAll = true;
                // A null or empty array, as from an interrupted request, falls to the else branch
                // and counts as denied.
                if (grantResults != null && grantResults.length > 0) {
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            grantedAll = false;
                            break;
                        }
                    }
                } else {
                    grantedAll = false;
                }
                if (grantedAll) {
                    dispatchPickPictureIntent();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.access_permission_denied), Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            }
            default:
                break;
        }
    }
}
