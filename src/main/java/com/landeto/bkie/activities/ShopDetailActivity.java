package com.landeto.bkie.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.landeto.bkie.R;
import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.models.ShopProductDetail;
import com.landeto.bkie.models.ShopProductDetailResponse;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.base.activity.BaseActivity;

import org.json.JSONObject;

/**
 * Detail of a shop product, opened from the drawer (push or deep link), from notifications and
 * after login with the product id in EXTRAS_PRODUCT_ID. It loads the product and shows its image,
 * title, brand, category, price and description.
 */
public class ShopDetailActivity extends BaseActivity implements ConnectionUtils.ConnectionCallbacks {

    private ImageView imageView;
    private TextView titleTextView;
    private TextView brandTextView;
    private TextView categoryTextView;
    private TextView priceTextView;
    private TextView descriptionTextView;

    public static void start(Activity activity, String shopProductId) {
        Intent intent = new Intent(activity, ShopDetailActivity.class);
        intent.putExtra("com.landeto.bkie.EXTRAS_PRODUCT_ID", shopProductId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shop_detail);
        initView();
        setToolbarBackButton();

        imageView = (ImageView) findViewById(R.id.shop_detail_image);
        titleTextView = (TextView) findViewById(R.id.shop_detail_title);
        brandTextView = (TextView) findViewById(R.id.shop_detail_brand);
        categoryTextView = (TextView) findViewById(R.id.shop_detail_category);
        priceTextView = (TextView) findViewById(R.id.shop_detail_price);
        descriptionTextView = (TextView) findViewById(R.id.shop_detail_description);

        String productId = getIntent().getStringExtra("com.landeto.bkie.EXTRAS_PRODUCT_ID");
        if (productId != null) {
            ConnectionUtils.performRequest(getString(R.string.service_shop_product, productId), null,
                    "SHOP_PRODUCT_DETAIL", this, ConnectionUtils.GET, null);
        }
    }

    @Override
    public void onSuccess(String connectionIdentifier, JSONObject response, Object extraData) {
        ShopProductDetailResponse detailResponse = (ShopProductDetailResponse) ConnectionUtils
                .parseJsonObjectRequestResponse(response.toString(), ShopProductDetailResponse.class, null);
        if (detailResponse == null || detailResponse.getData() == null) {
            return;
        }
        ShopProductDetail product = detailResponse.getData();

        setToolbarTitle(product.getTitle());
        titleTextView.setText(product.getTitle());
        brandTextView.setText(product.getBrand_title());
        categoryTextView.setText(product.getCategory_title());
        descriptionTextView.setText(product.getDescription());
        if (product.getPrice() != null) {
            priceTextView.setText(Utils.getFormatPrice(this, product.getPrice(), 2));
        }
        if (product.getImages() != null && product.getImages().getImage() != null) {
            Glide.with(this).load(product.getImages().getImage()).centerCrop()
                    .placeholder(Utils.placeHolderColor()).into(imageView);
        }
    }

    @Override
    public void onFail(String connectionIdentifier, VolleyError error) {
    }

    @Override
    public void onDisconnected(String connectionIdentifier) {
    }
}
