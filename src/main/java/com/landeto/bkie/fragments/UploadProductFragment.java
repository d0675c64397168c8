/*
 * Drives the form for selling a new product or editing an existing one, acting as the view for two
 * presenters. One is the injected presenter, which loads the local user; the other is a retained
 * presenter kept in a StateMaintainer across recreation, which owns the form state and tells the
 * fragment what to draw. Setup runs onCreateView, then injection, then getLocalUser, then
 * setUploadProductView, which builds or reattaches the retained presenter, wires the widgets and
 * starts it. Later callbacks fill in the category pills, filter rows, prices and photos. User
 * input flows back through text watchers, click listeners and onActivityResult, each of which
 * forwards the change to the retained presenter. The form has a static-fields step and a
 * variable-filters step, swapped by animation, and the continue button's label decides whether a
 * tap advances or submits.
 */
package com.landeto.bkie.fragments;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.landeto.bkie.R;
import com.landeto.bkie.activities.CustomDialogActivity;
import com.landeto.bkie.activities.FilterListActivity;
import com.landeto.bkie.activities.LocationPickActivity;
import com.landeto.bkie.interfaces.UploadProductMVP;
import com.landeto.bkie.listeners.OnBackPressedListener;
import com.landeto.bkie.models.ProductNewEditProduct;
import com.landeto.bkie.models.UploadProductFilters;
import com.landeto.bkie.presenter.UploadProductPresenter;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.utils.Codes;
import com.landeto.bkie.utils.StateMaintainer;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.base.fragment.BaseFragment;
import com.landeto.bkie.view.product.upload.DaggerUploadProductFragmentComponent;
import com.landeto.bkie.view.product.upload.UploadProductFragmentContract;
import com.landeto.bkie.view.product.upload.UploadProductFragmentModule;
import com.landeto.bkie.widgets.FilterLinearLayout;
import com.landeto.bkie.widgets.PrefixEditText;
import com.landeto.bkie.widgets.RobotoButton;
import com.landeto.bkie.widgets.RobotoTextViewSelector;
import com.zalneto.domain.models.Filter;
import com.zalneto.domain.models.FilterParent;
import com.zalneto.domain.models.IdTitle;
import com.zalneto.domain.models.User;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Implements both presenter-facing contracts, so this one instance is handed as the view to the
 * injected module and to the retained presenter. It is also the click listener for most form
 * widgets, and it answers back presses through doBack.
 */
public class UploadProductFragment extends BaseFragment implements UploadProductFragmentContract.View, UploadProductMVP.RequiredViewOps, View.OnClickListener, OnBackPressedListener {

    public static final String GET_AD_TYPE_REQ_ID = "get_ad_type_request_identifier";

    /**
     * Holds the runtime simple class name. Besides logging, it forms the retainer key TAG +
     * "_retainer", so that key is the same string for every instance of the same class.
     */
    protected final String TAG = getClass().getSimpleName();

    private View view;
    private OnFragmentInteractionListener mListener;
    private EditText editTextName;
    private EditText editTextPrice;
    private ProgressBar progressBar;
    private EditText editTextDescription;
    private PrefixEditText editTextPhoneNumber;
    private RobotoButton continueButton;
    private ScrollView scrollView;

    // Presenter
    private StateMaintainer mStateMaintainer;
    /**
     * Retained presenter that every watcher and callback calls into. It is assigned in
     * startMVPOps, which setUploadProductView runs before wiring any widget that reports to it.
     */
    private UploadProductMVP.PresenterOps mPresenter;

    // Colors
    private int COLOR_SELECTED;
    /**
     * Both colours are resolved once in onCreate. COLOR_SELECTED tints the number picker's divider
     * and its dialog buttons.
     */
    private int COLOR_UNSELECTED;

    // Product pic
    public ArrayList<PhotoUploaderHolder> photoUploaderHolderArrayList;
    /**
     * Index of the last photo slot tapped. It is kept in a field because the picture dialog
     * answers later through onActivityResult. The initial -1 makes setProductPics drop any result
     * that arrives before a slot was tapped.
     */
    private int pressedPhotoViewPosition = -1;

    // Location
    private TextView textViewLocation;

    // Currency
    private TextView textViewCurrency;

    /**
     * Built in onCreate with only the App Indexing API. It is connected in onStart and
     * disconnected in onStop, around the indexing action.
     */
    private GoogleApiClient mGoogleApi;

    //injection
    @Inject
    UploadProductFragmentContract.UserActionListener presenter;

