/*
 * Presents the product upload and edit screen in an MVP setup. It turns view events into model
 * updates, and model callbacks (categories, product, variable fields, rates, image uploads, save
 * results) into view updates. Categories load first. For a new product the static views are then
 * set up. For an existing product the product is requested next, and its category, subcategory,
 * images, currency and ad-type mode are applied from the response. The selection maps, the
 * basic-step flag and the loaded rates are shared by these paths, and computeProgress runs after
 * most changes to refresh the progress bar and continue button. Saving validates first, then waits
 * on a background task until every image has an uploaded URL.
 */
package com.landeto.bkie.presenter;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.landeto.bkie.R;
import com.landeto.bkie.activities.CustomDialogActivity;
import com.landeto.bkie.fragments.UploadProductFragment;
import com.landeto.bkie.interfaces.UploadProductMVP;
import com.landeto.bkie.models.FilterListResponse;
import com.landeto.bkie.models.ProductNewEditProduct;
import com.landeto.bkie.models.ProductNewEditResponse;
import com.landeto.bkie.models.Rate;
import com.landeto.bkie.models.UploadProductModel;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.utils.Codes;
import com.zalneto.domain.models.Filter;
import com.zalneto.domain.models.FilterParent;
import com.zalneto.domain.models.IdTitle;
import com.zalneto.domain.models.User;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements both presenter interfaces, so one object receives user actions from the view and
 * result callbacks from the model it creates.
 */
public class UploadProductPresenter implements UploadProductMVP.PresenterOps, UploadProductMVP.RequiredPresenterOps {

    /**
     * Held weakly and replaced in onConfigurationChanged. The model callbacks near the end of the
     * class check for a missing view before using it.
     */
    private WeakReference<UploadProductMVP.RequiredViewOps> mView;
    /**
     * Created with this presenter as its callback target. It is kept across configuration changes,
     * so entered data survives a rotation.
     */
    private UploadProductMVP.ModelOps mModel;
    /**
     * Chooses the edit mode applied at the end of onProductRequested. That method overwrites it
     * from the loaded product's ad type.
     */
    private int mEditType;
    /**
     * Receives the result intent once a save succeeds. It is set to null, not wrapped, when
     * setActivityListener(null) is called.
     */
    private WeakReference<UploadProductFragment.OnFragmentInteractionListener> mActivityListener;

    /**
     * Categories in server order, mapped to true for the one currently selected. The same map
     * instance is handed to the view to render.
     */
    private LinkedHashMap<FilterParent, Boolean> categories = new LinkedHashMap<>();
    /**
     * Subcategories of the selected category only. The map is cleared and rebuilt on every
     * category change.
     */
    private LinkedHashMap<FilterParent, Boolean> subcategories = new LinkedHashMap<>();

    /**
     * Copied from the loaded product's old_version flag in onProductRequested.
     */
    private boolean mOldVersionShouldVerify = false;
    /**
     * True while the first, basic step is shown. setContinueButtonState checks it before looking
     * at the ad type.
     */
    private boolean mInBasicState = true;
    /**
     * Null until onRatesRequested stores them; onSellerPriceTyped checks for that case.
     */
    private List<Rate> rates;

    public UploadProductPresenter(UploadProductMVP.RequiredViewOps view,
                                  String productId,
                                  int editType,
                                  UploadProductFragment.OnFragmentInteractionListener activityListener,
                                  User user) {
        mView = new WeakReference<>(view);
        mModel = new UploadProductModel(this, productId, user);
        mEditType = editType;
        mActivityListener = new WeakReference<>(activityListener);
    }

    /**
     * Rebinds to the recreated view and activity. The model and both selection maps are kept, and
     * a model is only built if none exists.
     */
    @Override
    public void onConfigurationChanged(UploadProductMVP.RequiredViewOps view,
                                       String productId,
                                       UploadProductFragment.OnFragmentInteractionListener activityListener,
                                       User user) {
        mView = new WeakReference<>(view);
        mActivityListener = new WeakReference<>(activityListener);
        if (mModel == null) {
            mModel = new UploadProductModel(this, productId, user);
        }
    }

    /**
     * The progress dialog shown here is dismissed in onCategoriesRequested for a new product, or
     * in onProductRequested when editing. Only new products get the locale currency and the
     * basic-screen tracking.
     */
    @Override
    public void initialize() {
        mView.get().showProgressDialog();
        mModel.requestCategories();
        if (mModel.getProductId() == null) {
            setDefaultCurrency();
            mView.get().setTitleRes(R.string.title_section_new_product);
            TrackManager.screen(R.string.tracking_screen_upload_product_basic, getContext());
        } else {
            mView.get().setTitleRes(R.string.title_section_edit_product);
        }
        mView.get().setPriceVisibility(false);
    }

