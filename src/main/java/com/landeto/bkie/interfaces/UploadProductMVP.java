/*
 * Groups the contracts of the product upload screen as nested interfaces: calls the presenter
 * makes on the view, calls the view makes on the presenter, the model's data and request
 * operations, and the callbacks that deliver the model's results. The ModelOps request, upload and
 * save methods return void, so products, rates, images, upload progress and errors come back
 * through RequiredPresenterOps. The presenter receives its view, category, fragment listener and
 * user through onConfigurationChanged, and the listener alone through setActivityListener.
 */
package com.landeto.bkie.interfaces;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.landeto.bkie.fragments.UploadProductFragment;
import com.landeto.bkie.models.FilterListResponse;
import com.landeto.bkie.models.ProductNewEditProduct;
import com.landeto.bkie.models.ProductNewEditResponse;
import com.landeto.bkie.models.Rate;
import com.landeto.bkie.models.UploadProductFilters;
import com.zalneto.domain.models.Filter;
import com.zalneto.domain.models.FilterParent;
import com.zalneto.domain.models.IdTitle;
import com.zalneto.domain.models.User;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Class to make abstractions of UploadProduct components
 */

public interface UploadProductMVP {

    /**
     * Members of an interface are implicitly public, so the public modifier on these nested
     * interfaces has no effect.
     */
    public interface RequiredViewOps {

        Context getContext();

        Application getApplication();

        void showProgressDialog();

        void dismissProgressDialog();

        void showSplash(int drawable);

        void setTitleRes(int title);

        /**
         * outsideIndex names the image slot here, in onImageSelected and in the image callbacks of
         * RequiredPresenterOps. ModelOps.requestImage and uploadImage call it index, and the
         * progress methods below call it imageIndex.
         */
        void setImageView(Bitmap image, int outsideIndex);

        void setStaticViews(ProductNewEditProduct product, FilterParent category, FilterParent subcategory);

        /**
         * Takes a single flat map from FilterParent to boolean, plus coordinates, city and
         * country, in one call.
         */
        void setupStaticViews(HashMap<FilterParent, Boolean> data, double latitude, double longitude, String city, String country);

        void setSubcategoriesVisibility(boolean isEnabled, HashMap<FilterParent, Boolean> filters);

        void setVariableViewsVisibility(boolean isEnabled, boolean isForward);

        void setVariableViewsRequireability(boolean isEnabled);

        void setupVariableViews(LinkedHashMap<String, Filter> filters, UploadProductFilters values);

        void setCurrencyView(String currency);

        /**
         * Price setters on the view take float, whereas onSellerPriceTyped, onOriginalPriceTyped,
         * onPriceTyped and the ModelOps price setters and getters use String.
         */
        void setOriginalPriceView(float price);

        void setSellerPriceView(float price);

        void setPriceVisibility(boolean isEnabled);

        void setProPriceVisibility(boolean isEnabled);

        void setPriceTitles(String priceTitle, String originalPriceTitle, String commissionTitle);

        boolean isPriceVisible();

        void setLocationView(String aux);

        void setPhoneNumberVisibility(boolean enabled);

        void setPhonePrefix(String phonePrefix);

        void focusPrice();

        void showToast(String msg, int duration);

        void showToast(int res, int duration);

        void setContinueButtonView(int titleRes);

        void setPriceBehaviour(boolean isCategoryOptional);

        void showImageProgress(int imageIndex);

        void dismissImageProgress(int imageIndex);

        void setContinueButtonState(boolean isEnabled);

        /**
         * There are two separate progress channels: an overall progress against a total, and a
         * per-image percentage keyed by image index.
         */
        void setProgress(int progress, int total);

        void setImageUploadProgress(int imageIndex, int percent);
    }

    public interface PresenterOps {

        void initialize();

        /**
         * Besides the view, this takes the category string, the fragment listener and the current
         * user in a single call.
         */
        void onConfigurationChanged(RequiredViewOps view, String category, UploadProductFragment.OnFragmentInteractionListener listener, User user);

        void setActivityListener(UploadProductFragment.OnFragmentInteractionListener listener);

        boolean onCategorySelected(FilterParent category, boolean showSubcategories);

        boolean onSubcategorySelected(FilterParent category, boolean resetVariableFields);

        /**
         * A field's definition comes back as a Filter and its current value as an IdTitle, yet
         * onVariableFieldSelected and ModelOps.setVariableValue accept any Object.
         */
        Filter getVariableField(String category);

        boolean isVariableFieldSet(String category);