    /**
     * Returns the new instance for the upload product fragment without a product. Used when
     * selling.
     *
     * @return The Fragment.
     */
    public static UploadProductFragment newInstance(String from) {
        // Only the "from" key is stored, so onCreate finds no product_id and records the
        // upload-intention event with this origin.
        UploadProductFragment fragment = new UploadProductFragment();
        Bundle args = new Bundle();
        args.putString("from", from);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Instantiate a UploadProductFragment with a product
     *
     * @param productId The product id to edit
     * @return A new instance of fragment UploadProductFragment.
     */
    public static UploadProductFragment newInstance(String productId, int productEditType) {

        // No "from" key is stored here. A non-null productId makes onCreate skip the intention
        // event, and startMVPOps passes both values to a newly created presenter.
        UploadProductFragment fragment = new UploadProductFragment();
        Bundle args = new Bundle();
        args.putString("product_id", productId);
        args.putInt("product_edit_type", productEditType);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        mGoogleApi = new GoogleApiClient.Builder(getActivity()).addApi(AppIndex.API).build();

        COLOR_SELECTED = getContext().getResources().getColor(R.color.gray29);
        COLOR_UNSELECTED = Utils.getColorFromStyle(getActivity(), R.style.Verticals_Colors_filterUnselectedColor, android.R.attr.color);

        // The intention event is tracked only for new listings. If a product_id argument exists
        // the fragment is editing, and if there are no arguments at all nothing is tracked.
        if (getArguments() != null) {
            String product_id = getArguments().getString("product_id", null);
            if (product_id == null) {
                String from = getArguments().getString("from", "other");
                TrackManager.event(R.string.event_intention_upload_product, getContext(), "from", from);
            }
        }

        // May open the selling-advantages dialog on the first visit. Its request code 0 has no
        // case in onActivityResult, so its result is ignored.
        checkIsFirstTime();

    }

    @Override
    public void setUploadProductView(User user) {
        startMVPOps(user); // Always before initViews
        // initViews must run before initialize, because view callbacks such as setupStaticViews
        // read widgets that initViews assigns (continueButton, textViewLocation,
        // editTextPhoneNumber) and would hit nulls otherwise.
        initViews();
        mPresenter.initialize();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connection is requested before the indexing start call. onStop mirrors this by ending
        // the action before disconnecting.
        mGoogleApi.connect();
        AppIndex.AppIndexApi.start(mGoogleApi, getAction());
    }

    @Override
    public void onStop() {
        AppIndex.AppIndexApi.end(mGoogleApi, getAction());
        mGoogleApi.disconnect();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The retained state is released only while the hosting activity is not finishing.
        // getActivity() is dereferenced first, so it must still be non-null here.
        if (!getActivity().isFinishing() && mStateMaintainer != null) {
            mStateMaintainer.onDestroy();
        }
    }

    // Build a Uri for the app indexing action.
    private Action getAction() {

        String host = getString(R.string.host_www);
        String scheme = "https";
        String intraUrl = "/upload-product";

        Uri appUri = Uri.parse(scheme + "://" + host + intraUrl);

        Thing object = new Thing.Builder().setName(getString(R.string.generic_upload_title)).setDescription(getString(R.string.generic_upload_description)).setUrl(appUri).build();

        return new Action.Builder("http://schema.org/ViewAction").setObject(object).setActionStatus("http://schema.org/CompletedActionStatus").build();
    }

    /**
     * Instantiate and initializes the MVP Presenter for this Fragment with the corresponding View.
     */
    public void startMVPOps(User user) {

        // create the state maintainer
        if (mStateMaintainer == null) {
            // The retainer is created only once per fragment instance, under a key derived from
            // TAG.
            mStateMaintainer = new StateMaintainer(getActivity().getSupportFragmentManager(), TAG + "_retainer");
        }

        String product_id = null;
        int product_edit_type = -1;

        if (getArguments() != null) {
            product_id = getArguments().getString("product_id", null);
            // When the fragment was made by the selling factory, the edit-type key is absent, so
            // getInt returns 0 instead of the -1 set above. The -1 survives only when there are no
            // arguments at all.
            product_edit_type = getArguments().getInt("product_edit_type");
        }

        try {
            // See if presenter already exists and re-create it if it is not
            if (mStateMaintainer.firstTimeIn()) {
                createPresenter((UploadProductMVP.RequiredViewOps) this, product_id, product_edit_type, user);
            } else {
                recyclePresenter((UploadProductMVP.RequiredViewOps) this, product_id, product_edit_type, user);
            }

        } catch (Fragment.InstantiationException | IllegalAccessException e) {
            Log.d(TAG, "onCreate() " + e);
            // Failures from the presenter factories are logged and rethrown unchecked, so a failed
            // setup crashes rather than leaving mPresenter unset.
            throw new RuntimeException(e);
        }
    }

    /**
     * Creates a new Presenter and puts it into the retained state.
     *
     * @param product_id The product id to edit, or null when not editing.
     * @param product_edit_type The product edit type.
     */
    private void createPresenter(UploadProductMVP.RequiredViewOps view, String product_id, int product_edit_type, User user) throws Fragment.InstantiationException, IllegalAccessException {
        // mListener comes from onAttach, so onAttach must have run before this. The presenter is
        // stored under the interface's simple name, which is the key recyclePresenter looks up.
        mPresenter = new UploadProductPresenter(view, product_id, product_edit_type, mListener, user);
        mStateMaintainer.put(UploadProductMVP.PresenterOps.class.getSimpleName(), mPresenter);
    }

    /**
     * Re-creates a Presenter and puts it into the retained state.
     */
    private void recyclePresenter(UploadProductMVP.RequiredViewOps view, String product_id, int product_edit_type, User user) throws Fragment.InstantiationException, IllegalAccessException {
        // Obtain retained Presenter from StateMaintainer.
        mPresenter = (UploadProductMVP.PresenterOps) mStateMaintainer.get(UploadProductMVP.PresenterOps.class.getSimpleName());

        // If the retainer holds no presenter under that key, one is created and stored just as on
        // first entry.
        if (null == mPresenter) {
            // Create a new Presenter and put it into the retained state
            Log.w(TAG, "recreating Presenter");
            createPresenter(view, product_id, product_edit_type, user);
        } else {
            // Hand the new View and listener to the retained Presenter
            mPresenter.setActivityListener(mListener);
            // The reattach call receives no edit type. product_edit_type reaches only a presenter
            // created fresh in createPresenter.
            mPresenter.onConfigurationChanged(view, product_id, mListener, user);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated root is kept in view, and nearly every method finds its widgets through it,
        // so none of them may run before this.
        view = inflater.inflate(R.layout.fragment_upload_product, container, false);

        initView(view);
        initializeInjection();
        // setUploadProductView is the contract callback that takes a User, and it is where the
        // retained presenter and the widgets get set up. Until it runs, mPresenter and the widget
        // fields stay null.
        presenter.getLocalUser();

        return view;
    }

    private void initViews() {

        // The photo slots are built first, so photoUploaderHolderArrayList exists before any image
        // callback indexes into it.
        buildPhotosRow();

        continueButton = (RobotoButton) view.findViewById(R.id.upload_product_continue_button);
        continueButton.setOnClickListener(this);

        editTextName = (EditText) view.findViewById(R.id.fragment_upload_product_name);
        editTextName.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        // Every watcher in this method except the original-price one marks its field as required,
        // which shows the red-star marker while the field is empty. The original price is the one
        // optional field and shows the plain marker instead.
        editTextName.addTextChangedListener(new FilledTextWatcher(editTextName, true));
        editTextName.requestFocus();

        editTextPrice = (EditText) view.findViewById(R.id.fragment_upload_product_price);
        editTextPrice.addTextChangedListener(new FilledTextWatcher(editTextPrice, true));

        progressBar = (ProgressBar) view.findViewById(R.id.upload_product_pb);

        LinearLayout currencySelectorButton = (LinearLayout) view.findViewById(R.id.fragment_upload_product_price_currency_selector);
        currencySelectorButton.setOnClickListener(this);

        // Currency
        textViewCurrency = (TextView) view.findViewById(R.id.fragment_upload_product_price_currency);

        editTextDescription = (EditText) view.findViewById(R.id.fragment_upload_product_description);
        editTextDescription.addTextChangedListener(new FilledTextWatcher(editTextDescription, true));

        editTextPhoneNumber = (PrefixEditText) view.findViewById(R.id.fragment_upload_product_phone_number);
        editTextPhoneNumber.addTextChangedListener(new FilledTextWatcher(editTextPhoneNumber, true));

        // Location
        LinearLayout locationButton = (LinearLayout) view.findViewById(R.id.fragment_upload_product_location);
        locationButton.setOnClickListener(this);

        textViewLocation = (TextView) view.findViewById(R.id.fragment_upload_product_location_title);

        EditText originalPrice = (EditText) view.findViewById(R.id.fragment_upload_product_original_price);
        originalPrice.addTextChangedListener(new FilledTextWatcher(originalPrice, false));

        // The price-info link shares the fragment-wide onClick, which dispatches on view id.
        view.findViewById(R.id.fragment_upload_product_price_info).setOnClickListener(this);
    }

    private void buildPhotosRow() {
        LinearLayout photosRow = (LinearLayout) view.findViewById(R.id.fragment_upload_photos_row);
        photoUploaderHolderArrayList = new ArrayList<>();
        LinearLayout.LayoutParams photoLayoutParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);

        String[] imageTitles = getResources().getStringArray(R.array.upload_product_image);

        // The row always has four slots, so the title array must hold at least four entries or
        // imageTitles[i] throws.
        for (int i = 0; i < 4; i++) {

            LinearLayout photoLoader = (LinearLayout) View.inflate(getActivity(), R.layout.row_photo_loader, null);


            // A single LayoutParams with zero width and weight 1 is shared by all slots, so the
            // four slots split the row's width evenly.
            photoLoader.setLayoutParams(photoLayoutParams);
            PhotoUploaderHolder photoUploaderHolder = new PhotoUploaderHolder();
            photoUploaderHolder.imgView = (ImageView) photoLoader.findViewById(R.id.upload_product_uploaded_photo);
            photoUploaderHolder.deleteImgButton = (Button) photoLoader.findViewById(R.id.upload_product_delete_photo_button);
            photoUploaderHolder.progressBar = (ProgressBar) photoLoader.findViewById(R.id.upload_photo_progress_bar);
            photoUploaderHolder.titleImg = (TextView) photoLoader.findViewById(R.id.row_photo_loader_title);
            photoUploaderHolder.titleImg.setText(imageTitles[i]);
            // position is the slot index that presenter callbacks pass back in and that the click
            // listener copies into pressedPhotoViewPosition.
            photoUploaderHolder.position = i;

            photoUploaderHolderArrayList.add(photoUploaderHolder);

            // The slot and its delete button each get a listener bound to the same holder. The
            // listener tells the two apart by the id of the clicked view.
            photoLoader.setOnClickListener(new UploadProductPhotoClickListener(photoUploaderHolder));
            photoUploaderHolder.deleteImgButton.setOnClickListener(new UploadProductPhotoClickListener(photoUploaderHolder));

            // Slot 0 gets a different camera placeholder from slots 1 to 3.
            if (i == 0) {
                ((ImageView) photoLoader.findViewById(R.id.upload_product_uploaded_photo_holder)).setImageDrawable(getResources().getDrawable(R.drawable.thumbnail_camera_2));
            } else {
                ((ImageView) photoLoader.findViewById(R.id.upload_product_uploaded_photo_holder)).setImageDrawable(getResources().getDrawable(R.drawable.thumbnail_camara));
            }

            photosRow.addView(photoLoader);
        }

    }

    @Override
    public void setupStaticViews(HashMap<FilterParent, Boolean> categories, double latitude, double longitud, final String locationTitle, String phoneNumber) {

        FlowLayout list = (FlowLayout) view.findViewById(R.id.fragment_upload_product_category_list);

        // The category pills are rebuilt from scratch, so a repeated call replaces the old pills
        // rather than appending to them.
        list.removeAllViews();

        View.OnClickListener onCategoryClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FilterParent category = (FilterParent) v.getTag();

                // A true return from the presenter means it handled the selection itself, so the
                // pill highlighting is left unchanged. Otherwise only the tapped pill is
                // highlighted.
                if (mPresenter.onCategorySelected(category, true)) return;

                setCategoryView(category);
            }
        };

