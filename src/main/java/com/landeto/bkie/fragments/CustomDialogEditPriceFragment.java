/*
 * Lets a seller change a product's price and shows, as they type, what they receive after a fee
 * and a tax on that fee, then sends the new price to the server. onCreate reads the
 * ChatProductData argument, and onCreateView starts an asynchronous rates request and wires the
 * price field, save button and exit button. When the rates arrive, onSuccess stores them, fills
 * the labels and writes the product's current price into the field, which fires the text watcher
 * and so computes the first breakdown through onSellerPriceTyped and setViewValues. Saving is
 * possible only while price holds a value for which some rate applied; savePrice then sends a PUT,
 * whose success is reported to the host EditPriceListener.
 */
package com.landeto.bkie.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.landeto.bkie.R;
import com.landeto.bkie.connection.BkieImageLoader;
import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.models.ChatProductData;
import com.landeto.bkie.models.Rate;
import com.landeto.bkie.tracking.TrackManager;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomDialogEditPriceFragment extends DialogFragment implements ConnectionUtils.ConnectionCallbacks {

    /**
     * Request identifiers handed to ConnectionUtils and matched in onSuccess to tell the two
     * responses apart.
     */
    private static final String PUT_PRICE_REQ_ID = "put_price_request_identifier";
    private static final String GET_RATES_REQ_ID = "upload_rates_request_identifier";
    public static final String ARG_PRODUCT = "product";

    EditPriceListener mListener;
    public static final String PRICE = "edit_price_fragment_price";
    public static final String SELLER_PRICE = "edit_pro_price_fragment_price";

    public interface EditPriceListener {

        void onPriceSaved(String mPrice, float sellerPrice);

        void onExitClicked();
    }

    private EditText userPriceView;
    private TextView sellerPriceView;
    private ChatProductData product;
    /**
     * Null until the rates response arrives; while null, no typed price can be saved.
     */
    private List<Rate> rates;
    /**
     * Live values from the latest edit: price is the typed text and sellerPrice what the matching
     * rate gives for it; both reset to empty and 0 whenever the input is blank, not a number, or
     * covered by no rate.
     */
    private float sellerPrice;
    private String price = "";
    /**
     * Snapshot of price and sellerPrice taken at the moment the PUT is sent.
     */
    private float sentSellerPrice;
    private String sentPrice = "";

    public static CustomDialogEditPriceFragment newInstance(ChatProductData product) {
        CustomDialogEditPriceFragment fragment = new CustomDialogEditPriceFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PRODUCT, product);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // product stays null without arguments and onCreateView dereferences it, so the
            // fragment must be built through newInstance.
            product = (ChatProductData) getArguments().getSerializable(ARG_PRODUCT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_custom_dialog_edit_price, container, false); {

            // The response arrives later in onSuccess, which checks getView() in case the view is
            // gone by then.
            requestRates();

            sellerPriceView = (TextView) view.findViewById(R.id.sell_pro_price);
            userPriceView = (EditText) view.findViewById(R.id.user_pro_price);
            userPriceView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit, including the programmatic setText in onSuccess, recomputes
                    // price and sellerPrice.
                    onSellerPriceTyped(s.toString());
                }
            });

            view.findViewById(R.id.fragment_custom_dialog_edit_price_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    savePrice();
                }
            });

            // The thumbnail is optional; load errors are ignored and the image view keeps its
            // default content.
            if (product.getProduct_thumbnail() != null) {

                BkieImageLoader.getImageLoader().get(product.getProduct_thumbnail(), new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        ((ImageView) view.findViewById(R.id.fragment_custom_dialog_edit_price_product_pic)).setImageBitmap(response.getBitmap());
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
            }

            view.findViewById(R.id.fragment_custom_dialog_edit_price_exit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onExitClicked();
                    }
                }
            });

            TextView title = (TextView) view.findViewById(R.id.fragment_custom_dialog_edit_price_title);
            title.setText(product.getTitle());

        }
        return view;
    }


    /**
     * Fetches the rate table with a GET and no body; the result comes back through this fragment's
     * ConnectionCallbacks methods.
     */
    public void requestRates() {
        ConnectionUtils.performRequest(getString(R.string.service_upload_rates_seller), null, GET_RATES_REQ_ID, CustomDialogEditPriceFragment.this, Request.Method.GET, null);
    }

    public void savePrice() {
        // An empty price means the last input was blank, unparsable or matched no rate, so nothing
        // is sent.
        if (price.isEmpty()) return;

        try {
            // The values are copied so the success callback reports what was sent, even if the
            // user keeps editing while the request is in flight.
            sentPrice = price;
            sentSellerPrice = sellerPrice;
            // The product id is formatted into the service URL string resource.
            ConnectionUtils.performRequest(getString(R.string.service_edit_price, product.getId()), getPriceModel(), PUT_PRICE_REQ_ID, CustomDialogEditPriceFragment.this, Request.Method.PUT, null);
        } catch (JSONException e) {
            TrackManager.error(e);
        }
    }

    private JSONObject getPriceModel() throws JSONException {
        JSONObject model = new JSONObject();
        model.put("seller_price", sellerPrice);
        // Float.valueOf does not throw here because price is non-empty only after Float.parseFloat
        // accepted the same text in onSellerPriceTyped; e.g. typed "12.5" gives amount 12.5.
        model.put("amount", Float.valueOf(price));
        return model;
    }

    /**
     * Clearing the field resets price to empty and sellerPrice to 0, but the displayed breakdown
     * stays as it was. Only the first rate whose appliesTo accepts the price is used. If none
     * does, or rates have not loaded, the seller price is unknown and nothing can be saved.
     */
    public void onSellerPriceTyped(String inputPrice) {

        if (inputPrice.isEmpty()) {
            price = "";
            sellerPrice = 0;
        } else {
            // price is set before parsing and rolled back on any later failure, so it stays
            // non-empty only when both parsing and a rate succeed.
            this.price = inputPrice;
            float mPrice;
            try {
                mPrice = Float.parseFloat(inputPrice);
            } catch (NumberFormatException e) {
                price = "";
                sellerPrice = 0;
                return;
            }

            if (rates != null) {
                // Rates are checked in list order, so the server's order decides which rate is
                // used when several match.
                for (Rate r : rates) {
                    if (r.appliesTo(mPrice)) {
                        setViewValues(r, mPrice);
                        return;
                    }
                }
            }
            // Reached when rates are not loaded yet or no rate covers the number.
            price = "";
            sellerPrice = 0;
        }
    }

    private void setViewValues(Rate rate, float price) {
        // sellerPrice comes from the rate; the first charge line shows the rate's fee for the
        // price, and the second the rate's tax computed on that fee rather than on the price.
        sellerPrice = rate.getRate(price);
        sellerPriceView.setText(formatAmountWithCurrency(getContext(), sellerPrice));
        ((TextView) getView().findViewById(R.id.charge1_price)).setText(formatAmountWithCurrency(getContext(), rate.getFee(price)));
        ((TextView) getView().findViewById(R.id.charge2_price)).setText(formatAmountWithCurrency(getContext(), rate.getTax(rate.getFee(price))));
    }


    @Override
    public void onSuccess(String requestIdentifier, JSONObject response, Object additionalData) {

        switch (requestIdentifier) {
            case GET_RATES_REQ_ID: {
                // Parses the raw response into RateListResponse; its price info is stored
                // statically on Rate so getPriceInfo can look labels up by key below.
                Rate.RateListResponse rateListResponse = (Rate.RateListResponse) ConnectionUtils.parseJsonObjectRequestResponse(response.toString(), Rate.RateListResponse.class, null);
                this.rates = rateListResponse.getData().getRates();
                Rate.setPriceInfo(rateListResponse.getData().getPrice_info());

                // Rates are kept even when the view is gone, but the field and labels can only be
                // filled while it exists.
                if (getView() == null) break;
                // Setting the field triggers afterTextChanged, so the breakdown for the current
                // price is computed at once now that rates are present.
                userPriceView.setText(product.getPrice().getAmount());
                ((TextView)getView().findViewById(R.id.user_pro_price_title)).setText(Rate.getPriceInfo("master_price").getInfo());
                ((TextView)getView().findViewById(R.id.charge1_title)).setText(Rate.getPriceInfo("fee").getInfo());
                ((TextView)getView().findViewById(R.id.charge2_title)).setText(Rate.getPriceInfo("iva").getInfo());
                ((TextView)getView().findViewById(R.id.sell_pro_price_title)).setText(Rate.getPriceInfo("seller_price").getInfo());
                break;
            }
            case PUT_PRICE_REQ_ID: {
                // This reports the values that were sent with the request.
                if (mListener != null) mListener.onPriceSaved(sentPrice, sentSellerPrice);
                break;
            }
        }
    }

    /**
     * A failure leaves state unchanged: without rates no price can be saved, and a failed save
     * sends nothing to the host.
     */
    @Override
    public void onFail(String requestIdentifier, VolleyError error) {

    }

    @Override
    public void onDisconnected(String requestIdentifier) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the EditPriceListener so we can send events to the host
            mListener = (EditPriceListener) context;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(context.toString()
                    + " must implement EditPriceListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Without a context only the number is returned; with one, the currency symbol from resources
     * is appended after the number.
     */
    private String formatAmountWithCurrency(Context context, float amountFloat) {

        if (context != null) {

            if ("verticalMooms".equals("verticalBabu")) {

                return context.getString(R.string.currency_symbol) + formatAmount(amountFloat);
            } else {
                return formatAmount(amountFloat) + context.getString(R.string.currency_symbol);
            }
        } else {
            return formatAmount(amountFloat);
        }
    }


    private String formatAmount(float amountFloat) {
        // Two decimals in the device locale, e.g. 12.5f becomes "12.50", or "12,50" where the
        // comma is the decimal separator.
        return String.format(Locale.getDefault(), "%.2f", amountFloat);
    }
}