    /**
     * Example: a category with subcategories and 3 variable fields gives total = 6 + 3 + 1 = 10.
     * With image 0, name, category and subcategory set, no location and no variable values,
     * setProgress(4, 10) is called.
     */
    @Override
    public void computeProgress() {
        int total = 6 +
                mModel.getVariableFieldsAvailable().size() +
                (mModel.hasSubcategories() ? 1 : 0);

        // Only image slot 0 counts, and the phone number never does. A location counts as set
        // unless both coordinates are exactly 0.
        int progress = (mModel.getImagesUrl()[0] != null ? 1 : 0) +
                ((mModel.getName() != null && !mModel.getName().isEmpty()) ? 1 : 0) +
                ((mModel.getDescription() != null && !mModel.getDescription().isEmpty()) ? 1 : 0) +
                (mModel.getCategory() != null ? 1 : 0) +
                (mModel.hasSubcategories() ? (mModel.getSubcategory() != null ? 1 : 0) : 0) +
                ((mModel.getPrice() != null && !mModel.getPrice().isEmpty()) ? 1 : 0) +
                ((mModel.getLatitude() == 0 && mModel.getLongitude() == 0) ? 0 : 1) +
                mModel.getVariableValuesSize();

        mView.get().setProgress(progress, total);

        setContinueButtonState();
    }

    /**
     * On the basic step, the button is enabled only when validateBasic finds nothing missing.
     * After that, a pro ad needs validatePro to pass, and any other ad type is always enabled.
     */
    private void setContinueButtonState() {
        if (mInBasicState) {
            if (!validateBasic().isEmpty()) {
                mView.get().setContinueButtonState(false);
            } else {
                mView.get().setContinueButtonState(true);
            }
        } else if (isInProState()) {
            if (!validatePro().isEmpty()) {
                mView.get().setContinueButtonState(false);
            } else {
                mView.get().setContinueButtonState(true);
            }
        } else {
            mView.get().setContinueButtonState(true);
        }
    }

    @Override
    public void onDeleteImageClicked(int position) {
        mModel.removeImage(position);
        computeProgress();
    }

