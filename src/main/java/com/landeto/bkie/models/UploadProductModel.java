/*
 * Holds the state of a product listing being created or edited and exchanges it with the backend,
 * acting as the model of an MVP triple whose presenter it calls back. Each request is sent through
 * ConnectionUtils with a string identifier, and the reply comes back to onSuccess or onFail, which
 * switch on that identifier, parse the JSON and pass the result to the presenter. When editing,
 * the fetched product fills the fields, the available variable filters and the chosen filter
 * values. save later rebuilds one JSON body from all of these, posting when there is no product id
 * and putting otherwise. Photos live in four position slots: an upload first asks for a session,
 * then sends the file to S3 and records its link when the transfer completes, while a download
 * runs on a background task that fills the bitmap slot.
 */
package com.landeto.bkie.models;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.cognitoidentity.model.NotAuthorizedException;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.landeto.bkie.R;
import com.landeto.bkie.aws.AWSUtil;
import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.interfaces.UploadProductMVP;
import com.landeto.bkie.utils.Utils;
import com.zalneto.domain.models.Filter;
import com.zalneto.domain.models.FilterParent;
import com.zalneto.domain.models.IdTitle;
import com.zalneto.domain.models.User;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadProductModel implements UploadProductMVP.ModelOps,
        ConnectionUtils.CleanConnectionCallbacks {

    /**
     * Sizes both photo arrays and the compaction loop in getProductRequestModel, which maps at
     * most four URLs onto photo1 to photo4, so a larger value would not reach the request body.
     */
    public static final int NUM_OF_IMAGES_ALLOWED = 4;

    /**
     * Each identifier is passed with its request and handed back to onSuccess and onFail, which
     * dispatch on it, so all of them must stay distinct.
     */
    private static final String GET_VARIABLE_FIELDS_REQ_ID = "upload_variable_fields_request_identifier";
    private static final String GET_PRODUCT_REQ_ID = "edit_product_request_identifier";
    private static final String POST_NEW_PRODUCT_REQ_ID = "upload_product_request_identifier";
    private static final String PUT_EDIT_PRODUCT_REQ_ID = "upload_edit_product_request_identifier";
    private static final String GET_CATEGORIES_REQ_ID = "upload_categories_request_identifier";
    private static final String GET_RATES_REQ_ID = "upload_rates_request_identifier";
    private static final String SESSION_AWS_REQ_ID = "upload_product_session_aws_request_identifier";
    private static final String IS_PRO_ELIGILE_REQ_ID = "is_pro_eligible_request_identifier";

    private UploadProductMVP.RequiredPresenterOps mPresenter;
    private String productId;
    private String name;
    /**
     * Prices are kept as the text entered and start at "0", so the isEmpty and equalsIgnoreCase
     * calls below have a value before the user types anything.
     */
    private String price = "0";
    private String sellerPrice = "0";
    private String originalPrice = "0";
    private String currency;
    private String description;
    private String phoneNumber;
    /**
     * Coordinates stay at 0.0 until a setter or setProduct fills them, and that is what the pro
     * eligibility check sends if nothing was set.
     */
    private double longitude = 0.0d;
    private double latitude = 0.0d;
    private String city = "";
    private String countryName = "";
    private String countryCode = "";
    private String postalCode = "";
    private FilterParent subcategory;
    private FilterParent category;
    /**
     * Both arrays are indexed by photo position 0 to 3 and may hold nulls in any slot. A bitmap is
     * stored at once for display, while its URL appears only after the S3 transfer completes.
     */
    private Bitmap[] images = new Bitmap[NUM_OF_IMAGES_ALLOWED];
    private String[] imagesUrl = new String[NUM_OF_IMAGES_ALLOWED];
    /**
     * Maps filter id to the filter offered for the current category, in server order.
     * variableValues holds what the user picked for those filters.
     */
    private LinkedHashMap<String, Filter> variableFieldsAvailable = new LinkedHashMap<>();
    private UploadProductFilters variableValues = new UploadProductFilters();
    /**
     * Null until setProduct or setAdType runs; getAdType replaces null with AD_TYPE_NA and writes
     * it back.
     */
    private String adType;

    private User currentUser;

    /**
     * The pro check compares the server's ad_type with AD_TYPE_PRO ignoring case, and
     * AD_TYPE_DEPRECATED makes setProduct skip restoring spec values.
     */
    public static final String AD_TYPE_PRO = "pro";
    public static final String AD_TYPE_BASIC = "basic";
    public static final String AD_TYPE_DEPRECATED = "deprecated";
    public static final String AD_TYPE_NA = "not_applicable";


    // Constructor and Callbacks
    public UploadProductModel(UploadProductMVP.RequiredPresenterOps presenter, String productId,
                              User currentUser) {

        // A null productId marks a new listing, which makes save send a POST instead of a PUT.
        mPresenter = presenter;
        this.productId = productId;
        this.currentUser = currentUser;
    }

    @Override
    public void onSuccess(String requestIdentifier, JSONObject response, Object data) {
        // Every case parses the raw response string into its response class and forwards it, so
        // the identifier must match the request that produced the response.
        switch (requestIdentifier) {

            case GET_PRODUCT_REQ_ID: {
                ProductNewEditResponse responseEdit = (ProductNewEditResponse)
                        ConnectionUtils.parseJsonObjectRequestResponse(response.toString(),
                                ProductNewEditResponse.class, null);

                // Both maps are emptied first so filters and values from an earlier product or
                // category do not linger. This must run before setProduct, which looks up each
                // spec here and drops any spec whose filter is absent.
                variableFieldsAvailable.clear();
                variableValues.clearAll();
                if (responseEdit.getData().getFilters() != null) {
                    for (Filter filter : responseEdit.getData().getFilters()) {
                        variableFieldsAvailable.put(filter.getId(), filter);
                    }
                }

                // The phone number is formatted with the product's own country code before
                // setProduct copies it into the model.
                responseEdit.getData().getProduct().setPhone_number(mPresenter.formatPhoneNumber(
                        responseEdit.getData().getProduct().getPhone_number(),
                        responseEdit.getData().getProduct().getCountry_code()));

                setProduct(responseEdit.getData().getProduct());

                // The presenter is told only after the model state is filled, so anything it reads
                // back from the model is already restored.
                mPresenter.onProductRequested(responseEdit);
            }
            break;

            case POST_NEW_PRODUCT_REQ_ID: {
                ProductNewEditResponse newProductResponse = (ProductNewEditResponse)
                        ConnectionUtils.parseJsonObjectRequestResponse(response.toString(),
                                ProductNewEditResponse.class, null);
                mPresenter.onProductCreated(newProductResponse);
            }
            break;

            case PUT_EDIT_PRODUCT_REQ_ID: {
                ProductNewEditResponse newProductResponse = (ProductNewEditResponse)
                        ConnectionUtils.parseJsonObjectRequestResponse(response.toString(),
                                ProductNewEditResponse.class, null);
                mPresenter.onProductUpdated(newProductResponse);
            }
            break;

            case GET_CATEGORIES_REQ_ID: {
                FilterListResponse responseCat = (FilterListResponse)
                        ConnectionUtils.parseJsonObjectRequestResponse(response.toString(),
                                FilterListResponse.class, null);

                mPresenter.onCategoriesRequested(responseCat);
            }
            break;

            case GET_RATES_REQ_ID: {
                Rate.RateListResponse responseRate = (Rate.RateListResponse)
                        ConnectionUtils.parseJsonObjectRequestResponse(response.toString(),
                                Rate.RateListResponse.class, null);

                mPresenter.onRatesRequested(responseRate);
            }
            break;

            case GET_VARIABLE_FIELDS_REQ_ID: {
                ProductNewEditResponse responseFields = (ProductNewEditResponse)
                        ConnectionUtils.parseJsonObjectRequestResponse(response.toString(),
                                ProductNewEditResponse.class, null);

                variableFieldsAvailable.clear();
                // Choosing new fields wipes the chosen values as well, so switching category
                // discards earlier selections.
                variableValues.clearAll();

                for (Filter filter : responseFields.getData().getFilters()) {
                    variableFieldsAvailable.put(filter.getId(), filter);
                }

               mPresenter.onVariableFieldsRequested(responseFields);
            }
            break;

            case SESSION_AWS_REQ_ID:{
                try {

                    // data is the UploadProductPhoto that uploadImage attached to this request.
                    // The S3 upload starts only when the reply carries both identity_id and token
                    // and a user is known.
                    JSONObject data_obj = response.getJSONObject("data");
                    if(data_obj!=null && data_obj.has("identity_id") && data_obj.has("token") && currentUser!=null && data!=null && data instanceof UploadProductPhoto){
                        uploadImageToS3(mPresenter.getContext(),
                                currentUser.getId(),
                                data_obj.getString("identity_id"),
                                data_obj.getString("token"),(UploadProductPhoto)data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed session reply is reported as a failure for that photo's
                    // position, using the exception text or, failing that, the generic upload
                    // error string.
                    if(data!=null && data instanceof UploadProductPhoto) {
                        String err = (e!=null && e.getLocalizedMessage()!=null) ? e.getLocalizedMessage()
                                : mPresenter.getContext().getString( R.string.error_uploading_image);
                        mPresenter.onImageUploadFailed(((UploadProductPhoto) data).getPosition(), err);
                    }
                }

            }
            break;

            case IS_PRO_ELIGILE_REQ_ID: {
                // resp starts false, so a missing data object, a missing ad_type or a parse error
                // all result in the non-pro view. Only "pro", in any letter case, yields true.
                boolean resp = false;
                try {
                    JSONObject data_obj = response.getJSONObject("data");
                    if(data_obj!=null){
                        String ad_type = data_obj.getString("ad_type");
                        if(ad_type!=null && ad_type.equalsIgnoreCase(AD_TYPE_PRO)){
                            resp=true;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mPresenter.setViewByAdType(resp);
            }
            break;

        }
    }

    @Override
    public void onFail(String requestIdentifier, VolleyError error, String errorMessage, Object data) {

        // Plain data requests surface a general error, while a failed session request is reported
        // against the photo position carried in data.
        switch (requestIdentifier){
            case GET_PRODUCT_REQ_ID:
            case POST_NEW_PRODUCT_REQ_ID:
            case PUT_EDIT_PRODUCT_REQ_ID:
            case GET_VARIABLE_FIELDS_REQ_ID:
            case IS_PRO_ELIGILE_REQ_ID:
            case GET_CATEGORIES_REQ_ID:
            case GET_RATES_REQ_ID:
                mPresenter.onError(errorMessage);
                break;
            case SESSION_AWS_REQ_ID:
                if(data!=null && data instanceof UploadProductPhoto){
                    mPresenter.onImageUploadFailed(((UploadProductPhoto) data).getPosition(),errorMessage);
                }
                break;

            default:
                mPresenter.onError(errorMessage);
        }
    }

    @Override
    public void onDisconnected(String REQUEST_IDENTIFIER) {
        // The same fixed message is shown whichever request was cut off.
        mPresenter.onError("No network connection");
    }

    // Download Methods
    @Override
    public void requestCategories() {
        // As in the other request methods, nothing is sent when the presenter has no context.
        Context context = mPresenter.getContext();
        if (context != null) {
            ConnectionUtils.performRequestWithoutLoader(context.getString(R.string.service_upload_categories),
                    null, GET_CATEGORIES_REQ_ID, context, UploadProductModel.this,
                    Request.Method.GET, null, mPresenter.getApplication());
        }
    }

    @Override
    public void requestRates() {
        Context context = mPresenter.getContext();
        if (context != null) {
            ConnectionUtils.performRequestWithoutLoader(context.getString(R.string.service_upload_rates_seller),
                    null, GET_RATES_REQ_ID, context, UploadProductModel.this,
                    Request.Method.GET, null, mPresenter.getApplication());
        }
    }


    // Download Methods
    @Override
    public void requestProduct() {
        Context context = mPresenter.getContext();
        if (context != null) {
            ConnectionUtils.performRequestWithoutLoader(context.getString(R.string.service_edit_product_request, productId),
                    null, GET_PRODUCT_REQ_ID, context, UploadProductModel.this,
                    Request.Method.GET, null, mPresenter.getApplication());
        }
    }

    @Override
    public void requestVariableFields(String categoryId) {
        Context context = mPresenter.getContext();

        if(context != null) {
            String url = context.getString(R.string.service_upload_filters);
            // For example, categoryId "12" appends "/12" to the filters URL, while null asks for
            // the base URL with no category.
            url += (categoryId == null) ? "" : "/"+categoryId;

            ConnectionUtils.performRequestWithoutLoader(url, null,
                    GET_VARIABLE_FIELDS_REQ_ID, context, UploadProductModel.this,
                    Request.Method.GET, null, mPresenter.getApplication());
        }
    }

    @Override
    public void save() {
        Context context = mPresenter.getContext();

        if (context != null) {
            // productId chooses between create and update. The create reply does not set productId
            // here, so a later save stays a POST unless setProductId is called.
            if (productId == null)
                ConnectionUtils.performRequestWithoutLoader(context.getString(R.string.service_product),
                        getProductRequestModel(), POST_NEW_PRODUCT_REQ_ID, context, UploadProductModel.this,
                        Request.Method.POST, null, mPresenter.getApplication());
            else
                ConnectionUtils.performRequestWithoutLoader(context.getString(R.string.service_edit_product_request_upload, productId),
                        getProductRequestModel(), PUT_EDIT_PRODUCT_REQ_ID, context, UploadProductModel.this,
                        Request.Method.PUT, null, mPresenter.getApplication());
        }
    }


    @Override
    public void checkIsProEligible() {
        Context context = mPresenter.getContext();
        if (context != null) {
            // Sent as a PUT whose body holds only location and country code; the answer is handled
            // by the IS_PRO_ELIGILE_REQ_ID case in onSuccess.
            ConnectionUtils.performRequestWithoutLoader(context.getString(R.string.service_product_ad_type),
                    getIsProRequestModel(), IS_PRO_ELIGILE_REQ_ID, context, UploadProductModel.this,
                    Request.Method.PUT, null, mPresenter.getApplication());
        }
    }

    @Override
    public void requestImage(String imageUrl, int imagePosition) {
        // AsyncTask takes a single parameter type, so the position travels as a String and is
        // parsed back in doInBackground.
        new LoadImage().execute(imageUrl, String.valueOf(imagePosition));
    }

    @Override
    public void uploadImage(Bitmap bitmap, String imagePath, int imagePosition) {
        // The bitmap is stored before any network call so it shows up at once and counts in
        // getImagesSize. getImagesUrlSize only rises when the S3 transfer completes.
        images[imagePosition] = bitmap;

        UploadProductPhoto upload_photo = new UploadProductPhoto();
        upload_photo.setPhotoLocalPath(imagePath);
        upload_photo.setPosition(imagePosition);

        Context context = mPresenter.getContext();
        // The photo object rides along as request data and comes back in onSuccess or onFail,
        // which is how the session reply knows which file and slot to upload.
        ConnectionUtils.performRequestWithoutLoader(context.getString(R.string.service_session_aws), null, SESSION_AWS_REQ_ID,context, UploadProductModel.this,
                Request.Method.GET, upload_photo, mPresenter.getApplication());

    }

    private JSONObject getProductRequestModel() {
        Context context = mPresenter.getContext();

        ProductNewRequest productRequest = new ProductNewRequest();
        productRequest.setBaseModel(context);
        productRequest.setTitle(name);
        productRequest.setCategory(category == null ? null : category.getId());
        productRequest.setSubcategory(subcategory == null ? null : subcategory.getId());
        // getAdType is called before the equals below, so adType is never null there, even on a
        // new listing; it becomes AD_TYPE_NA.
        productRequest.setAd_type(getAdType());

        // Pro ads send both the buyer amount and the seller price, and other ads send only the
        // amount. An empty string becomes 0 rather than reaching Double.valueOf.
        if (adType.equals(AD_TYPE_PRO)) {
            if (price.isEmpty()) productRequest.setAmount(0d);
            else productRequest.setAmount(Double.valueOf(price));
            if (sellerPrice.isEmpty()) productRequest.setSeller_price(0d);
            else productRequest.setSeller_price(Double.valueOf(sellerPrice));
        } else {
            if (price.isEmpty()) productRequest.setAmount(0d);
            else productRequest.setAmount(Double.valueOf(price));
        }
        // Goes through getOriginalPrice, which turns commas into dots and zero forms into "0", so
        // "12,50" is sent as 12.5.
        if (!originalPrice.isEmpty())
            productRequest.setOriginal_price(Double.valueOf(getOriginalPrice()));
        productRequest.setCurrency(currency);
        productRequest.setDescription(description);
        productRequest.setLatitude(latitude);
        productRequest.setLongitude(longitude);
        productRequest.setPlace_name(city);
        productRequest.setCountry_name(countryName);
        productRequest.setCountry_code(countryCode);
        productRequest.setCity_name(city);
        productRequest.setPostal_code(postalCode);
        productRequest.setPhone_number(phoneNumber);

        // Compact the uploaded image URLs so that they fill the first photo slots
        String[] imagesToSend = new String[NUM_OF_IMAGES_ALLOWED];

        // Moves each non-null URL into the first free slot, keeping order. For example, [null, a,
        // null, b] becomes [a, b, null, null], so photo1 is a and photo2 is b.
        for (int i = 0; i < NUM_OF_IMAGES_ALLOWED; i++) {
            if (imagesUrl[i] != null) {
                for (int j = 0; j < NUM_OF_IMAGES_ALLOWED; j++) {
                    if (imagesToSend[j] == null) {
                        imagesToSend[j] = imagesUrl[i];
                        break;
                    }
                }
            }
        }

        if (imagesToSend[0] != null)
            productRequest.setPhoto1(imagesToSend[0]);
        if (imagesToSend[1] != null)
            productRequest.setPhoto2(imagesToSend[1]);
        if (imagesToSend[2] != null)
            productRequest.setPhoto3(imagesToSend[2]);
        if (imagesToSend[3] != null)
            productRequest.setPhoto4(imagesToSend[3]);

        // Serialises the request object and copies its keys, then the variable filter values, into
        // one flat object. A filter key equal to a request key overwrites it because put replaces.
        // On a JSON error whatever was copied so far is returned.
        String productRequestString = ConnectionUtils.objectToJsonString(productRequest);

        JSONObject finalJson = new JSONObject();

        try {
            for (JSONObject part : new JSONObject[]{new JSONObject(productRequestString), variableValues.toJson()}) {
                Iterator<?> keys = part.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    finalJson.put(key, part.get(key));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return finalJson;
    }

    private JSONObject getIsProRequestModel() {
        JSONObject request = new JSONObject();
        try {
            request.put("latitude", latitude);
            request.put("longitude", longitude);
            request.put("country_code", countryCode);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }

    @Override
    public void removeImage(int imagePosition) {
        // Negative positions are ignored. Clearing the URL as well as the bitmap keeps the photo
        // out of the next save body.
        if (imagePosition >= 0) {
            images[imagePosition] = null;
            imagesUrl[imagePosition] = null;
        }
    }

    // Dynamic Fields
    @Override
    public boolean isVariableFieldSet(String filterId) {
        // A null valueId asks only whether the filter has any value at all.
        return isVariableFieldSet(filterId, null);
    }

    @Override
    public boolean isVariableFieldSet(String filterId, String valueId) {
        if (valueId == null) return variableValues.isFilterSet(filterId);
        return variableValues.isFilterSet(filterId, valueId);
    }

    @Override
    public int getVariableValuesSize() {
        return variableValues.size();
    }

    @Override
    public IdTitle getVariableValue(String filterId, String valueId) {
        // A stored value may be a String, a FilterParent, or a List of either, and for a List only
        // the first element is looked at. A String is wrapped with the filter's id. A FilterParent
        // is matched by id against the filter's options and returns the matching option, or null
        // when none matches.
        Object value = variableValues.getFilter(filterId, valueId);

        if (value == null) return null;

        Filter field = variableFieldsAvailable.get(filterId);
        FilterParent paramFilterParent;

        if (value instanceof List) {
            if (((List) value).get(0) instanceof FilterParent) {
                paramFilterParent = (FilterParent) ((List) value).get(0);
            } else {
                return new IdTitle(field.getId(),
                        (String) ((List) value).get(0));
            }
        } else if (value instanceof FilterParent) {
            paramFilterParent = (FilterParent) value;
        } else {
            return new IdTitle(field.getId(), (String) value);
        }

        for (IdTitle idTitle : field.getValues()) {
            if (idTitle.getId().equals(paramFilterParent.getId())) {
                return idTitle;
            }
        }

        return null;
    }

    @Override
    public void setVariableValue(String filterId, String filterType, Object value) {
        variableValues.setFilter(filterId, filterType, value);
    }

    /**
     * Expects variableFieldsAvailable to be filled already, as the GET_PRODUCT_REQ_ID case does,
     * because specs are resolved through it.
     */
    private void setProduct(ProductNewEditProduct editProduct) {
        name = editProduct.getTitle();
        price = editProduct.getPrice().getAmount();
        // A product without an original price gets "0", matching the field's default.
        originalPrice = editProduct.getOriginalPrice() != null ? editProduct.getOriginalPrice().getAmount() : "0";
        currency = editProduct.getPrice().getCurrency();
        description = editProduct.getDescription();
        adType = editProduct.getAd_type();
        longitude = editProduct.getLongitude();
        latitude = editProduct.getLatitude();
        city = editProduct.getCity_name();
        countryName = editProduct.getCountry_name();
        countryCode = editProduct.getCountry_code();
        postalCode = editProduct.getPostal_code();
        // The target array has at least four slots, so two URLs give [u1, u2, null, null]. With
        // more than four URLs the array grows to their count, while the bitmap array stays at
        // four.
        imagesUrl = editProduct.getImages().toArray(new String[(Math.max(editProduct.getImages().size(), NUM_OF_IMAGES_ALLOWED))]);
        phoneNumber = editProduct.getPhone_number();
        // Deprecated ads keep their basic fields but get no spec values restored.
        if (adType.equals(AD_TYPE_DEPRECATED)){
            return;
        }

        // The double cast reinterprets the spec list as ProductSpecs elements without checking
        // them.
        for (ProductSpecs specs : (ArrayList<ProductSpecs>) (ArrayList) editProduct.getSpecs()) {
            Filter filter = variableFieldsAvailable.get(specs.getId());

            if (filter == null) continue;

            // For list filters the spec value is an option id, so it is matched against the
            // options and stored as FilterParent(title, id); an unmatched id stores nothing. Other
            // types store the raw value.
            if (filter.getType().equals("list") && filter.getValues() != null) {
                for (IdTitle value : filter.getValues()) {
                    if (value.getId().equals(specs.getValue())) {
                        variableValues.setFilter(filter.getId(), filter.getType(), new FilterParent(value.getTitle(), value.getId()));
                        break;
                    }
                }
            } else {
                variableValues.setFilter(filter.getId(), filter.getType(), specs.getValue());
            }
        }
    }

    @Override
    public boolean hasSubcategories() {
        // True only when a category is chosen and it has a non-empty subcategory list.
        return category != null && category.getSubcategories() != null && !category.getSubcategories().isEmpty();
    }

    @Override
    public String fetchUserPhoneNumber() {

        // A number already held wins. Otherwise the user's profile number is formatted and cached
        // here, so later calls return it directly. The empty-string results are not cached, so a
        // later call tries again.
        if (phoneNumber != null) return phoneNumber;

        if (mPresenter.getContext() == null || currentUser == null) return "";

        if (currentUser.getPhone_number() == null || currentUser.getPhone_number().equals(""))
            return "";
        String pNumber = mPresenter.formatPhoneNumber(currentUser.getPhone_number());
        setPhoneNumber(pNumber);
        return pNumber;

    }

    // Getters and Setters
    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        // "", "0,00" and "0.00" are normalised to "0" and written back to the field, so the getter
        // changes state.
        if(price.equalsIgnoreCase("") || price.equalsIgnoreCase("0,00") || price.equalsIgnoreCase("0.00")) price = "0";
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String getCurrency() {
        return currency;
    }

    @Override
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDescription() {
        return description;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public FilterParent getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(FilterParent subcategory) {
        this.subcategory = subcategory;
    }

    public FilterParent getCategory() {
        return category;
    }

    public void setCategory(FilterParent category) {
        this.category = category;
    }

    public Bitmap[] getImages() {
        return images;
    }

    @Override
    public int getImagesUrlSize() {
        int count = 0;
        for (String imageURL : imagesUrl) {
            count += (imageURL == null ? 0 : 1);
        }

        return count;
    }

    @Override
    public int getImagesSize() {
        int count = 0;
        for (Bitmap bitmap : images) {
            count += (bitmap == null ? 0 : 1);
        }

        return count;
    }

    public void setImages(Bitmap[] images) {
        this.images = images;
    }

    public String[] getImagesUrl() {
        return imagesUrl;
    }

    public void setImagesUrl(String[] imagesUrl) {
        this.imagesUrl = imagesUrl;
    }

    public UploadProductFilters getVariableValues() {
        return variableValues;
    }

    public void setVariableValues(UploadProductFilters variableValues) {
        this.variableValues = variableValues;
    }

    public LinkedHashMap<String, Filter> getVariableFieldsAvailable() {
        return variableFieldsAvailable;
    }

    public void setVariableFieldsAvailable(LinkedHashMap<String, Filter> variableFieldsAvailable) {
        this.variableFieldsAvailable = variableFieldsAvailable;
    }

    @Override
    public String getSellerPrice() {
        // Same zero normalisation as getPrice, applied to the seller price.
        if(sellerPrice.equalsIgnoreCase("") || sellerPrice.equalsIgnoreCase("0,00") || sellerPrice.equalsIgnoreCase("0.00")) sellerPrice = "0";
        return sellerPrice;
    }

    @Override
    public void setSellerPrice(String sellerPrice) {
        this.sellerPrice = sellerPrice;
    }

    @Override
    public String getOriginalPrice() {
        // The comma is turned into a dot first, so "0,00" becomes "0.00" and is then caught as
        // zero, and "9,99" is returned as "9.99".
        originalPrice = originalPrice.replace(",", ".");
        if(originalPrice.equalsIgnoreCase("") || originalPrice.equalsIgnoreCase("0,00") || originalPrice.equalsIgnoreCase("0.00")) originalPrice = "0";
        return originalPrice;
    }

    @Override
    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    @Override
    public String getAdType() {
        // Defaults a missing type to AD_TYPE_NA and stores it, so later reads and
        // getProductRequestModel see the same value.
        if(adType==null) adType = AD_TYPE_NA;
        return adType;
    }

    @Override
    public void setAdType(String adType) {
        this.adType = adType;
    }

    @Override
    public String getPhoneNumberPrefix(String countryCode) {
        // Looks up the dialing prefix for a country code through Utils; the no-argument form below
        // uses the stored countryCode.
        return Utils.getPrefixPhoneNumberByCountryCode(mPresenter.getContext(), countryCode);
    }

    @Override
    public String getPhoneNumberPrefix() {
        return getPhoneNumberPrefix(countryCode);
    }



    // Private classes
    private class LoadImage extends AsyncTask<String, String, Bitmap> {
        /**
         * Stays 0 until doInBackground parses the position string.
         */
        Integer positionLoaded = 0;

        @Override
        protected Bitmap doInBackground(String... imageDetail) {
            Bitmap bitmap = null;
            InputStream inputStream = null;
            try {
                // Any failure here, whether a bad URL, a network error or unparsable position
                // text, is caught, and the task then returns the bitmap decoded so far, which may
                // be null.
                inputStream = (InputStream) new URL(imageDetail[0]).getContent();
                bitmap = BitmapFactory.decodeStream(inputStream);
                positionLoaded = Integer.parseInt(imageDetail[1]);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread, so writing the slot and calling the presenter do not race
            // with the UI. A null bitmap is reported as a general error rather than against a
            // position.
            if (bitmap != null) {
                images[positionLoaded] = bitmap;
                mPresenter.onImageRequested(bitmap, positionLoaded);
            } else {
                mPresenter.onError("Image Does Not exist or Network Error");
            }
        }
    }

    /**
     * Builds an object key under a per-user products path, uploads the local file with public-read
     * access, and reports progress, completion and errors for the photo's position through the
     * presenter.
     */
    private void uploadImageToS3(Context context,String userId, String identityId, String sessionToken, UploadProductPhoto uploadProductPhoto){
        final int position = uploadProductPhoto.getPosition();
        final String file_path = uploadProductPhoto.getPhotoLocalPath();
        final TransferUtility transferUtility = AWSUtil.getTransferUtility(context, identityId, sessionToken);

        String photo_type = "ORIGINAL-";

        String pathBase = "pd/user/USER_ID/products/";
        // For example, user id "42" gives keys such as pd/user/42/products/ORIGINAL-<millis>.jpg,
        // with the current time in milliseconds keeping file names apart.
        pathBase = pathBase.replace("USER_ID",userId);

        String file_name = photo_type  + Utils.getTimeMillisFromCurrentTime() + ".jpg";

        final String key = pathBase + file_name;
        // The link is computed before the upload starts and is only stored in imagesUrl once the
        // transfer completes.
        final String link = AWSUtil.url("https://bucket.example/" + key);

        try {

            File file = new File(file_path);
            final TransferObserver transferObserver;
            transferObserver = transferUtility.upload(key, file, CannedAccessControlList.PublicRead);
            transferObserver.setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState state) {
                    if (TransferState.COMPLETED == state) {
                        // Only COMPLETED records the link and reports success; other state changes
                        // are ignored here.
                        imagesUrl[position] = link;
                        mPresenter.onImageUploaded(position);
                    }
                }
                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

                    // Float division gives a percentage, so 250 of 1000 bytes yields 25. When both
                    // counts are 0, the NaN result casts to 0.
                    int progress = (int) ((float)bytesCurrent / (float) bytesTotal * 100);
                    mPresenter.onImageUploadProgress(progress,position);

                    Log.d("UploadProductModel", "ID:" + id + " bytesCurrent: " + bytesCurrent
                            + " bytesTotal: " + bytesTotal + " " + progress + "%");

                }

                @Override
                public void onError(int id, Exception e) {
                    String errorMsg;
                    if(e!=null && e.getLocalizedMessage()!=null) errorMsg=e.getLocalizedMessage();
                    else errorMsg = mPresenter.getContext().getString( R.string.error_uploading_image);

                    Log.d("AWSS3 ", "Transfer error:"+errorMsg);
                    mPresenter.onImageUploadFailed(position, errorMsg);

                    // An authorization failure resets AWSUtil after the failure has been reported
                    // to the presenter.
                    if(e instanceof NotAuthorizedException) AWSUtil.reset();

                }

            });


            // Covers a transfer that was already in the COMPLETED state when the listener was
            // attached.
            if (TransferState.COMPLETED == transferObserver.getState()) {
                imagesUrl[position] = link;
                mPresenter.onImageUploaded(position);

            }

            Log.d("UploadProductModel", "Bytes Transferrred: " + transferObserver.getBytesTransferred());
            Log.d("UploadProductModel", "Bytes Total: " + transferObserver.getBytesTotal());
        } catch (Exception e) {
            // A thrown exception is reported twice: once as a general error when it has a message,
            // and once as a failure for the photo's position.
            if(e!=null) {
                if (e.getLocalizedMessage() != null) {
                    mPresenter.onError(e.getLocalizedMessage());
                } else if(e.getMessage()!=null) {
                    mPresenter.onError(e.getMessage());
                }
            }
            String errorMsg;
            if(e!=null && e.getLocalizedMessage()!=null) errorMsg=e.getLocalizedMessage();
            else errorMsg = mPresenter.getContext().getString( R.string.error_uploading_image);
            mPresenter.onImageUploadFailed(position, errorMsg);
        }
    }

}
