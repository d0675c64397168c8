/*
 * Shows the user's active cart, grouped into seller baskets, and lets them remove products, apply
 * or delete a promo code, open a seller or product, and go to checkout. Every server call passes
 * this activity as the callback along with a string tag. onSuccess ignores the PURCHASE_INTENT
 * reply and treats every other reply as the updated cart: it stores the cart, redraws through
 * setupViews and publishes the product count. The cart is fetched on each onResume, so the views
 * are rebuilt after every request. A promo code received through the launching intent is submitted
 * once, after the first fetch.
 */
package com.landeto.bkie.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.landeto.bkie.R;
import com.landeto.bkie.connection.AppController;
import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.models.Cart;
import com.landeto.bkie.models.CartItem;
import com.landeto.bkie.models.Product;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.base.activity.BaseActivity;
import com.landeto.bkie.view.checkout.CheckoutActivity;
import com.landeto.bkie.view.product.ProductDetailActivity;
import com.zalneto.domain.models.IdValue;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CartActivity extends BaseActivity implements ConnectionUtils.ConnectionCallbacks {

    /**
     * Request code for the promo code dialog; onActivityResult only acts on results that carry
     * this code.
     */
    public static final int DIALOG_RESULT_PROMO_CODE_INPUT = 255;

    /**
     * Last cart parsed from a server reply; null until the first onSuccess. Every click handler
     * reads it when clicked, so they all see whatever the most recent reply contained.
     */
    private Cart cart;
    /**
     * Screen the cart was opened from, sent with the view-cart tracking event; empty string when
     * the extra is absent.
     */
    String from;
    /**
     * Code to apply automatically once the cart loads; it is reset to empty after it is submitted,
     * so later reloads don't submit it again.
     */
    String promoCodeFromPush = "";

    /**
     * Opens the cart recording only where it was opened from; no promo extra is set, so onCreate
     * falls back to an empty code.
     */
    public static void start(Activity activity, String goToCartFrom){
        activity.startActivity(new Intent(activity, CartActivity.class).putExtra("com.landeto.bkie.GO_TO_CARD_FROM", goToCartFrom));
    }

    /**
     * Opens the cart with a promo code, which onSuccess submits after the first cart fetch.
     */
    public static void start(Activity activity, String goToCartFrom, String promoCodeFromPush){
        Intent i = new Intent(activity, CartActivity.class);
        i.putExtra("com.landeto.bkie.GO_TO_CARD_FROM", goToCartFrom);
        i.putExtra("com.landeto.bkie.PRMO_CODE_FROM_PUSH", promoCodeFromPush);
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        initView();
        setToolbarBackButton();
        setToolbarTitle(getString(R.string.cart_title));
        // Missing extras become empty strings, so the tracking call and the promo check in
        // onSuccess never receive null.
        from = (getIntent().getStringExtra("com.landeto.bkie.GO_TO_CARD_FROM")!= null)? getIntent().getStringExtra("com.landeto.bkie.GO_TO_CARD_FROM") : "";
        promoCodeFromPush = (getIntent().getStringExtra("com.landeto.bkie.PRMO_CODE_FROM_PUSH")!= null)? getIntent().getStringExtra("com.landeto.bkie.PRMO_CODE_FROM_PUSH") : "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the cart each time the user returns, e.g.
        // from checkout, a product page or the promo dialog.
        getCartDetails();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }

    /**
     * onSuccess matches the tag GET_CART_DETAILS to send the view-cart event and to apply a
     * pending promo code from the intent.
     */
    private void getCartDetails(){
        ConnectionUtils.performRequest(getString(R.string.service_get_active_cart), null,
                "GET_CART_DETAILS", this, Request.Method.GET,
                null);
    }

    /**
     * A non-empty code is shown in upper case with the delete button visible. A null promo, null
     * code or empty code shows the placeholder text and hides the delete button. The promo click
     * handler in setupViews checks for that placeholder to decide whether the input dialog may
     * open.
     */
    private void setPromoCodeView(TextView promoCodeTv){
        if (cart.getPromo()!=null && cart.getPromo().getPromo_code()!=null && !cart.getPromo().getPromo_code().isEmpty()) {
            promoCodeTv.setText(cart.getPromo().getPromo_code().toUpperCase());
            findViewById(R.id.cart_delete_promo_code).setVisibility(View.VISIBLE);
        } else {
            promoCodeTv.setText(getString(R.string.have_code));
            findViewById(R.id.cart_delete_promo_code).setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the screen from the current cart. With at least one basket it fills the rows,
     * totals and listeners; with a null or empty basket list it hides the cart container and shows
     * the empty state. Listeners are set again on each call, replacing the previous ones, and they
     * read the cart field at click time.
     */
    private void setupViews(){
        if(cart.getBaskets()!=null && !cart.getBaskets().isEmpty()){
            inflateCartItems();
            TextView total = (TextView)findViewById(R.id.cart_total);
            // The total uses the discounted price and the subtotal the undiscounted one; the
            // discount is shown with a leading minus sign.
            total.setText(getString(R.string.total_with_price,
                    Utils.getFormatPrice(getContext(), cart.getTotal_price_discount(), 2)));

            TextView discount = (TextView)findViewById(R.id.cart_discount_price);
            discount.setText("-" + Utils.getFormatPrice(getContext(), cart.getDiscount_price(), 2));

            TextView subtotal = (TextView)findViewById(R.id.cart_subtotal_price);
            subtotal.setText(Utils.getFormatPrice(getContext(), cart.getTotal_price(), 2));

            findViewById(R.id.cart_bottom_solid_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // tracking
                    CartActivity.this.trackPurchaseIntent();

                    // All four lists are filled in the same loop, so index i in each refers to the
                    // same product across all baskets; e.g. baskets of 2 and 1 products give four
                    // arrays of length 3.
                    ArrayList<String> productIds = new ArrayList<>();
                    ArrayList<String> productImages = new ArrayList<>();
                    ArrayList<String> productNames = new ArrayList<>();
                    ArrayList<String> productPrices = new ArrayList<>();

                    for(CartItem basket: cart.getBaskets()){
                        for(Product product: basket.getProducts()){
                            productIds.add(product.getId());
                            productImages.add(product.getImages().getImage());
                            productNames.add(product.getTitle());
                            productPrices.add(Utils.getFormatPrice(getContext(), product.getPrice(), 2));
                        }
                    }

                    // Shipping and discount are passed to checkout as labelled rows holding
                    // formatted prices.
                    List<IdValue> priceEntries = new ArrayList<>();

                    IdValue shipping = new IdValue();
                    shipping.setId(getString(R.string.shipping));
                    shipping.setValue(Utils.getFormatPrice(getContext(), cart.getShipping_price(), 2));
                    priceEntries.add(shipping);

                    IdValue disc = new IdValue();
                    disc.setId(getString(R.string.discount));
                    disc.setValue(Utils.getFormatPrice(getContext(), cart.getDiscount_price(), 2));
                    priceEntries.add(disc);

                    String promoCode = null;

                    if(cart!=null && cart.getPromo()!=null && cart.getPromo().getPromo_code()!=null){
                        promoCode = cart.getPromo().getPromo_code();
                    }

                    // When the cart has no payment list, checkout gets an empty list rather than
                    // null.
                    List payments;

                    if(cart!=null && cart.getPayments() != null){
                        payments = cart.getPayments();
                    } else {
                        payments = new ArrayList<>();
                    }

                    // Checkout receives the raw discounted total and shipping amounts alongside
                    // the formatted display strings.
                    CheckoutActivity.start(CartActivity.this,
                            cart.getId(),
                            cart.getTotal_price_discount().getAmount(),
                            productIds.toArray(new String[productIds.size()]),
                            productImages.toArray(new String[productImages.size()]),
                            productNames.toArray(new String[productNames.size()]),
                            productPrices.toArray(new String[productPrices.size()]),
                            priceEntries,
                            cart.getShipping_price().getAmount(),
                            true,
                            payments);
                }
            });

            final TextView promoCode = (TextView)findViewById(R.id.cart_promo_code);
            promoCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the dialog only while the placeholder is shown, i.e. while no code is
                    // applied; an applied code must first be removed with the delete button.
                    if(!promoCode.getText().equals(getString(R.string.have_code))){
                        return;
                    }
                    // The dialog is started through an implicit action, and its result comes back
                    // to onActivityResult under DIALOG_RESULT_PROMO_CODE_INPUT.
                    Intent customDialogIntent = new Intent();
                    customDialogIntent.setAction("com.landeto.mooms.main.CustomDialogAction");
                    customDialogIntent.putExtra("com.landeto.bkie.DIALOG", "com.landeto.bkie.DIALOG_PROMO_CODE");
                    startActivityForResult(customDialogIntent, DIALOG_RESULT_PROMO_CODE_INPUT);
                }
            });
            setPromoCodeView(promoCode);

            findViewById(R.id.cart_delete_promo_code).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends DELETE to the same code endpoint that submitPromoCode PUTs to. The
                    // reply is parsed as the new cart and redraws the screen like any other reply.
                    ConnectionUtils.performRequest(getString(R.string.service_cart_put_code, cart.getId()),
                            null, "DELETE_PROMO_CODE", CartActivity.this,
                            Request.Method.DELETE, null);
                }
            });
        }else{
            // A null or empty basket list leads here, showing the empty-cart layout instead of the
            // cart.
            findViewById(R.id.cart_container).setVisibility(View.GONE);
            findViewById(R.id.cart_empty).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one row per basket: seller photo and name, the basket's shipping and master prices,
     * an add-more button, and then the basket's products through inflateBasketItems.
     */
    private void inflateCartItems(){
        final LinearLayout parent = (LinearLayout)findViewById(R.id.baskets_container);
        // Clearing first stops rows from piling up, since this runs after every server reply.
        parent.removeAllViews();

        // All seller photos in this pass share these options: images are cached both in memory and
        // on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each basket row gets a 10 px margin on every side.
        params.setMargins(10,10,10,10);
        for(final CartItem basket: cart.getBaskets()){
            View cartView = getLayoutInflater().inflate(R.layout.cart_row, null, false);
            // The photo URL is switched from http to https before loading; a null URL shows the
            // default user image instead.
            if(basket.getSeller().getPhoto_url_80()!= null){
                ImageLoader.getInstance().displayImage(basket.getSeller().getPhoto_url_80().replace("http://","https://"),
                        ((ImageView)cartView.findViewById(R.id.cart_row_user_seller_image)),
                        options,
                        new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
                            {
                                ((ImageView) view).setImageBitmap(loadedImage);
                            }
                        });
            }else{
                ((ImageView)cartView.findViewById(R.id.cart_row_user_seller_image))
                        .setImageResource(R.drawable.user_default_photo);
            }

            ((TextView)cartView.findViewById(R.id.cart_row_user_seller_name))
                    .setText(getString(R.string.cart_seller_title, basket.getSeller().getFirst_name()));

            ((TextView)cartView.findViewById(R.id.cart_row_shipping_price))
                    .setText(Utils.getFormatPrice(getContext(), basket.getShipping_price(), 2));

            ((TextView)cartView.findViewById(R.id.cart_row_total_price))
                    .setText(Utils.getFormatPrice(getContext(), basket.getMaster_price(), 2));

            // Opens the seller's profile, marked as not the user's own and as opened from the
            // cart.
            Button addMore = (Button)cartView.findViewById(R.id.cart_row_add_more);
            addMore.setText(getString(R.string.add_more_to_cart, basket.getSeller().getFirst_name()));
            addMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent (CartActivity.this, ProfileActivity.class);
                    i.putExtra("com.landeto.bkie.ITS_MY_PROFILE", false);
                    i.putExtra("com.landeto.bkie.PROFILE_ID", basket.getSeller().getId());
                    i.putExtra("com.landeto.bkie.VIEW_PROFILE_FROM", "cart");
                    CartActivity.this.startActivity(i);
                }
            });

            LinearLayout child = (LinearLayout)cartView.findViewById(R.id.cart_row_items);

            // Products go into the row's own item container before the row is added to the parent.
            inflateBasketItems(child, basket);
            parent.addView(cartView, params);
        }
    }

    /**
     * Appends one view per product in the basket to the given container; a null or empty product
     * list adds nothing.
     */
    private void inflateBasketItems(LinearLayout parent,
                                    final CartItem basket){
        if(basket.getProducts() == null || basket.getProducts().isEmpty()){
            return;
        }

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        for(int i=0; i < basket.getProducts().size(); i++) {
            final Product product = basket.getProducts().get(i);
            View productView = getLayoutInflater().inflate(R.layout.product_cart_row, null, false);

            final ImageView imageView = (ImageView) productView.findViewById(R.id.product_cart_row_image);

            // A null thumbnail falls back to the default user image; otherwise the URL is loaded
            // over https.
            if (product.getImages().getThumbnail() != null) {
                ImageLoader.getInstance().displayImage(product.getImages().getThumbnail().replace("http://", "https://"),
                        imageView,
                        options,
                        new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                ((ImageView) view).setImageBitmap(loadedImage);
                            }
                        });
            } else {
                imageView.setImageResource(R.drawable.user_default_photo);
            }

            ((TextView) productView.findViewById(R.id.product_cart_row_title))
                    .setText(product.getTitle());

            ((TextView) productView.findViewById(R.id.product_cart_row_price))
                    .setText(Utils.getFormatPrice(getContext(), product.getPrice(), 2));

            // Unavailable products stay listed but are drawn at half opacity with the unavailable
            // notice shown. Both branches set visibility and alpha explicitly.
            if (product.isAvailable()) {
                productView.findViewById(R.id.product_cart_row_unavailable_product_info).setVisibility(View.GONE);
                productView.findViewById(R.id.product_cart_row_title).setAlpha(1.f);
                productView.findViewById(R.id.product_cart_row_price).setAlpha(1.f);
                imageView.setAlpha(1.f);
            } else {
                productView.findViewById(R.id.product_cart_row_unavailable_product_info).setVisibility(View.VISIBLE);
                productView.findViewById(R.id.product_cart_row_title).setAlpha(0.5f);
                productView.findViewById(R.id.product_cart_row_price).setAlpha(0.5f);
                imageView.setAlpha(0.5f);
            }

            // Removing a product logs the remove event with its id, status and price. It then
            // posts the product id to the add-to-cart service under the DELETE_FROM_CART tag, and
            // onSuccess handles the reply as an updated cart.
            productView.findViewById(R.id.product_cart_row_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // tracking
                    TrackManager.event(R.string.event_remove_from_cart, CartActivity.this, "id_product", product.getId(),
                            "status", product.getStatus(),
                            "price", String.valueOf(product.getPrice().getAmount()));

                    ConnectionUtils.performRequest(getString(R.string.service_add_to_cart), getAddToCartModel(product.getId()),
                            "DELETE_FROM_CART", CartActivity.this,
                            Request.Method.POST, null);
                }
            });

            // The row and the image share one listener, so tapping either opens the product detail
            // with "cart" as the source.
            View.OnClickListener productListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductDetailActivity.start(CartActivity.this, product.getId(), product.getQueueType(), "cart");
                }
            };

            productView.setOnClickListener(productListener);
            imageView.setOnClickListener(productListener);

            parent.addView(productView);
        }
    }

    @Override
    public void onSuccess(String requestTag, JSONObject response, Object tag) {

        // Returns before parsing, so a purchase-intent reply never replaces the cart or redraws
        // the screen.
        if(requestTag.equals("PURCHASE_INTENT")){
            return;
        }

        // every other request answers with the updated cart
        cart = ((Cart.Response) ConnectionUtils.parseJsonObjectRequestResponse(response.toString(), Cart.Response.class, null)).getData();

        // Only on a cart load: logs the view-cart event with the cart's discount, undiscounted
        // price and applied code (empty when none).
        if(requestTag.equals("GET_CART_DETAILS")){

            String promoCode = "";
            if(cart!= null && cart.getPromo()!=null && cart.getPromo().getPromo_code()!=null){
                promoCode = cart.getPromo().getPromo_code();
            }

            TrackManager.event(R.string.event_view_cart, this, "id_cart", cart.getId(),
                    "from", from,
                    "discount", String.valueOf(cart.getDiscount_price().getAmount()),
                    "price", String.valueOf(cart.getTotal_price().getAmount()),
                    "promo_code", promoCode);

            // The code is submitted only after a load, because submitPromoCode needs the cart id.
            // It is then cleared, so the reload on a later onResume doesn't send it again.
            if (promoCodeFromPush != null && !promoCodeFromPush.equalsIgnoreCase("")){
                submitPromoCode(promoCodeFromPush);
                promoCodeFromPush = "";
            }
        }

        // The logged code is read from the returned cart, so it is empty when the returned cart
        // carries no promo code.
        if (requestTag.equals("SUBMIT_PROMO_CODE")){
            TrackManager.event(R.string.event_apply_promo_code, this, "promo_code",
                    (cart!= null && cart.getPromo()!=null && cart.getPromo().getPromo_code() != null)? cart.getPromo().getPromo_code() : "");
        }

        setupViews();

        // Counts products over all baskets, skipping null product lists; e.g. baskets of 2 and 3
        // products store 5.
        int cartCount = 0;

        if (cart.getBaskets() != null) {
            for (CartItem cartItem : cart.getBaskets()){
                if (cartItem.getProducts() != null) {
                    cartCount += cartItem.getProducts().size();
                }
            }
        }

        // Stores the count in the shared session object after every cart reply, including removals
        // and promo changes.
        AppController.SessionObject.getInstance().setCartItemsInBulletData(cartCount);
    }

    @Override
    public void onFail(String requestTag, VolleyError error) {

    }

    @Override
    public void onDisconnected(String requestTag) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 is Activity.RESULT_CANCELED: the local promo is cleared and the
        // placeholder shown, with no server call. Any other result reads the entered code from the
        // input_result extra, logs the intention and submits it.
        if (requestCode == DIALOG_RESULT_PROMO_CODE_INPUT){
            if (resultCode == 0){
                cart.setPromo(null);
                setPromoCodeView((TextView) findViewById(R.id.cart_promo_code));
            } else {
                String resultString = data.getStringExtra("input_result");

                // tracking: intention to apply promo code
                TrackManager.event(R.string.event_intention_apply_promo_code, this, "promo_code", resultString);

                submitPromoCode(resultString);
            }
        }
    }

    /**
     * PUTs the code to this cart's code endpoint under the SUBMIT_PROMO_CODE tag; the reply
     * redraws the cart with the code applied or not.
     */
    private void submitPromoCode(String promoCode){
        ConnectionUtils.performRequest(getString(R.string.service_cart_put_code, cart.getId()), getSubmitCodetModel(promoCode),
                "SUBMIT_PROMO_CODE", this, Request.Method.PUT, promoCode);
    }

    /**
     * Builds a body of the form {"promo_code": code}; a JSONException from put is only printed,
     * and the object is returned either way.
     */
    private JSONObject getSubmitCodetModel(String code){

        JSONObject request = new JSONObject();
        try {
            request.put("promo_code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Builds a body of the form {"product_id": productId}, which the remove button sends.
     */
    private JSONObject getAddToCartModel(String productId){
        JSONObject request = new JSONObject();
        try {
            request.put("product_id", productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Tells the server that this cart is about to go to checkout; onSuccess discards the reply
     * through its early return.
     */
    private void trackPurchaseIntent(){
        ConnectionUtils.performRequestWithoutLoader(getString(R.string.service_purchase_intent, cart.getId()), null,
                "PURCHASE_INTENT", (Activity) this, Request.Method.GET,
                null);
    }

}