    /**
     * Returns true and changes nothing when a category with the same title is already selected;
     * returns false after switching. Categories are matched by title here, while getCategoryById
     * matches by id.
     */
    @Override
    public boolean onCategorySelected(FilterParent fp, boolean shouldRequestVariableFields) {
        if(mModel.getCategory() == null || !fp.getTitle().equals(mModel.getCategory().getTitle())) {
            mModel.setCategory(fp);
            for(Map.Entry<FilterParent, Boolean> entry: categories.entrySet()) {
                if(fp.getTitle().equals(entry.getKey().getTitle())) {
                    entry.setValue(true);
                } else {
                    entry.setValue(false);
                }
            }

            // The previous subcategory choice is always dropped. Variable fields are then
            // requested either here, for a category without subcategories, or later in
            // onSubcategorySelected.
            subcategories.clear();
            mModel.setSubcategory(null);
            if(mModel.hasSubcategories()) {
                for (FilterParent each : fp.getSubcategories()) {
                    subcategories.put(each, false);
                }
                mView.get().setSubcategoriesVisibility(true, subcategories);
            } else {
                if (shouldRequestVariableFields) {
                    if (isEditing()) {
                        mView.get().showProgressDialog();
                    }
                    mModel.requestVariableFields(fp.getId());
                }
                mView.get().setSubcategoriesVisibility(false, subcategories);
            }
            computeProgress();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same contract as onCategorySelected, for the subcategory. Fields are requested with a path
     * such as "subcategory/12" for id "12", and progress is recomputed before the request goes
     * out.
     */
    @Override
    public boolean onSubcategorySelected(FilterParent fp, boolean shouldRequestVariableFields) {
        if(mModel.getSubcategory() == null || !fp.getTitle().equals(mModel.getSubcategory().getTitle())) {
            mModel.setSubcategory(fp);
            for(Map.Entry<FilterParent, Boolean> entry: subcategories.entrySet()) {
                if(fp.getTitle().equals(entry.getKey().getTitle())) {
                    entry.setValue(true);
                } else {
                    entry.setValue(false);
                }
            }

            computeProgress();

            if (shouldRequestVariableFields) {
                if (isEditing()) {
                    mView.get().showProgressDialog();
                }
                mModel.requestVariableFields("subcategory/" + fp.getId());
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only values of type "list" make the variable views re-render with the model's current
     * values. Every type updates progress.
     */
    @Override
    public void onVariableFieldSelected(String fieldName, String type, Object value) {
        mModel.setVariableValue(fieldName, type, value);
        if(type.equals("list")) {
            mView.get().setupVariableViews(mModel.getVariableFieldsAvailable(), mModel.getVariableValues());
        }
        computeProgress();
    }

    /**
     * The locale's currency code is looked up in Codes.CURRENCY_VAL. A code missing from that
     * array selects position 0.
     */
    private void setDefaultCurrency(){
        Currency currency = Currency.getInstance(Locale.getDefault());
        if(currency != null && currency.getCurrencyCode() != null) {
            int position = getCurrencyPosition(currency.getCurrencyCode());
            onCurrencySelected(position);
        }
    }

    /**
     * The position indexes the parallel arrays Codes.CURRENCY_ICON and Codes.CURRENCY_VAL, so it
     * must be below their length.
     */
    @Override
    public void onCurrencySelected(int position) {
        mView.get().setCurrencyView(Codes.CURRENCY_ICON[position].toString());
        mModel.setCurrency(Codes.CURRENCY_VAL[position].toString());
    }

    /**
     * Stores the picked place and re-renders the static views with it. The currency is then reset
     * to the resource default, replacing any earlier choice.
     */
    @Override
    public void onLocationSelected(double latitude, double longitude, String city, String province, String country, String postalCode) {
        String phoneNumber = mModel.getPhoneNumber();

        if (phoneNumber != null && mModel.getPhoneNumberPrefix() != null && phoneNumber.contains(mModel.getPhoneNumberPrefix())) {
            phoneNumber = phoneNumber.replace(mModel.getPhoneNumberPrefix(), "");
        }
        mModel.setLatitude(latitude);
        mModel.setLongitude(longitude);
        mModel.setCity(city);
        mModel.setCountryName(province);
        mModel.setCountryCode(country);
        mModel.setPostalCode(postalCode);

        // This check reads the prefix again after the new country code is stored. Only this check
        // writes the stripped number back to the model.
        if (phoneNumber != null && mModel.getPhoneNumberPrefix() != null && phoneNumber.contains(mModel.getPhoneNumberPrefix())) {
            phoneNumber = phoneNumber.replace(mModel.getPhoneNumberPrefix(), "");
            mModel.setPhoneNumber(phoneNumber);
        }

        mView.get().setPhonePrefix(mModel.getPhoneNumberPrefix());

        mView.get().setupStaticViews(categories, longitude, latitude, city, phoneNumber);

        computeProgress();

        // Without a context the lookup string is empty, which selects currency position 0.
        int position = getCurrencyPosition(getContext() != null ? getContext().getString(R.string.currency) : "");
        onCurrencySelected(position);
    }

    @Override
    public String formatPhoneNumber(String phoneNumber) {
        return formatPhoneNumber(phoneNumber, mModel.getPhoneNumberPrefix());
    }

    /**
     * A null number gives "". Otherwise every occurrence of the model-normalized prefix is
     * removed. For example, "+34600111222" becomes "600111222" when the normalized prefix is
     * "+34".
     */
    @Override
    public String formatPhoneNumber(String phoneNumber, String phonePrefix) {
        if (phoneNumber == null) {
            return "";
        }

        String normalizedPhonePrefix = mModel.getPhoneNumberPrefix(phonePrefix);
        String formattedPhoneNumber = phoneNumber.contains(normalizedPhonePrefix) ? phoneNumber.replace(normalizedPhonePrefix, "") : phoneNumber;
        return formattedPhoneNumber;
    }

    /**
     * The slot's progress indicator stays until onImageUploaded or onImageUploadFailed arrives for
     * the same position.
     */
    @Override
    public void onImageSelected(Bitmap bitmap, String path, int position) {
        mView.get().showImageProgress(position);
        mModel.uploadImage(bitmap, path, position);
    }

    /**
     * Linear search through Codes.CURRENCY_VAL. An unknown, empty or null code yields 0, so a
     * currency is always selected.
     */
    private int getCurrencyPosition(String currencyCode) {
        for(int i = 0; i < Codes.CURRENCY_VAL.length ; i++) {
            if (Codes.CURRENCY_VAL[i].equals(currencyCode)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public Filter getVariableField(String name) {
        return mModel.getVariableFieldsAvailable().get(name);
    }

    @Override
    public IdTitle getVariableFieldValue(String name, String id) {
        return mModel.getVariableValue(name, id);
    }

    /**
     * Both arguments are ignored: every variable field is required exactly when the ad type is
     * pro.
     */
    @Override
    public boolean isVariableFieldRequired(String name, String type) {
        return isInProState();
    }

    @Override
    public double getLatitude() {
        return mModel.getLatitude();
    }

    @Override
    public double getLongitude() {
        return mModel.getLongitude();
    }

    /**
     * Validation follows the ad type. The progress dialog stays up until onProductCreated,
     * onProductUpdated or onError dismisses it.
     */
    @Override
    public void onUploadClicked() {
        if((isInProState() ? isProValid() : isBasicValid())) {
            mView.get().showProgressDialog();
            new WaitForImages().execute();
        }
    }

    /**
     * Variable fields are fetched only if none are loaded yet, using the subcategory path when one
     * is chosen. Otherwise the category is used, which isBasicValid has just required whenever a
     * context is available.
     */
    @Override
    public void onContinueClicked() {
        if(isBasicValid()) {
            if(mModel.getVariableFieldsAvailable().isEmpty()) {
                mView.get().showProgressDialog();
                FilterParent subcategory = mModel.getSubcategory();

                if (subcategory != null) {
                    mModel.requestVariableFields("subcategory/" + subcategory.getId());
                } else {
                    mModel.requestVariableFields(mModel.getCategory().getId());
                }
            }

            // Runs even when fields were already loaded. Without a location it only shows a
            // message.
            checkIsProEligible();

            TrackManager.event(R.string.event_upload_product_continue_from_basic,
                               getContext(),
                               "country_code",
                               mModel.getCountryCode());
        }
    }

    /**
     * For a pro ad, rates are requested before the pro state is applied; their arrival fills in
     * the seller price. Otherwise the ad becomes "not_applicable", with optional fields and the
     * plain price behaviour, and leaves the basic step.
     */
    @Override
    public void setViewByAdType(boolean editingPro) {
        if (editingPro) {
            mModel.requestRates();
            onUploadProSelected();
        } else {
            mView.get().setVariableViewsRequireability(false);
            mView.get().setPriceBehaviour(false);
            mView.get().setVariableViewsVisibility(true, false);
            mModel.setAdType("not_applicable");
            mInBasicState = false;
            mView.get().setContinueButtonView(R.string.upload);
        }
    }

    /**
     * Returns to the basic step without touching the ad type. setContinueButtonState checks
     * mInBasicState first, so basic validation applies again.
     */
    @Override
    public void onBackClicked() {
        mView.get().setContinueButtonView(R.string.continuar);
        mView.get().setVariableViewsVisibility(false, false);
        mView.get().setPriceVisibility(false);
        mInBasicState = true;
    }

    /**
     * Builds title and amount pairs for the dialog: original price, price, then fee and tax for
     * the first matching rate, then seller price. That gives 10 strings when a rate matches and 6
     * otherwise. The three model prices must parse as floats here; an empty string throws
     * NumberFormatException.
     */
    @Override
    public void onPriceInfoClicked() {
        List<String> values = new ArrayList<>();

        values.add(Rate.getPriceInfo("original_price").getInfo());
        values.add(formatAmountWithCurrency(getContext(), Float.parseFloat(mModel.getOriginalPrice())));

        float userPrice = Float.parseFloat(mModel.getPrice());

        values.add(Rate.getPriceInfo("master_price").getInfo());
        values.add(formatAmountWithCurrency(getContext(), userPrice));
        for (Rate rate : rates) {
            if (rate.appliesTo(userPrice)) {
                values.add(Rate.getPriceInfo("fee").getInfo());
                values.add(formatAmountWithCurrency(getContext(), rate.getFee(userPrice)));
                values.add(Rate.getPriceInfo("iva").getInfo());
                // The tax is computed from the fee, not from the price.
                values.add(formatAmountWithCurrency(getContext(), rate.getTax(rate.getFee(userPrice))));
                break;
            }
        }

        values.add(Rate.getPriceInfo("seller_price").getInfo());
        values.add(formatAmountWithCurrency(getContext(), Float.parseFloat(mModel.getSellerPrice())));

        Intent intent = new Intent(getContext(), CustomDialogActivity.class);
        intent.putExtra("com.landeto.bkie.DIALOG", "com.landeto.bkie.DIALOG_PRO_PRICE_INFO");
        intent.putExtra("extras_text_values", (ArrayList<String>) values);

        getContext().startActivity(intent);
    }

    /**
     * The ad type is set before onUploadClicked so that isInProState is false and basic validation
     * is used.
     */
    @Override
    public void onUploadBasicSelected() {
        mModel.setAdType("basic");
        onUploadClicked();

        TrackManager.event(R.string.event_upload_product_info_basic_clicked, getContext());
    }

    /**
     * The ad type is set to "pro" before computeProgress, so the continue button is judged by
     * validatePro. The currency is forced to the resource default.
     */
    @Override
    public void onUploadProSelected() {
        mInBasicState = false;
        mView.get().setVariableViewsRequireability(true);
        mView.get().setPriceBehaviour(true);
        mView.get().setVariableViewsVisibility(true, true);
        mModel.setAdType("pro");

        int positionByDefault = getCurrencyPosition(getContext() != null ? getContext().getString(R.string.currency) : "");

        onCurrencySelected(positionByDefault);

        mView.get().setContinueButtonView(R.string.upload);
        computeProgress();

        TrackManager.screen(R.string.tracking_screen_upload_product_pro, getContext());
        TrackManager.event(R.string.event_upload_product_info_pro_clicked, getContext());
        mView.get().focusPrice();
    }

    private void onEditBasicSelected() {
        mModel.setAdType("basic");
    }

    /**
     * The stored original price must be numeric, or parsing throws. Rates are requested last, and
     * their arrival sets the seller price view.
     */
    private void onEditProSelected() {
        mInBasicState = false;
        mView.get().setVariableViewsRequireability(true);

        mView.get().setOriginalPriceView(Float.parseFloat(mModel.getOriginalPrice()));
        mView.get().setPriceBehaviour(true);
        mView.get().setVariableViewsVisibility(true, true);

        int positionByDefault = getCurrencyPosition(getContext() != null ? getContext().getString(R.string.currency) : "");
        onCurrencySelected(positionByDefault);

        mModel.setAdType("pro");

        mModel.requestRates();
    }

    /**
     * Shows the variable fields as optional with the plain price behaviour, and leaves the basic
     * step.
     */
    private void onEditNASelected() {
        mView.get().setPriceBehaviour(false);
        mView.get().setVariableViewsVisibility(true, true);
        mView.get().setVariableViewsRequireability(false);
        mModel.setAdType("not_applicable");
        mInBasicState = false;
    }

    /**
     * Progress is recomputed only when the stored name was null or empty before this change. The
     * same rule applies to the description and phone handlers below.
     */
    @Override
    public void onNameTyped(String text) {
        boolean firstTime = mModel.getName() == null || mModel.getName().isEmpty();
        mModel.setName(text);
        if (firstTime) {
            computeProgress();
        }
    }

    @Override
    public void onDescriptionTyped(String text) {
        boolean firstTime = mModel.getDescription() == null || mModel.getDescription().isEmpty();
        mModel.setDescription(text);
        if (firstTime) {
            computeProgress();
        }
    }

    @Override
    public void onPhoneNumberTyped(String text) {
        boolean firstTime = mModel.getPhoneNumber() == null || mModel.getPhoneNumber().isEmpty();
        mModel.setPhoneNumber(text);
        if (firstTime) {
            computeProgress();
        }
    }

    /**
     * A stored "0" counts as empty, matching the price rule in validateBasic.
     */
    @Override
    public void onPriceTyped(String text) {
        boolean firstTime = mModel.getPrice() == null || mModel.getPrice().isEmpty() || mModel.getPrice().equalsIgnoreCase("0");
        mModel.setPrice(text);
        if (firstTime) {
            computeProgress();
        }
    }

    /**
     * The argument is the price the user typed; the seller price is derived from it through the
     * first rate whose range applies. Example: with rates loaded, typing "100" stores price "100"
     * and the matching rate's getRate(100) as the seller price.
     */
    @Override
    public void onSellerPriceTyped(String sellerPrice) {
        boolean isFirstTime = mModel.getPrice() == null || mModel.getPrice().isEmpty() ||
                mModel.getPrice().equalsIgnoreCase("0");
        float sellerPriceResult = 0;

        // A lone "." would make Float.parseFloat throw, so it clears both prices like empty input
        // does, and the view shows 0.
        if (sellerPrice.isEmpty() || sellerPrice.equalsIgnoreCase("") || sellerPrice.equalsIgnoreCase(".")) {
            mModel.setPrice("");
            mModel.setSellerPrice("");
        } else {
            mModel.setPrice(sellerPrice);
            float floatedPrice = !sellerPrice.isEmpty() && !sellerPrice.equalsIgnoreCase("") ?
                                            Float.parseFloat(sellerPrice) : 0;

            if (rates != null) {
                mModel.setSellerPrice("");
                for (Rate rate : rates) {
                    // With no matching rate the view shows 0 and the model's seller price is
                    // empty, which is sent as 0.
                    if (rate.appliesTo(floatedPrice)) {
                        sellerPriceResult =  rate.getRate(floatedPrice);
                        mModel.setSellerPrice( sellerPriceResult + "");
                        break;
                    }
                }
            } else {
                // Rates not loaded yet: show the typed price as is
                sellerPriceResult = floatedPrice;
            }
        }

        mView.get().setSellerPriceView(sellerPriceResult);

        if (isFirstTime) {
            computeProgress();
        }
    }

    @Override
    public void onOriginalPriceTyped(String text) {
        mModel.setOriginalPrice(text);
    }

    /**
     * Coordinates of exactly 0,0 are treated as no location. In that case the user sees a message
     * and the model check is skipped.
     */
    private void checkIsProEligible() {
        if (mModel.getLatitude() == 0 && mModel.getLongitude() == 0) {
            Context context = getContext();
            String errors = context.getString(R.string.upload_product_fragment_validacion_mensaje) +
                            context.getString(R.string.upload_product_fragment_validacion_ubicacion);
            mView.get().showToast(errors, Toast.LENGTH_LONG);
        } else {
            mModel.checkIsProEligible();
        }
    }

    /**
     * The header message is prepended to the collected errors before they are shown in a long
     * toast.
     */
    private boolean isBasicValid() {
        String errors = validateBasic();
        Context context = getContext();
        if(!errors.isEmpty()) {
            errors = context.getString(R.string.upload_product_fragment_validacion_mensaje) + errors;
            mView.get().showToast(errors, Toast.LENGTH_LONG);
            return false;
        } else {
            return true;
        }
    }

    private boolean isProValid() {
        String errors = validatePro();
        Context context = getContext();
        if(!errors.isEmpty()) {
            errors = context.getString(R.string.upload_product_fragment_validacion_mensaje) + errors;
            mView.get().showToast(errors, Toast.LENGTH_LONG);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Appends one resource message per missing item, and an empty result means valid. Without a
     * context it returns "" at once, so every check passes. The phone number is required only when
     * creating, and the price only when the view shows its field.
     */
    private String validateBasic() {
        String errors = "";
        Context context = getContext();

        if (null == context) {
            return "";
        }

        if(mModel.getImagesUrlSize() == 0) {
            errors = errors + context.getString(R.string.upload_product_fragment_validacion_imagen);
        }
        if(mModel.getName() == null || mModel.getName().isEmpty()) {
            errors = errors + context.getString(R.string.upload_product_fragment_validacion_nombre);
        }
        if (mModel.getDescription() == null || mModel.getDescription().isEmpty()) {
            errors = errors + context.getString(R.string.upload_product_fragment_validacion_descripcion);
        }
        if (mModel.getCategory() == null) {
            errors = errors + context.getString(R.string.upload_product_fragment_validacion_categoria);
        }
        if(mModel.hasSubcategories() && mModel.getSubcategory() == null) {
            errors = errors + context.getString(R.string.upload_product_fragment_validacion_subcategoria);
        }
        if (mModel.getLatitude() == 0 && mModel.getLongitude() == 0) {
            errors = errors + context.getString(R.string.upload_product_fragment_validacion_ubicacion);
        }
        if (!isEditing() && (mModel.getPhoneNumber() == null || mModel.getPhoneNumber().isEmpty())) {
            errors = errors + getContext().getString(R.string.upload_product_fragment_validacion_numero_telefono);
        }
        if(mView.get().isPriceVisible() && (mModel.getPrice() == null || mModel.getPrice().isEmpty() ||
                mModel.getPrice().equalsIgnoreCase("0"))) {
            errors = errors + context.getString(R.string.upload_product_fragment_validacion_precio);
        }
        return errors;
    }

    /**
     * Adds a line of the form "- Brand\n" for each available variable field the model reports as
     * unset, after the basic errors.
     */
    private String validatePro() {
        String errors = validateBasic();
        for (Filter filter : mModel.getVariableFieldsAvailable().values()) {
            if(!mModel.isVariableFieldSet(filter.getId(), filter.getType())) {
                errors = errors + "- " + filter.getTitle() + "\n";
            }
        }
        return errors;
    }

    /**
     * Compares case-insensitively, so the model's ad type must not be null.
     */
    private boolean isInProState() {
        return mModel.getAdType().equalsIgnoreCase("pro");
    }

    /**
     * A non-null product id means an existing product is being edited.
     */
    private boolean isEditing() {
        return mModel.getProductId() != null;
    }

    /**
     * Returns null for a null id or when no loaded category has that id. It therefore depends on
     * onCategoriesRequested having filled the map.
     */
    private FilterParent getCategoryById(String categoryId) {
        if (null == categoryId) {
            return null;
        }

        FilterParent category;
        for (FilterParent categoryTmp : categories.keySet()) {
            if (categoryId.equals(categoryTmp.getId())) {
                category = categoryTmp;
                return category;
            }
        }

        return null;
    }

    /**
     * The subcategories map is only filled by onCategorySelected. onProductRequested therefore
     * selects the category before looking up the subcategory.
     */
    private FilterParent getSubcategoryById(String subcategoryId) {
        if (null == subcategoryId) {
            return null;
        }

        FilterParent subcategory;
        for (FilterParent subcategoryTmp : subcategories.keySet()) {
            if (subcategoryId.equals(subcategoryTmp.getId())) {
                subcategory = subcategoryTmp;
                return subcategory;
            }
        }

        return null;
    }

    /**
     * Passing null also empties both selection maps, so the next onCategoriesRequested refills the
     * categories.
     */
    @Override
    public void setActivityListener(UploadProductFragment.OnFragmentInteractionListener listener) {
        if(listener == null) {
            mActivityListener = null;
            categories.clear();
            subcategories.clear();
        } else {
            mActivityListener = new WeakReference<>(listener);
        }
    }

    @Override
    public boolean isVariableFieldSet(String name) {
        return mModel.isVariableFieldSet(name);
    }

    /**
     * The map is only filled while empty, so a repeated delivery keeps the existing selection
     * flags. When editing, the progress dialog stays up until onProductRequested.
     */
    @Override
    public void onCategoriesRequested(FilterListResponse categories) {
        if(this.categories.isEmpty()) {
            for (FilterParent parent : categories.getData().getValues()) {
                this.categories.put(parent, false);
            }
        }

        if (mModel.getProductId() == null) {
            mView.get().dismissProgressDialog();

            String phoneNumber = mModel.fetchUserPhoneNumber();
            phoneNumber = phoneNumber.contains(mModel.getPhoneNumberPrefix()) ? phoneNumber.replace(mModel.getPhoneNumberPrefix(), "") : phoneNumber;

            mView.get().setupStaticViews(this.categories,
                                         mModel.getLongitude(),
                                         mModel.getLatitude(),
                                         mModel.getCity(),
                                         phoneNumber);
            mView.get().setPhonePrefix(mModel.getPhoneNumberPrefix());
        } else {
            mModel.requestProduct();
        }
    }

    /**
     * The price info is stored statically in Rate, where onPriceInfoClicked and the titles below
     * read it. An unparseable price counts as 0, and only the first rate whose range applies is
     * used.
     */
    @Override
    public void onRatesRequested(Rate.RateListResponse ratesResponse) {
        Rate.setPriceInfo(ratesResponse.getData().getPrice_info());

        rates = ratesResponse.getData().getRates();

        float userPrice = 0;
        try {
            userPrice = Float.parseFloat(mModel.getPrice());
        } catch (NumberFormatException e) {
            // keeps a price of 0
        }

        for (Rate rate : rates) {
            if (rate.appliesTo(userPrice)) {
                float rateResult =  rate.getRate(userPrice);
                mModel.setSellerPrice(rateResult + "");
                mView.get().setSellerPriceView(rateResult);
                mView.get().setPriceTitles(Rate.getPriceInfo("original_price").getTitle(),
                                           Rate.getPriceInfo("master_price").getTitle(),
                                           Rate.getPriceInfo("seller_price").getTitle());
                return;
            }
        }

        // Reached only when no rate applies to the price. The message carries the price and every
        // rate.
        throw new RuntimeException("User price does not match any rate range. " +
                                   "\nUser price=" + userPrice +
                                   " \nRate ranges=" + TextUtils.join(", ", rates));

    }

    /**
     * A "pro" ad type selects the pro mode; every other value selects the not-applicable mode.
     * Images are requested per index and arrive through onImageRequested.
     */
    @Override
    public void onProductRequested(ProductNewEditResponse response) {
        // Edit types: 252 not applicable, 253 basic, 254 pro
        if(response.getData().getProduct().getAd_type().equals("pro")) {
            mEditType = 254;
        } else {
            mEditType = 252;
        }

        List<String> urls = response.getData().getProduct().getImages();
        for(int i = 0; i < urls.size(); i++) {
            mModel.requestImage(urls.get(i), i);
        }

        FilterParent category = getCategoryById(response.getData().getProduct().getCategory());
        if (null != category) {
            // Variable fields are requested only for products whose ad type is "deprecated". In
            // the other cases the edit-mode methods below configure the fields.
            onCategorySelected(category, response.getData().getProduct().getAd_type().equals("deprecated"));
        }
        FilterParent subcategory = getSubcategoryById(response.getData().getProduct().getSubcategory());
        if (null != subcategory) {
            onSubcategorySelected(subcategory, response.getData().getProduct().getAd_type().equals("deprecated"));
        }

        mView.get().setupStaticViews(categories,
                mModel.getLongitude(),
                mModel.getLatitude(),
                mModel.getCity(),
                mModel.fetchUserPhoneNumber());
        mView.get().setStaticViews(response.getData().getProduct(), category, subcategory);
        mView.get().setupVariableViews(mModel.getVariableFieldsAvailable(), mModel.getVariableValues());

        // The product's own currency is selected; an unknown code falls back to position 0.
        int position = getCurrencyPosition(response.getData().getProduct().getPrice().getCurrency());
        onCurrencySelected(position);

        mView.get().setPhonePrefix(mModel.getPhoneNumberPrefix());

        mView.get().dismissProgressDialog();
        mOldVersionShouldVerify = response.getData().getProduct().getOld_version();

        // The chosen mode sets the ad type and the basic-step flag, which the final
        // computeProgress then uses to enable the button.
        if (mEditType == 253) {
            onEditBasicSelected();
        } else if (mEditType == 254) {
            onEditProSelected();
        } else if (mEditType == 252) {
            onEditNASelected();
        }

        mView.get().setContinueButtonView(R.string.save_title);
        computeProgress();
    }

    /**
     * The response argument is not read; the views are rebuilt from the fields and values already
     * held by the model.
     */
    @Override
    public void onVariableFieldsRequested(ProductNewEditResponse response) {
        mView.get().setupVariableViews(mModel.getVariableFieldsAvailable(), mModel.getVariableValues());
        mView.get().dismissProgressDialog();
        computeProgress();
    }

    /**
     * Dismisses the dialog, tracks the new product with its category, price, ad type and attribute
     * values, then hands an intent with the new id to the activity listener and shows a success
     * toast.
     */
    @Override
    public void onProductCreated(ProductNewEditResponse response) {
        if(mView != null && mView.get() != null) {
            mView.get().dismissProgressDialog();
        }

        Context context = getContext();

        ProductNewEditProduct newProduct = response.getData().getProduct();

        String subCategory = newProduct != null && newProduct.getSubcategory() != null ?
                newProduct.getSubcategory() : "";

        TrackManager.event(R.string.event_subir_producto,
                context,
                "category",
                newProduct.getCategory(),
                "price",
                String.valueOf(newProduct.getPrice().getAmount()),
                "ad_type",
                mModel.getAdType(),
                "subcategory",
                subCategory,
                "brand",
                newProduct.getBrandValue(),
                "age",
                newProduct.getAgeValue(),
                "gender",
                newProduct.getGenderValue(),
                "size",
                newProduct.getSizeValue()
        );

        Intent intent = new Intent();
        if (response.getData().getProduct() != null) {
            intent.putExtra("com.landeto.bkie.EXTRAS_PRODUCT_ID", newProduct.getId());
        }

        if (mActivityListener != null) {
            mActivityListener.get().onProductSaved(intent);
        }

        if(mView != null && mView.get() != null) {
            mView.get().showToast(R.string.upload_product_save_success, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Same as onProductCreated without the tracking event.
     */
    @Override
    public void onProductUpdated(ProductNewEditResponse response) {
        if(mView != null && mView.get() != null) {
            mView.get().dismissProgressDialog();
        }

        Intent intent = new Intent();
        if (response.getData().getProduct() != null) {
            intent.putExtra("com.landeto.bkie.EXTRAS_PRODUCT_ID", response.getData().getProduct().getId());
        }

        if (mActivityListener != null) {
            mActivityListener.get().onProductSaved(intent);
        }

        if(mView != null && mView.get() != null) {
            mView.get().showToast(R.string.upload_product_save_success, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Every callback from here to onError returns quietly once the view is gone.
     */
    @Override
    public void onImageRequested(Bitmap bitmap, int position) {
        if(mView == null || mView.get() == null) return;

        mView.get().setImageView(bitmap, position);
        computeProgress();
    }

    @Override
    public void onImageUploaded(int position) {
        if(mView == null || mView.get() == null) return;

        mView.get().dismissImageProgress(position);
        computeProgress();
    }

    /**
     * The failed slot is emptied in both the model and the view, so it no longer counts toward
     * progress or the image check in WaitForImages.
     */
    @Override
    public void onImageUploadFailed(int position, String message) {
        if(mView == null || mView.get() == null) return;
        mView.get().dismissImageProgress(position);
        mModel.removeImage(position);
        mView.get().showToast(message, Toast.LENGTH_LONG);
        mView.get().setImageView(null, position);
        computeProgress();
    }

    @Override
    public void onImageUploadProgress(int position, int progress) {
        if(mView == null || mView.get() == null) return;
        mView.get().setImageUploadProgress(position, progress);
    }

    @Override
    public void onError(String message) {
        if(mView == null || mView.get() == null) return;
        mView.get().dismissProgressDialog();
        mView.get().showToast(message, Toast.LENGTH_LONG);
    }

    /**
     * Null when there is no view. validateBasic relies on this to return no errors, and the
     * currency lookups fall back to position 0.
     */
    @Override
    public Context getContext() {
        if(mView == null || mView.get() == null) {
            return null;
        }
        return mView.get().getContext();
    }

    @Override
    public Application getApplication() {
        return mView.get().getApplication();
    }

    /**
     * The two literals compared below differ, so the currency symbol is always appended after the
     * amount. For example, 12.5 gives "12.50" followed by the symbol. Without a context only the
     * number is returned.
     */
    @Override
    public String formatAmountWithCurrency(Context context, float money) {
        if (context != null) {
            String currencyAndAmount;

            if ("verticalMooms".equals("verticalBabu")) {
                currencyAndAmount = context.getString(R.string.currency_symbol) + formatAmount(money);
            } else {
                currencyAndAmount = formatAmount(money) + context.getString(R.string.currency_symbol);
            }
            return currencyAndAmount;
        }

        return formatAmount(money);
    }

    /**
     * Two decimals in the default locale: 3.456f gives "3.46", or "3,46" in a locale that uses a
     * decimal comma.
     */
    @Override
    public String formatAmount(float amount) {
        return String.format(Locale.getDefault(), "%.2f", amount);
    }

    /**
     * Runs off the main thread and polls every 500 ms. The loop exits only when at least one image
     * is held and each held image has an uploaded URL.
     */
    private class WaitForImages extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            while(mModel.getImagesSize() != mModel.getImagesUrlSize()
                    || mModel.getImagesSize() == 0
                    || mModel.getImagesUrlSize() == 0) {
                SystemClock.sleep(500);
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            // onPostExecute runs on the main thread after the polling loop ends, and only then
            // does the model save.
            mModel.save();
        }
    }
}
