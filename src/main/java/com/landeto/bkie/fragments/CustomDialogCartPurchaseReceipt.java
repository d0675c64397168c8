/*
 * Shows a purchase receipt as a dialog: product rows, service rows and a total, for either the
 * buyer or the seller of a product. onCreateView chooses the data source. A buyer whose product
 * has a cart id gets the whole cart fetched from the service and filled in by onSuccess; every
 * other case builds the rows from the product at once. Both paths fill the same parallel title and
 * price arrays and then call inflateSummaryPurchaseView to turn them into rows. The OK button
 * notifies the host activity, which onAttach requires to be a DialogOkListener.
 */
package com.landeto.bkie.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.landeto.bkie.R;
import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.models.Cart;
import com.landeto.bkie.models.CartItem;
import com.landeto.bkie.models.Product;
import com.landeto.bkie.utils.Utils;
import com.zalneto.domain.models.UserProductDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CustomDialogCartPurchaseReceipt extends DialogFragment implements ConnectionUtils.ConnectionCallbacks{

    public static final String ARG_PRODUCT = "CustomDialogCartPurchaseReceipt.ARG_PRODUCT";
    public static final String ARG_BUYER = "CustomDialogCartPurchaseReceipt.ARG_BUYER";

    /**
     * Titles and prices are parallel: entry i of each describes one row, and
     * inflateSummaryPurchaseView loops over the title array while indexing the price array.
     */
    private String[] mProductTitles;
    private String[] mProductPrices;

    private String[] mServiceTitles;
    private String[] mServicePrices;

    /**
     * Total amount and its label, shown in the footer.
     */
    private String mTotalPrice;
    private String mTotalTitle;

    private CustomDialogOkFragment.DialogOkListener mListener;

    private View mRootView;

    /**
     * isBuyer is autoboxed and stored as a Boolean, which getBoolean in onCreateView reads back; a
     * missing flag reads as false.
     */
    public static CustomDialogCartPurchaseReceipt newInstance(UserProductDetail product, boolean isBuyer) {
        CustomDialogCartPurchaseReceipt fragment = new CustomDialogCartPurchaseReceipt();

        Bundle args = new Bundle();
        args.putSerializable(ARG_PRODUCT, product);
        args.putSerializable(ARG_BUYER, isBuyer);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dialog_purchase_receipt_cart, container, false);

        mRootView.findViewById(R.id.dialog_ok_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(mListener != null){
                    // The OK button always reports code 0.
                    mListener.onDialogOkClick(0);
                }

            }
        });

        // Requires the arguments from newInstance with a non-null product.
        UserProductDetail product = (UserProductDetail) getArguments().getSerializable(ARG_PRODUCT);
        boolean isBuyer = getArguments().getBoolean(ARG_BUYER, false);

        // Only buyers load the full cart; sellers always see just this product.
        if(isBuyer){

            // Load the whole cart when the product belongs to one
            if(product.getCart_id() != null && !product.getCart_id().isEmpty()){

                // Asynchronous: the rows are added only when onSuccess receives the cart.
                getCartInfo(product.getCart_id());

            } else {

                // Build cart info data
                buildCartInfo(product, isBuyer);

                // Inflate cart info
                inflateSummaryPurchaseView();

            }
        } else {

            // Build cart info data
            buildCartInfo(product, isBuyer);

            // Inflate cart info
            inflateSummaryPurchaseView();

        }


        return mRootView;
    }

    // CartServices

    private void getCartInfo(String cartId){

        // The cart id is formatted into the service path string; this is a GET with no request
        // model.
        ConnectionUtils.performRequest(getString(R.string.service_get_cart, cartId), null, "GET_CART", this, Request.Method.GET, null);

    }


    /**
     * Builds one product row from the product itself. Sellers get two service rows (the service
     * fee and its IVA) and a total from the seller price. Buyers get one service row and the buyer
     * total. Each missing order-detail value falls back to a string resource or to "0" followed by
     * the currency, e.g. "0EUR" when getCurrency returns "EUR", so getPrice must not be null.
     */
    private void buildCartInfo(UserProductDetail product, boolean isBuyer){

        mProductTitles = new String[]{product.getTitle()};
        mProductPrices = new String[]{Utils.getFormatPrice(getContext(), product.getPrice(), 2)};

        if(!isBuyer){

            mServiceTitles = new String[]{
                    product.getOrderDetail() != null && product.getOrderDetail().getSellerServiceTitle() != null ? product.getOrderDetail().getSellerServiceTitle() : getString(R.string.purchase_summary_msg0),
                    product.getOrderDetail() != null && product.getOrderDetail().getSellerServiceIvaTitle() != null ? product.getOrderDetail().getSellerServiceIvaTitle() : "IVA"
            };

            mServicePrices = new String[]{
                    product.getOrderDetail() != null && product.getOrderDetail().getSellerService() != null ? Utils.getFormatPrice(getContext(), product.getOrderDetail().getSellerService(), 2) : "0" + product.getPrice().getCurrency(),
                    product.getOrderDetail() != null && product.getOrderDetail().getSellerServiceIva() != null ? Utils.getFormatPrice(getContext(), product.getOrderDetail().getSellerServiceIva(), 2) : "0" + product.getPrice().getCurrency()
            };

            // The seller total reads seller_price from the product, not from the order detail,
            // though its label comes from the order detail.
            mTotalPrice = product.getSeller_price() != null ? Utils.getFormatPrice(getContext(), product.getSeller_price(), 2) : "0" + product.getPrice().getCurrency();
            mTotalTitle = product.getOrderDetail() != null && product.getOrderDetail().getSellerEarningsTitle() != null ? product.getOrderDetail().getSellerEarningsTitle() : getString(R.string.earnings_title);

        } else {

            mServiceTitles = new String[]{
                    product.getOrderDetail() != null && product.getOrderDetail().getBuyerServiceTitle() != null ? product.getOrderDetail().getBuyerServiceTitle() : getString(R.string.purchase_summary_msg1)
            };

            mServicePrices = new String[]{
                    product.getOrderDetail() != null && product.getOrderDetail().getBuyerService() != null ? Utils.getFormatPrice(getContext(), product.getOrderDetail().getBuyerService(), 2) : "0" + product.getPrice().getCurrency()
            };

            mTotalPrice = product.getOrderDetail() != null && product.getOrderDetail().getBuyerTotal() != null ? Utils.getFormatPrice(getContext(), product.getOrderDetail().getBuyerTotal(), 2) : "0" + product.getPrice().getCurrency();
            // The buyer total label is always the fixed total-payment string.
            mTotalTitle = getString(R.string.total_payment);
        }
    }

    private void inflateSummaryPurchaseView() {

        // The header and its divider are hidden in every case.
        mRootView.findViewById(R.id.deal_purchase_summary_header).setVisibility(View.GONE);
        mRootView.findViewById(R.id.deal_purchase_summary_header_divider).setVisibility(View.GONE);

        ((TextView) mRootView.findViewById(R.id.deal_purchase_summary_total_payment)).setText(mTotalPrice);
        ((TextView) mRootView.findViewById(R.id.deal_purchase_summary_total_title)).setText(mTotalTitle);

        LinearLayout productsContainer = (LinearLayout) mRootView.findViewById(R.id.deal_purchase_summary_products_container);
        // Clearing first keeps rows from doubling if the summary is filled again; each call
        // rebuilds both lists.
        productsContainer.removeAllViews();
        for(int i = 0; i < mProductTitles.length; i++){

            View rowView = getActivity().getLayoutInflater().inflate(R.layout.row_purchase_summary, null, false);
            ((TextView) rowView.findViewById(R.id.deal_purchase_summary_product_title)).setText(mProductTitles[i]);
            ((TextView) rowView.findViewById(R.id.deal_purchase_summary_item_amount)).setText(mProductPrices[i]);

            productsContainer.addView(rowView);
        }

        LinearLayout servicesContainer = (LinearLayout) mRootView.findViewById(R.id.deal_purchase_summary_services_container);
        servicesContainer.removeAllViews();
        for(int i = 0; i < mServiceTitles.length; i++){

            View rowView = getActivity().getLayoutInflater().inflate(R.layout.row_purchase_summary, null, false);
            ((TextView) rowView.findViewById(R.id.deal_purchase_summary_product_title)).setText(mServiceTitles[i]);
            ((TextView) rowView.findViewById(R.id.deal_purchase_summary_item_amount)).setText(mServicePrices[i]);

            servicesContainer.addView(rowView);
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement DialogOkListener; otherwise attaching throws
            // ClassCastException.
            mListener = (CustomDialogOkFragment.DialogOkListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement CustomDialogBuySellFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so a late OK click does nothing.
        mListener = null;
    }

    @Override
    public void onSuccess(String requestId, JSONObject response, Object extraData) {
        // The reply can arrive after the dialog was dismissed. getString and getContext need the
        // fragment attached, so a late reply is ignored.
        if(getActivity() != null && isAdded()){
            Cart cart = ((Cart.Response) ConnectionUtils.parseJsonObjectRequestResponse(response.toString(), Cart.Response.class, null)).getData();

            List<String> productTitles = new ArrayList<>();
            List<String> productPrices = new ArrayList<>();
            // Flattens every basket's products into one list of rows, e.g. baskets with 2 and 1
            // products give 3 rows.
            for (CartItem cartItem : cart.getBaskets()){
                for (Product product : cartItem.getProducts()){
                    productTitles.add(product.getTitle());
                    productPrices.add(Utils.getFormatPrice(getContext(), product.getPrice(), 2));
                }
            }
            // Converted to arrays so the cart reuses the array-based summary rendering.
            mProductTitles = productTitles.toArray(new String[productTitles.size()]);
            mProductPrices = productPrices.toArray(new String[productPrices.size()]);


            // For a full cart the service rows are always shipping and discount, and the total is
            // the discounted cart total.
            mServiceTitles = new String[]{
                    getString(R.string.shipping),
                    getString(R.string.discount)
            };

            mServicePrices = new String[]{
                    Utils.getFormatPrice(getContext(), cart.getShipping_price(), 2),
                    Utils.getFormatPrice(getContext(), cart.getDiscount_price(), 2)
            };

            mTotalPrice = Utils.getFormatPrice(getContext(), cart.getTotal_price_discount(), 2);
            mTotalTitle = getString(R.string.total_payment);

            inflateSummaryPurchaseView();
        }
    }

    @Override
    public void onFail(String requestId, VolleyError error) {

    }

    @Override
    public void onDisconnected(String requestId) {

    }

}