        if (categories != null) {
            // Pills follow the map's iteration order, which for a HashMap is unspecified. Each
            // Boolean value gives the pill's initial selected state.
            for (Map.Entry<FilterParent, Boolean> entry : categories.entrySet()) {

                View categoryView = getPillView(list, entry.getKey(), onCategoryClickListener, entry.getValue());

                if (categoryView != null) {
                    list.addView(categoryView);
                }
            }
        }

        // Location
        boolean hasLocation = latitude != 0 || longitud != 0;

        // A location counts as set when either coordinate is non-zero. Exactly (0, 0) is treated
        // as no location, and that is also what a cleared location pick sends back.
        if (hasLocation) {
            textViewLocation.setText(locationTitle);
        }

        // The location row is styled as required, so it shows the red star when there is no
        // location.
        setFilterTitleState(hasLocation, textViewLocation, true);
        setPhoneNumberVisibility(true);
        // setText fires the phone watcher, which sends the prefix plus this text to the presenter.
        // mPresenter must therefore already be set.
        editTextPhoneNumber.setText(phoneNumber);

        // Continue button
        continueButton.setVisibility(View.VISIBLE);

        // scrollView is assigned only here, so focusPrice depends on this method having run first.
        scrollView = (ScrollView) view.findViewById(R.id.upload_product_sv);

    }

    @Override
    public void setupVariableViews(LinkedHashMap<String, Filter> filters, UploadProductFilters filterValues) {

        LinearLayout filterRows = (LinearLayout) view.findViewById(R.id.fragment_upload_product_filters);
        // All filter rows are rebuilt on each call, in the insertion order of the LinkedHashMap.
        filterRows.removeAllViews();

        for (Filter filter : filters.values()) {

            View filterView;

            // Any type other than list, radio, picker or field matches no case and gets no row.
            switch (filter.getType()) {
                case "list":

                    // Whether the filter already has a value
                    boolean response = filterValues.getDynamicListFilterSize(filter.getId()) > 0;

                    // Get the required field
                    boolean isRequired = mPresenter.isVariableFieldRequired(filter.getId(), "list");

                    String filterValue = "";

                    // The presenter's current value is looked up twice. Its title becomes the row
                    // label only when filterValues also records a list value for this id. If
                    // filterValues has a value but the presenter returns null, the label becomes
                    // an empty string.
                    if (mPresenter.getVariableFieldValue(filter.getId(), "list") != null) {
                        filterValue = mPresenter.getVariableFieldValue(filter.getId(), "list").getTitle();
                    }

                    String filterTitle = (filter != null) ? filter.getTitle() : "";

                    String title = response ? filterValue : filterTitle;

                    // Inflating the Filter List
                    filterView = getListFilter(title, filter.getId(), response, isRequired);

                    // Add the Filter View to the main layout, if it could be created
                    if (filterView != null) {
                        filterRows.addView(filterView);
                    }
                    break;
                case "radio":

                    // A radio filter needs at least two values. The first two become the two
                    // buttons, and any further values are ignored.
                    filterView = getRadioFilter(filter.getTitle(), ((IdTitle) filter.getValues().get(0)).getTitle(), ((IdTitle) filter.getValues().get(1)).getTitle(), ((IdTitle) filter.getValues().get(0)).getId(), ((IdTitle) filter.getValues().get(1)).getId(), filter.getId(), filterValues);

                    // Add the Filter View to the main layout
                    filterRows.addView(filterView);

                    break;
                case "picker":

                    // Get the required field
                    isRequired = mPresenter.isVariableFieldRequired(filter.getId(), "list");

                    // value_range holds the minimum and maximum as strings. They are parsed to
                    // ints only when the picker opens, so a non-numeric bound fails when the row
                    // is tapped, not here.
                    filterView = getPickerFilter(filter.getTitle(), filter.getId(), (String) filter.getValue_range().get(0), (String) filter.getValue_range().get(1), filterValues, isRequired);

                    // Add the Filter View to the main layout, if it could be created
                    if (filterView != null) {
                        filterRows.addView(filterView);
                    }

                    break;

                case "field":
                    // Get the required field
                    isRequired = mPresenter.isVariableFieldRequired(filter.getId(), "list");

                    // Inflating the Filter Field
                    filterView = getFieldFilter(filter.getTitle(), filter.getId(), isRequired);

                    // Add the Filter View to the main layout, if it could be created
                    if (filterView != null) {
                        filterRows.addView(filterView);
                    }

                    break;
            }
        }
    }

    private View getPillView(ViewGroup parent, FilterParent element, View.OnClickListener listener, boolean state) {

        // Returns null once the fragment is detached, and both callers skip a null pill.
        if (getContext() == null) return null;

        RobotoTextViewSelector view = (RobotoTextViewSelector) LayoutInflater.from(getContext())
                .inflate(R.layout.row_filter_text, parent, false);

        view.setText(element.getTitle());
        view.setTextSize(15);
        view.setOnClickListener(listener);
        view.setPadding(40, 10, 40, 10);
        // The tag carries the FilterParent that the category and subcategory click listeners read
        // back.
        view.setTag(element);

        if (state) {
            view.setSelectionState(true);
        } else {
            view.setSelectionState(false);
        }

        return view;
    }

    @Override
    public void setSubcategoriesVisibility(boolean visible, HashMap<FilterParent, Boolean> subcategories) {

        // Hiding returns before the rebuild, so the old pills stay in the hidden list until the
        // next call with visible set to true.
        if (!visible) {
            view.findViewById(R.id.fragment_upload_product_subcategory).setVisibility(View.GONE);
            view.findViewById(R.id.fragment_upload_product_subcategory_divider).setVisibility(View.GONE);
            return;
        }

        view.findViewById(R.id.fragment_upload_product_subcategory).setVisibility(View.VISIBLE);
        view.findViewById(R.id.fragment_upload_product_subcategory_divider).setVisibility(View.VISIBLE);

        FlowLayout list = (FlowLayout) view.findViewById(R.id.fragment_upload_product_subcategory_list);

        list.removeAllViews();

        View.OnClickListener onSubcategoryClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FilterParent subcategory = (FilterParent) v.getTag();

                // Same contract as for categories: a true return from the presenter leaves the
                // highlighting unchanged.
                if (mPresenter.onSubcategorySelected(subcategory, true)) return;

                setSubcategoryView(subcategory);
            }
        };

        if (subcategories != null) {
            for (Map.Entry<FilterParent, Boolean> entry : subcategories.entrySet()) {

                View subcategoryView = getPillView(list, entry.getKey(), onSubcategoryClickListener, entry.getValue());

                if (subcategoryView != null) {
                    list.addView(subcategoryView);
                }
            }
        }
    }

    private FilterLinearLayout getListFilter(String placeholder, String filterId, boolean response, boolean required) {

        // List rows are the only rows that get the fragment as click listener. onClick recognises
        // them as FilterLinearLayout and opens the list activity for them.
        if (getActivity() == null) return null;

        // Inflating the Filter Row
        FilterLinearLayout filterLinearLayout = (FilterLinearLayout) LinearLayout.inflate(getActivity(), R.layout.row_upload_field_list_new, null);

        TextView textViewTitle = (TextView) filterLinearLayout.findViewById(R.id.row_filter_title);
        textViewTitle.setText(placeholder);
        // response decides between selected and unselected styling. required adds the red star
        // when the row is unselected.
        setFilterTitleState(response, textViewTitle, required);
        filterLinearLayout.setFilter_id(filterId);
        filterLinearLayout.setOnClickListener(this);

        return filterLinearLayout;
    }

    private FilterLinearLayout getRadioFilter(String title, String radio1, String radio2, final String radioId1, final String radioId2, final String filterId, final UploadProductFilters filterNew) {

        // Inflating the Filter Row
        FilterLinearLayout filterLinearLayout = (FilterLinearLayout) LinearLayout.inflate(getActivity(), R.layout.row_filter_radio_new, null);

        TextView textViewTitle = (TextView) filterLinearLayout.findViewById(R.id.row_filter_title);
        textViewTitle.setText(title);
        // A radio row always has a value, so its title is styled as selected, with no required
        // marker.
        setFilterTitleState(true, textViewTitle, false);

        RadioButton radioButton1 = (RadioButton) filterLinearLayout.findViewById(R.id.row_filter_radio1);
        RadioButton radioButton2 = (RadioButton) filterLinearLayout.findViewById(R.id.row_filter_radio2);
        radioButton1.setText(radio1);
        radioButton2.setText(radio2);

        // With no stored choice, the first option is checked and stored as the default, so a radio
        // filter never stays empty. Any stored value other than the first id checks the second
        // button.
        if (filterNew.getDynamicRadioFilterValue(filterId) == null) {
            filterNew.setDynamicRadioFilters(filterId, radioId1);
            radioButton1.setChecked(true);
            filterNew.setDynamicRadioFilters(filterId, radioId1);
        } else if (filterNew.getDynamicRadioFilterValue(filterId).equals(radioId1)) {
            radioButton1.setChecked(true);
        } else {
            radioButton2.setChecked(true);
        }

        RadioGroup radioGroup = (RadioGroup) filterLinearLayout.findViewById(R.id.row_filter_radio_group);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The listener is attached after the initial check, so setting the default does
                // not fire it. Later changes write the chosen option id straight into
                // filterValues, without a presenter call.
                switch (checkedId) {
                    case R.id.row_filter_radio1:
                        filterNew.setDynamicRadioFilters(filterId, radioId1);
                        break;
                    case R.id.row_filter_radio2:
                        filterNew.setDynamicRadioFilters(filterId, radioId2);
                        break;
                }
            }
        });

        filterLinearLayout.setFilter_id(filterId);

        return filterLinearLayout;
    }

    private FilterLinearLayout getPickerFilter(String title, final String filterId, final String minValue, final String maxValue, final UploadProductFilters filterNew, boolean required) {

        if (getActivity() == null) return null;

        FilterLinearLayout filterLinearLayout = (FilterLinearLayout) LinearLayout.inflate(getActivity(), R.layout.row_upload_field_picker_new, null);

        FilterLinearLayout layout = (FilterLinearLayout) filterLinearLayout.findViewById(R.id.fragment_upload_picker);

        final TextView textFilterTitle = (TextView) filterLinearLayout.findViewById(R.id.row_filter_title);
        textFilterTitle.setText(title);

        // A picker counts as answered only when its id is a key in the picker map. In that case
        // the label shows the stored number.
        boolean hasValue = filterNew.getDynamicPickerFiltersSize() > 0 && filterNew.getDynamicPickerFilters().containsKey(filterId);

        if (hasValue) {
            textFilterTitle.setText(filterNew.getDynamicPickerFilterValue(filterId).toString());
        }

        setFilterTitleState(hasValue, textFilterTitle, required);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                builder.setCancelable(false);

                final NumberPicker picker = new NumberPicker(getActivity());

                // Picker configuration
                picker.setMinValue(Integer.parseInt(minValue));
                picker.setMaxValue(Integer.parseInt(maxValue));

                // The dialog starts at the stored value, or at the maximum when there is none. For
                // example, a range of "1" to "10" with no stored value opens at 10.
                if (filterNew.getDynamicPickerFiltersSize() > 0 && filterNew.getDynamicPickerFilters().containsKey(filterId)) {
                    picker.setValue(filterNew.getDynamicPickerFilterValue(filterId));
                } else {
                    picker.setValue(Integer.parseInt(maxValue));
                }

                setFilterTitleState(true, textFilterTitle, true);

                setDividerColor(picker, COLOR_SELECTED);

                // Only the positive button stores the value, updates the label and asks the
                // presenter to recompute progress. The negative button has no listener.
                builder.setPositiveButton(R.string.upload_product_fragment_aceptar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        textFilterTitle.setText(String.valueOf(picker.getValue()));
                        filterNew.setDynamicPickerFilters(filterId, picker.getValue());
                        mPresenter.computeProgress();
                    }
                });

                builder.setNegativeButton(R.string.upload_product_fragment_cancelar, null);

                // Create a frame to put the picker dialog in
                FrameLayout numberPickerContainer = new FrameLayout(getActivity());
                // The picker is wrapped in a FrameLayout so it can be centred in the dialog
                // instead of filling its width.
                numberPickerContainer.addView(picker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

                builder.setView(numberPickerContainer);

                // Create the dialog
                final AlertDialog dialog = builder.create();

                dialog.show();

                // AlertDialog buttons exist only after show(), so the recolouring has to come
                // after it.
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(COLOR_SELECTED);
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(COLOR_SELECTED);
            }
        });

        layout.setFilter_id(filterId);

        return layout;
    }

    private FilterLinearLayout getFieldFilter(String title, String filterId, boolean required) {

        if (getActivity() == null) return null;

        FilterLinearLayout filterLinearLayout = (FilterLinearLayout) LinearLayout.inflate(getActivity(), R.layout.row_filter_field_new, null);

        // In field rows the title view is itself the EditText, so the filter title serves as the
        // hint and the typed text is the answer.
        final EditText text = (EditText) filterLinearLayout.findViewById(R.id.row_filter_title);
        text.setHint(title);

        IdTitle filterValue = mPresenter.getVariableFieldValue(filterId, "field");

        boolean isAnswer = filterValue != null;

        if (isAnswer) {
            text.setText(filterValue.getTitle());
        }

        setFilterTitleState(isAnswer, text, required);

        // The Filter tag is what the watcher's default branch reads in order to report the typed
        // value by id, with type "field".
        text.setTag(new Filter(filterId, title, "field"));

        text.addTextChangedListener(new FilledTextWatcher(text, required));
        filterLinearLayout.setFilter_id(filterId);

        return filterLinearLayout;
    }

    @Override
    public void setStaticViews(ProductNewEditProduct product, FilterParent category, FilterParent subcategory) {

        // Fill the every field with product values
        // Title
        editTextName.setText(product.getTitle());
        // Price
        editTextPrice.setText(product.getPrice().getAmount());
        // Description
        editTextDescription.setText(product.getDescription());
        // Phone Number
        editTextPhoneNumber.setText(product.getPhone_number());

        // Category
        if (category != null) {
            // Highlighting the category also removes every variable filter row, just as when the
            // user picks a category.
            setCategoryView(category);
        }

        // Subcategory
        if (subcategory != null) {
            setSubcategoryView(subcategory);
        }

    }

    @Override
    public void setImageView(Bitmap bitmap, int position) {

        // Out-of-range positions are ignored, including -1 and any call made before
        // buildPhotosRow. A null bitmap clears the slot.
        if ((photoUploaderHolderArrayList != null) && (position >= 0) && (photoUploaderHolderArrayList.size() > position)) {

            PhotoUploaderHolder photoUploaderHolder = photoUploaderHolderArrayList.get(position);

            if (photoUploaderHolder != null) {
                photoUploaderHolder.update(bitmap);
            }
        }
    }

    @Override
    public void setSellerPriceView(float sellerPrice) {

        ((TextView) view.findViewById(R.id.sell_pro_price)).setText(mPresenter.formatAmount(sellerPrice));
    }

    @Override
    public void setOriginalPriceView(float originalPrice) {

        ((TextView) view.findViewById(R.id.fragment_upload_product_original_price)).setText(mPresenter.formatAmount(originalPrice));
    }

    @Override
    public void setPriceTitles(String proPriceTitle, String originalTitle, String earningsTitle){

        ((TextView) view.findViewById(R.id.fragment_upload_product_price_pro_title)).setText(proPriceTitle);
        ((TextView) view.findViewById(R.id.fragment_upload_product_price_pro_subtitle1)).setText(originalTitle);
        ((TextView) view.findViewById(R.id.fragment_upload_product_price_pro_subtitle2)).setText(earningsTitle);
    }

    private void setCategoryView(FilterParent category) {

        FlowLayout flowLayout = (FlowLayout) view.findViewById(R.id.fragment_upload_product_category_list);

        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            RobotoTextViewSelector pill = (RobotoTextViewSelector) flowLayout.getChildAt(i);

            // Pills are matched by their displayed title, not by identity. Every pill with an
            // equal title is selected and all other pills are cleared.
            if (pill.getText().toString().equals(category.getTitle())) {
                pill.setSelectionState(true);
            } else {
                pill.setSelectionState(false);
            }
        }

        ((LinearLayout) view.findViewById(R.id.fragment_upload_product_filters)).removeAllViews();

        // Picking a category discards the current filter rows and marks the category title as
        // answered.
        setFilterTitleState(true, (TextView) view.findViewById(R.id.fragment_upload_product_category_title), true);
    }

    private void setSubcategoryView(FilterParent subcategory) {

        FlowLayout flowLayout = (FlowLayout) view.findViewById(R.id.fragment_upload_product_subcategory_list);

        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            RobotoTextViewSelector pill = (RobotoTextViewSelector) flowLayout.getChildAt(i);

            if (pill.getText().toString().equals(subcategory.getTitle())) {
                pill.setSelectionState(true);
            } else {
                pill.setSelectionState(false);
            }
        }

        setFilterTitleState(true, (TextView) view.findViewById(R.id.fragment_upload_product_subcategory_title), true);
    }

    //Implement OnClickListener
    @Override
    public void onClick(View v) {

        // FilterLinearLayout clicks arrive only from list rows, since the other row types never
        // register this fragment. All other views are dispatched by id.
        if (v instanceof FilterLinearLayout) {

            FilterLinearLayout ll = (FilterLinearLayout) v;
            Filter filter = mPresenter.getVariableField(ll.getFilter_id());

            Intent list = new Intent(getActivity(), FilterListActivity.class);

            IdTitle selectedValue = mPresenter.getVariableFieldValue(filter.getId(), "list");

            // Only the single current value is preselected, passed as a one-element id list.
            if (selectedValue != null) {

                ArrayList<String> values = new ArrayList<>();
                values.add(selectedValue.getId());
                list.putStringArrayListExtra("com.landeto.bkie.EXTRAS_FILTERS_DATA", values);
            }

            list.putExtra("com.landeto.bkie.EXTRAS_FILTERS_SERVICE", filter.getService());
            list.putExtra("com.landeto.bkie.EXTRAS_FILTERS_TYPE", filter.getSelector_type());
            list.putExtra("com.landeto.bkie.EXTRAS_FILTERS_ID", filter.getId());
            list.putExtra("com.landeto.bkie.EXTRAS_FILTERS_NAME", filter.getTitle());
            // The result returns through onActivityResult as request code 9001.
            startActivityForResult(list, 9001);
        } else {
            switch (v.getId()) {
                case R.id.fragment_upload_product_location:
                    Intent intent = new Intent(getActivity(), LocationPickActivity.class);
                    // The location picker receives the current coordinates, and its result comes
                    // back as request code 9002.
                    intent.putExtra("com.landeto.bkie.EXTRAS_FILTER_LOCATION_LONGITUD", mPresenter.getLongitude());
                    intent.putExtra("com.landeto.bkie.EXTRAS_FILTER_LOCATION_LATITUD", mPresenter.getLatitude());
                    intent.putExtra("com.landeto.bkie.EXTRAS_FILTERS_NAME", getActivity().getString(R.string.where_is_your_product));
                    startActivityForResult(intent, 9002);
                    break;
                // The button label acts as the step state. Labels equal to the upload or save
                // strings submit, and any other label advances to the next step.
                case R.id.upload_product_continue_button:
                    // Save screen
                    if (isSaveScreen()) {
                        mPresenter.onUploadClicked();
                        break;
                    }

                    // Upload screen
                    if (isUploadScreen()) {
                        mPresenter.onUploadClicked();
                        break;
                    }

                    // Other screen
                    mPresenter.onContinueClicked();
                    break;
                case R.id.fragment_upload_product_price_currency_selector:

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                    // which is the index into Codes.CURRENCIES and is passed to the presenter
                    // unchanged.
                    builder.setItems(Codes.CURRENCIES, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            // The 'which' argument contains the index position
                            // of the selected item
                            mPresenter.onCurrencySelected(which);

                        }
                    });

                    builder.create();
                    builder.show();

                    break;

                case R.id.fragment_upload_product_price_info:

                    mPresenter.onPriceInfoClicked();

                    break;
            }
        }
    }

    @Override
    public boolean doBack() {

        // Hidden static fields mean the filter step is showing, so the presenter handles back and
        // the press is consumed. Otherwise the exit is tracked, and returning false lets the host
        // handle back.
        if (view.findViewById(R.id.fragment_upload_product_static_fields).getVisibility() == View.GONE) {
            mPresenter.onBackClicked();
            return true;
        } else {

            TrackManager.event(R.string.event_upload_product_exit_upload, getContext());

            return false;
        }
    }

    @Override
    public Application getApplication() {
        // getActivity() is dereferenced, so this throws if the fragment is detached.
        return getActivity().getApplication();
    }

    /**
     * Assigns a Title to this fragment in ActionBar.
     *
     * @param titleRes StringRes for the Title.
     */
    @Override
    public void setTitleRes(int titleRes) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AppCompatActivity activityCompat = ((AppCompatActivity) activity);
            if (activityCompat.getSupportActionBar() != null) {
                activityCompat.getSupportActionBar().setTitle(Utils.getActionBarTitleWithStyle(getActivity(), getString(titleRes)));
            }
        }
    }

    @Override
    public void dismissProgressDialog() {
        Utils.dismissProgressDialog();
    }

    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(getActivity());
    }

    //Show and Hide variable fields
    @Override
    public void setVariableViewsVisibility(boolean showVariables, boolean firstTime) {

        // When the filters are shown, the progress bar appears with them. On firstTime the filters
        // appear without animation and the static fields are not hidden, so doBack still treats
        // the form as on its first step.
        if (showVariables) {
            progressBar.setVisibility(View.VISIBLE);
            if (firstTime) {
                view.findViewById(R.id.fragment_upload_product_filters).setVisibility(View.VISIBLE);
                return;
            }

            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.hide_move_up);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Visibility swaps only when the animation ends, so until then doBack still
                    // sees the previous step.
                    view.findViewById(R.id.fragment_upload_product_static_fields).setVisibility(View.GONE);
                    view.findViewById(R.id.fragment_upload_product_filters).setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.findViewById(R.id.fragment_upload_product_static_fields).startAnimation(animation);

        } else {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.hide_move_down);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.findViewById(R.id.fragment_upload_product_filters).setVisibility(View.GONE);
                    view.findViewById(R.id.fragment_upload_product_static_fields).setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            view.findViewById(R.id.fragment_upload_product_filters).startAnimation(animation);
            // The progress bar hides at once, while the filters are still animating out.
            progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public void setPriceBehaviour(boolean proPrice){

        EditText priceView = (EditText) view.findViewById(R.id.fragment_upload_product_price);
        EditText proPriceView = (EditText) view.findViewById(R.id.user_pro_price);

        // Switching to the pro price copies the plain price into the pro field. Switching back
        // copies the pro value only if it is non-empty, so an empty pro field never wipes the
        // plain price. Both copies go through the fields' text watchers, so the presenter receives
        // the copied value as if it had been typed.
        if(proPrice){
            setProPriceVisibility(true);
            setPriceVisibility(false);
            proPriceView.addTextChangedListener(new FilledTextWatcher(proPriceView, true));
            proPriceView.setText(priceView.getText().toString());
            // Hide keyboard
            if(getContext() != null){
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Closes the soft keyboard using the window token of the fragment's root view.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

        }else{
            setProPriceVisibility(false);
            setPriceVisibility(true);
            String proPriceText = proPriceView.getText().toString();
            if(!proPriceText.isEmpty()){
                priceView.setText(proPriceText);
            }
        }
    }

    @Override
    public void setContinueButtonView(int textResId) {

        // getString needs an attached fragment. When detached, the label stays unchanged, and so
        // does the step that onClick reads from it.
        if (isAdded()) {
            continueButton.setText(getString(textResId));
        }
    }

    @Override
    public void setLocationView(String title) {

        textViewLocation.setText(title);
    }

    @Override
    public void setPhoneNumberVisibility(boolean state) {
        editTextPhoneNumber.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isPriceVisible() {
        // The price counts as visible if either the plain or the pro price container is visible.
        return view.findViewById(R.id.fragment_upload_product_price_container).getVisibility() == View.VISIBLE || view.findViewById(R.id.fragment_upload_product_price_pro_container).getVisibility() == View.VISIBLE;
    }

    @Override
    public void setPriceVisibility(boolean state) {

        view.findViewById(R.id.fragment_upload_product_price_container).setVisibility(state ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setProPriceVisibility(boolean state) {
        view.findViewById(R.id.fragment_upload_product_price_pro_container).setVisibility(state ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVariableViewsRequireability(boolean ask) {

        int redStar = R.drawable.pointoff_redstar;
        int pointOff = R.drawable.point_off;
        // ask chooses the red star for unanswered rows. Rows the presenter reports as set always
        // get the plain point, regardless of their text.
        int star = ask ? redStar : pointOff;

        // Filter List
        LinearLayout filterLayout = (LinearLayout) view.findViewById(R.id.fragment_upload_product_filters);

        for (int i = 0; i < filterLayout.getChildCount(); i++) {
            FilterLinearLayout ll = (FilterLinearLayout) filterLayout.getChildAt(i);

            if (mPresenter.isVariableFieldSet(ll.getFilter_id())) {
                ((TextView) ll.findViewById(R.id.row_filter_title)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.point, 0, 0, 0);
            } else {
                ((TextView) ll.findViewById(R.id.row_filter_title)).setCompoundDrawablesWithIntrinsicBounds(star, 0, 0, 0);
            }
        }
    }

    @Override
    public void setContinueButtonState(boolean state) {

        int backgroundColor, textColor;

        if (state) {
            backgroundColor = R.color.accent_color;
            textColor = R.color.selected_continue_button_text;
            // The enabled state changes before the detach checks, so a detached fragment still
            // toggles enabled but keeps its old colours.
            continueButton.setEnabled(true);
        } else {
            backgroundColor = R.color.unselected_continue_button;
            textColor = R.color.white;
            continueButton.setEnabled(false);
        }

        // From API 23 the theme-aware getColor overload is used. Earlier versions use the overload
        // without a theme.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (getActivity() == null) {
                return;
            } else {
                continueButton.setBackgroundColor(getResources().getColor(backgroundColor));
                continueButton.setTextColor(getResources().getColor(textColor));
            }
        } else {
            if ((getActivity() == null) || (getActivity().getTheme() == null)) {
                return;
            } else {
                Resources.Theme theme = getActivity().getTheme();
                continueButton.setBackgroundColor(getResources().getColor(backgroundColor, theme));
                continueButton.setTextColor(getResources().getColor(textColor, theme));
            }
        }
    }

    @Override
    public void showImageProgress(int position) {
        // There is no bounds check here, unlike in setImageView, so position must be a built slot
        // (0 to 3).
        photoUploaderHolderArrayList.get(position).loaderOn();
    }

    @Override
    public void dismissImageProgress(int position) {
        photoUploaderHolderArrayList.get(position).loaderOff();
    }

    @Override
    public void showToast(String text, int duration) {
        Utils.showToast(getActivity(), text, duration);
    }

    @Override
    public void showToast(int stringId, int duration) {

        // With no parent fragment, or one that is not added, the message is dropped and nothing is
        // shown.
        if (getParentFragment() != null && getParentFragment().isAdded()) {
            showToast(getString(stringId), duration);
        }
    }

    @Override
    public void focusPrice() {
        final View v = view.findViewById(R.id.fragment_upload_product_price_pro_container);
        // scrollView must have been set by setupStaticViews. The scroll runs 500 ms later, to the
        // pro price container's top offset within its parent.
        scrollView.requestFocus();
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, v.getTop());
            }
        }, 500);
    }

    @Override
    public void showSplash(int visibility) {
    }

    private void setPhotosRequired(boolean ask) {

        LinearLayout photosLayout = (LinearLayout) view.findViewById(R.id.fragment_upload_photos_row);

        // Starts at 1, so slot 0 keeps its own placeholder. ask switches slots 1 to 3 to slot 0's
        // camera image.
        for (int i = 1; i < photosLayout.getChildCount(); i++) {
            if (ask) {
                ((ImageView) photosLayout.getChildAt(i).findViewById(R.id.upload_product_uploaded_photo_holder)).setImageDrawable(getResources().getDrawable(R.drawable.thumbnail_camera_2));
            } else {
                ((ImageView) photosLayout.getChildAt(i).findViewById(R.id.upload_product_uploaded_photo_holder)).setImageDrawable(getResources().getDrawable(R.drawable.thumbnail_camara));
            }
        }
    }

    private void showPhotoDialog() {

        Intent intent = new Intent(getActivity(), CustomDialogActivity.class);
        intent.putExtra("com.landeto.bkie.DIALOG", "com.landeto.bkie.DIALOG_PRODUCT_PIC");
        // The result arrives as request code 6, which onActivityResult hands to setProductPics.
        startActivityForResult(intent, 6);

    }

    // Tints the picker's private selection divider through reflection
    private void setDividerColor(NumberPicker picker, int color) {

        // Scans NumberPicker's own declared fields by name. If no field is named
        // mSelectionDivider, the picker is left untouched, and any reflection error is printed and
        // ignored.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {

            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, new ColorDrawable(color));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    private boolean isUploadScreen() {
        // Compares the label with the current localized string, so these checks work only after
        // setContinueButtonView has set exactly that resource.
        return continueButton.getText().equals(getString(R.string.upload));
    }

    private boolean isSaveScreen() {
        return continueButton.getText().equals(getString(R.string.save_title));
    }

    private class UploadProductPhotoClickListener implements View.OnClickListener {

        PhotoUploaderHolder photoUploaderHolder;

        UploadProductPhotoClickListener(PhotoUploaderHolder photoUploaderHolder) {
            this.photoUploaderHolder = photoUploaderHolder;
        }

        @Override
        public void onClick(View view) {

            // Remember which picture was pressed
            pressedPhotoViewPosition = photoUploaderHolder.position;

            // Delete tells the presenter first and then clears the slot locally. A tap anywhere
            // else on a slot that already has a photo does nothing.
            if (view.getId() == R.id.upload_product_delete_photo_button) {

                // Delete the image
                mPresenter.onDeleteImageClicked(pressedPhotoViewPosition);
                setImageView(null, pressedPhotoViewPosition);

            } else if (!photoUploaderHolder.hasPhoto) {
                // Display the image selection dialog
                showPhotoDialog();
            }
        }
    }

    private void setProductPics(Intent intent, int pressedPhotoViewId) {

        if (intent == null) {
            return;
        }

        // Type 1 comes with a temporary URI extra and type 2 with an image path extra. Any other
        // value, including the -1 default, matches neither branch and is ignored.
        int pictureType = intent.getIntExtra("com.landeto.bkie.PICTURE_REQUEST_TYPE", -1);

        // The slot index is checked before either branch, so an out-of-range position, such as the
        // initial -1, drops the result.
        if ((pressedPhotoViewId < 0) || (pressedPhotoViewId >= photoUploaderHolderArrayList.size())) {
            return;
        }

        if (pictureType == 1) {

            PhotoUploaderHolder photoUploaderHolder = photoUploaderHolderArrayList.get(pressedPhotoViewId);

            String newImageTmpUri = intent.getStringExtra("com.landeto.bkie.PICTURE_NEW_TMP_URI");

            if (newImageTmpUri != null) {

                // The bitmap is decoded at the slot image view's current width and height. The
                // local preview is set before the presenter receives the same bitmap, path and
                // slot.
                Bitmap bitmap = Utils.getBitmapFromPath(newImageTmpUri, photoUploaderHolder.imgView.getWidth(), photoUploaderHolder.imgView.getHeight());

                photoUploaderHolder.update(bitmap);
                mPresenter.onImageSelected(bitmap, newImageTmpUri, pressedPhotoViewId);
            } else {
                // A missing path triggers the invalid-type toast, which appears only when the
                // fragment sits in an added parent fragment, as showToast(int, int) requires.
                showToast(R.string.select_photo_invalid_type_or_storage, Toast.LENGTH_LONG);
            }

        } else if (pictureType == 2) {

            PhotoUploaderHolder photoUploaderHolder = photoUploaderHolderArrayList.get(pressedPhotoViewId);

            String mCurrentPhotoPath = intent.getStringExtra("com.landeto.bkie.PICTURE_IMAGE_PATH");

            if (mCurrentPhotoPath != null) {

                Bitmap bitmap = Utils.getBitmapFromPath(mCurrentPhotoPath, photoUploaderHolder.imgView.getWidth(), photoUploaderHolder.imgView.getHeight());
                photoUploaderHolder.update(bitmap);
                mPresenter.onImageSelected(bitmap, mCurrentPhotoPath, pressedPhotoViewId);
            } else {
                showToast(R.string.select_photo_invalid_type_or_storage, Toast.LENGTH_LONG);
            }
        }
    }

    @Override
    public void setCurrencyView(String currencySymbol) {

        textViewCurrency.setText(currencySymbol);
    }

    @Override
    public void setProgress(int currentNumber, int max) {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            // The percentage is integer division of a value scaled by 100: 3 of 8 gives 300 / 8 =
            // 37. max must not be 0, and currentNumber * 100 must fit in an int.
            ObjectAnimator objectAnimator = ObjectAnimator.ofInt(progressBar, "progress", (currentNumber * 100) / max);
            objectAnimator.setDuration(300);
            objectAnimator.setInterpolator(new DecelerateInterpolator());
            objectAnimator.start();
        } else {
            progressBar.setProgress((currentNumber * 100) / max);
        }
    }

    @Override
    public void setImageUploadProgress(int progress, int position) {

        // Like showImageProgress, this expects a built slot index, 0 to 3.
        photoUploaderHolderArrayList.get(position).setProgress(progress);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener. It is handed to the presenter when the
        // presenter is created or reattached, so onAttach has to precede startMVPOps.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void setPhonePrefix(String prefix) {

        // The phone watcher prepends this prefix when it reports the number to the presenter.
        editTextPhoneNumber.setPrefix(prefix);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {

            case 6: // Product picture selection
                // resultCode is not checked here. setProductPics returns early on a null intent,
                // and the slot comes from pressedPhotoViewPosition, saved when the slot was
                // tapped.
                setProductPics(intent, pressedPhotoViewPosition);
                break;

            case 9002: // Filter location

                // Results are dropped while the presenter is unset. With RESULT_OK, the intent and
                // its extras are dereferenced without a null check.
                if ((resultCode == Activity.RESULT_OK) && (mPresenter != null)) {

                    Bundle extras = intent.getExtras();

                    boolean set = extras.getBoolean("com.landeto.bkie.EXTRAS_FILTER_LOCATION_SET");

                    if (set) {

                        double latitude = extras.getDouble("com.landeto.bkie.EXTRAS_FILTER_LOCATION_LATITUD", 0);
                        double longitude = extras.getDouble("com.landeto.bkie.EXTRAS_FILTER_LOCATION_LONGITUD", 0);

                        String locationCity = extras.getString("com.landeto.bkie.EXTRAS_FILTER_LOCATION_CITY");
                        String locationCountryName = extras.getString("com.landeto.bkie.EXTRAS_FILTER_LOCATION_COUNTRY_NAME");
                        String locationCountryIso2 = extras.getString("com.landeto.bkie.EXTRAS_FILTER_LOCATION_COUNTRY_CODE");
                        String locationPostalcode = extras.getString("com.landeto.bkie.EXTRAS_FILTER_LOCATION_POSTAL_CODE");

                        mPresenter.onLocationSelected(latitude, longitude, locationCity, locationCountryName, locationCountryIso2, locationPostalcode);

                    } else {

                        // A cleared location sends zeros and empty strings, which setupStaticViews
                        // treats as no location.
                        mPresenter.onLocationSelected(0, 0, "", "", "", "");
                    }
                }
                break;

            case 9001: // Filter list

                if ((resultCode == Activity.RESULT_OK) && (mPresenter != null)) {

                    Bundle extras = intent.getExtras();

                    // set false clears the filter by passing null. The filter id is read in both
                    // cases.
                    boolean set = extras.getBoolean("com.landeto.bkie.EXTRAS_FILTER_LIST_SET");

                    String filterListId = extras.getString("com.landeto.bkie.EXTRAS_FILTER_LIST_ID");

                    if (set) {

                        // The list comes back as a Serializable of ids, cast unchecked to
                        // ArrayList<String>; the form keeps list values as FilterParents.
                        ArrayList<String> selectedOptionsId = (ArrayList<String>) extras.getSerializable("com.landeto.bkie.EXTRAS_FILTER_LIST_DATA");
                        ArrayList<FilterParent> selectedOptions = new ArrayList<>();
                        for (String optionId : selectedOptionsId) {
                            // Only option ids come back, so each FilterParent is built from null
                            // plus the id, without a title.
                            selectedOptions.add(new FilterParent(null, optionId));
                        }

                        mPresenter.onVariableFieldSelected(filterListId, "list", selectedOptions);

                    } else {

                        mPresenter.onVariableFieldSelected(filterListId, "list", null);
                    }
                }

                break;
        }
    }

    /**
     * Per-slot widgets plus hasPhoto, which the click listener checks to decide whether a tap
     * opens the picture dialog.
     */
    private class PhotoUploaderHolder {

        ImageView imgView;
        TextView titleImg;
        ProgressBar progressBar;
        Button deleteImgButton;
        int position;
        boolean hasPhoto = false;

        public void loaderOn() {
            progressBar.setVisibility(View.VISIBLE);
        }

        public void loaderOff() {
            progressBar.setVisibility(View.GONE);
        }

        public void setProgress(int progress) {
            progressBar.setProgress(progress);
        }

        /**
         * A null bitmap clears the image, hides the delete button and resets hasPhoto. Background
         * colours change only while the fragment is attached, because getResources needs it.
         */
        public void update(Bitmap bitmap) {
            imgView.setImageBitmap(bitmap);

            if (bitmap != null) {
                hasPhoto = true;
                deleteImgButton.setVisibility(View.VISIBLE);
                if (isAdded()) {
                    imgView.setBackgroundColor(getResources().getColor(R.color.gray_19));
                }
            } else {
                hasPhoto = false;
                deleteImgButton.setVisibility(View.GONE);
                if (isAdded()) {
                    imgView.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        }
    }

    private void setFilterTitleState(boolean change, TextView filterItem, boolean trackPrice) {

        // change selects the selected or unselected style. When unselected, trackPrice chooses the
        // red-star marker over the plain point_off marker.
        int style = change ? R.style.filterTitleSelected : R.style.filterTitleUnSelected;
        Utils.setTextAppearance(filterItem, style, getContext());

        switch (filterItem.getId()) {
            // For the original price, the pro title is restyled and the method returns early, so
            // no marker drawable is set.
            case R.id.fragment_upload_product_original_price:

                TextView title = (TextView) view.findViewById(R.id.fragment_upload_product_price_pro_title);
                Utils.setTextAppearance(title, change ? R.style.filterTitleSelected : R.style.filterTitleUnSelected, getContext());
                return;

            // For the pro price field, the subtitles and the earnings text are restyled, and
            // reassigning filterItem moves the marker drawable onto the pro title.
            case R.id.user_pro_price:

                TextView title1 = (TextView) view.findViewById(R.id.fragment_upload_product_price_pro_subtitle1);
                Utils.setTextAppearance(title1, change ? R.style.filterTitleSelected : R.style.filterTitleUnSelected, getContext());

                TextView title2 = (TextView) view.findViewById(R.id.fragment_upload_product_price_pro_subtitle2);
                Utils.setTextAppearance(title2, change ? R.style.EarningsSelected : R.style.filterTitleUnSelected, getContext());

                TextView priceTitle = (TextView) view.findViewById(R.id.sell_pro_price);
                Utils.setTextAppearance(priceTitle, change ? R.style.EarningsSelected : R.style.filterTitleUnSelected, getContext());

                filterItem = (TextView) view.findViewById(R.id.fragment_upload_product_price_pro_title);

        }
        int leftDrawable;
        if (change) {
            leftDrawable = R.drawable.point;
        } else {
            leftDrawable = trackPrice ? R.drawable.pointoff_redstar : R.drawable.point_off;
        }

        filterItem.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, 0, 0, 0);

    }

    /**
     * One watcher per editable field. It restyles the field's title marker and forwards every
     * change to the retained presenter, chosen by the EditText's id.
     */
    private class FilledTextWatcher implements TextWatcher {

        private EditText mEditText;
        private boolean mRequired;
        private boolean mWasEmpty;

        public FilledTextWatcher(EditText editText, boolean required) {

            mEditText = editText;
            mRequired = required;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            // Records whether the field was empty before the edit, so afterTextChanged can detect
            // a transition.
            mWasEmpty = s.length() == 0;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {

            String textString = s.toString();
            boolean isEmpty = textString.isEmpty();

            // Required styles
            if ((mWasEmpty && !isEmpty) || (!mWasEmpty && isEmpty)) {
                // Restyles only on a transition between empty and non-empty. Typing "a" into an
                // empty field restyles it, typing "ab" after "a" does not, and deleting back to ""
                // restyles it again.
                setFilterTitleState(!isEmpty, mEditText, mRequired);
            }

            // Every change is forwarded, not only transitions. Ids without a case belong to
            // variable fields and are identified by their Filter tag.
            switch (mEditText.getId()) {
                case R.id.fragment_upload_product_name:
                    mPresenter.onNameTyped(textString);
                    break;
                case R.id.fragment_upload_product_description:
                    mPresenter.onDescriptionTyped(textString);
                    break;
                case R.id.fragment_upload_product_price:
                    mPresenter.onPriceTyped(textString);
                    break;
                case R.id.fragment_upload_product_phone_number:
                    // Reports the full number as the prefix followed by the typed text.
                    mPresenter.onPhoneNumberTyped(editTextPhoneNumber.getPrefix() + textString);
                    break;
                case R.id.fragment_upload_product_original_price:
                    mPresenter.onOriginalPriceTyped(textString);
                    break;
                case R.id.user_pro_price:
                    mPresenter.onSellerPriceTyped(textString);
                    break;
                // Variable fields
                default:
                    // Only getFieldFilter sets this tag, so an EditText without one reports
                    // nothing.
                    Filter filter = (Filter) mEditText.getTag();
                    if (filter != null) {
                        mPresenter.onVariableFieldSelected(filter.getId(), filter.getType(), textString);
                    }
                    break;
            }
        }
    }

    private void checkIsFirstTime() {

        // The dialog is shown only when the fragment is attached and Utils reports a first visit
        // for this key.
        if (getActivity() != null && Utils.checkIsFirstTime(getContext(), "com.landeto.bkie.SELLER_FIRST_TIME_VALUE")) {
            Intent intent = new Intent(getActivity(), CustomDialogActivity.class);
            intent.putExtra("com.landeto.bkie.DIALOG", "com.landeto.bkie.DIALOG_ADVANTAGES_SELLING");
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Initializes dependency injection.
     */
    @Override
    public void initializeInjection() {

        // Passes this fragment as the view to the module and fills the @Inject presenter.
        // onCreateView calls this before presenter.getLocalUser(), which needs the injected field.
        DaggerUploadProductFragmentComponent
                .builder()
                .useCaseComponent(getUseCaseComponent())
                .uploadProductFragmentModule(new UploadProductFragmentModule(this))
                .build()
                .inject(this);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {

        /**
         * Implemented by the host activity. The same instance is passed to the retained presenter
         * in createPresenter and recyclePresenter.
         */
        void onProductSaved(Intent productData);
    }
}