        IdTitle getVariableFieldValue(String category, String key);

        void onVariableFieldSelected(String category, String key, Object value);

        /**
         * Only the currency-aware variant needs a Context.
         */
        String formatAmountWithCurrency(Context context, float price);

        String formatAmount(float price);

        void onCurrencySelected(int position);

        void computeProgress();

        boolean isVariableFieldRequired(String category, String key);

        void onPriceInfoClicked();

        void onNameTyped(String name);

        void onDescriptionTyped(String name);

        void onPhoneNumberTyped(String info);

        void onSellerPriceTyped(String sellerPrice);

        void onOriginalPriceTyped(String originalPrice);

        void onPriceTyped(String price);

        /**
         * All location parts come in one call; ModelOps instead stores them through separate
         * setters for latitude, longitude, city, country code, country name and postal code.
         */
        void onLocationSelected(double latitude, double longitude, String city, String country, String postalCode, String countryCode);

        void onUploadBasicSelected();

        void onUploadProSelected();

        void onUploadClicked();

        void onImageSelected(Bitmap image, String id, int outsideIndex);

        double getLatitude();

        double getLongitude();

        void onBackClicked();

        void onContinueClicked();

        void onDeleteImageClicked(int index);
    }

    public interface ModelOps {

        boolean hasSubcategories();

        void requestCategories();

        void requestVariableFields(String category);

        /**
         * Overloaded with the two-argument form further down, which also takes a key.
         */
        boolean isVariableFieldSet(String category);

        IdTitle getVariableValue(String category, String key);

        void setVariableValue(String category, String key, Object value);

        FilterParent getCategory();

        FilterParent getSubcategory();

        void setCategory(FilterParent option);

        void setSubcategory(FilterParent option);

        LinkedHashMap<String, Filter> getVariableFieldsAvailable();

        UploadProductFilters getVariableValues();

        int getVariableValuesSize();

        void requestRates();

        void requestProduct();

        String getCurrency();

        void setCurrency(String currency);

        /**
         * Image URLs and image bitmaps each have their own array getter and size getter.
         */
        String[] getImagesUrl();

        int getImagesUrlSize();

        int getImagesSize();

        void requestImage(String url, int index);

        double getLatitude();

        void setLatitude(double latitude);

        double getLongitude();

        void setLongitude(double longitude);

        String getCity();

        void setCity(String city);

        String getCountryCode();

        void setCountryCode(String countryCode);

        String getPhoneNumberPrefix();

        /**
         * Overload that derives the prefix from a given country code;
         * RequiredPresenterOps.formatPhoneNumber has the same pair of forms.
         */
        String getPhoneNumberPrefix(String countryCode);

        String getName();

        void setName(String name);

        String getDescription();

        void setDescription(String description);

        String getPhoneNumber();

        void setPhoneNumber(String phoneNumber);

        String getProductId();

        void setSellerPrice(String sellerPrice);

        void setPrice(String price);

        void setOriginalPrice(String originalPrice);

        String fetchUserPhoneNumber();

        void setAdType(String adType);

        void uploadImage(Bitmap image, String id, int index);

        Bitmap[] getImages();

        boolean isVariableFieldSet(String category, String key);

        void removeImage(int index);

        String getSellerPrice();

        String getPrice();

        String getOriginalPrice();

        /**
         * The ad type is kept as a String, while the presenter's onUploadBasicSelected and
         * onUploadProSelected carry no argument.
         */
        String getAdType();

        void checkIsProEligible();

        void save();

        void setCountryName(String countryName);

        void setPostalCode(String postalCode);
    }

    public interface RequiredPresenterOps {

        void onCategoriesRequested(FilterListResponse response);

        Context getContext();

        Application getApplication();

        String formatPhoneNumber(String phoneNumber);

        String formatPhoneNumber(String phoneNumber, String countryCode);

        void onVariableFieldsRequested(ProductNewEditResponse response);

        void onRatesRequested(Rate.RateListResponse response);

        void onImageRequested(Bitmap image, int outsideIndex);

        void onProductCreated(ProductNewEditResponse response);

        void onProductRequested(ProductNewEditResponse response);

        void onProductUpdated(ProductNewEditResponse response);

        void onImageUploadProgress(int outsideIndex, int percent);

        void onImageUploaded(int outsideIndex);

        void onError(String text);

        /**
         * A failure carries the slot index and a reason string, so the presenter can tie the error
         * to one image.
         */
        void onImageUploadFailed(int outsideIndex, String reason);

        void setViewByAdType(boolean isProAdSelected);
    }

}
