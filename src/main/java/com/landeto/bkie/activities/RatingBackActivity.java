/*
 * Shows a review another user left and lets this user rate that user back for a product. onCreate
 * reads the product and buyer ids, builds the form and tints the stars. setUpView then fills in
 * the names, the received comment and the photo, and prefills the bar with the rating passed in
 * the intent. The save menu item posts the bar's stars and the comment to the sold-to review
 * service. Only a response whose status is "200" sets RESULT_OK and closes; failures and
 * disconnections leave the screen as it is.
 */
package com.landeto.bkie.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.landeto.bkie.R;
import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.models.ProductReviewRequest;
import com.landeto.bkie.models.ProductReviewResponse;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.base.activity.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONObject;

public class RatingBackActivity extends BaseActivity implements ConnectionUtils.ConnectionCallbacks{
    /**
     * These keys are read only by setUpView for display; the product and user ids come from
     * separate extras read in onCreate.
     */
    public static final String FIRST_NAME = "com.landeto.bkie.FIRST_NAME";
    public static final String LAST_NAME = "com.landeto.bkie.LAST_NAME";
    public static final String PHOTO_URL = "com.landeto.bkie.PHOTO_URL";
    public static final String RATING = "com.landeto.bkie.RATING";
    public static final String COMMENT = "com.landeto.bkie.COMMENT";
    private RatingBar ratingBar;
    private EditText commentEditText;
    private Toolbar toolbar;
    private String productId;
    private String buyerId;
    private String currency;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        productId = getIntent().getStringExtra("com.landeto.bkie.EXTRAS_PRODUCT_ID");
        // The id comes from the user-id extra and becomes the second argument of the sold-to
        // service URL.
        buyerId = getIntent().getStringExtra("com.landeto.bkie.EXTRAS_USER_ID");
        setContentView(R.layout.activity_rating_back);
        initView();
        setToolbarBackButton();
        setToolbarTitle(getString(R.string.title_activity_rating));

        commentEditText = (EditText) findViewById(R.id.rating_comment);

        ratingBar = (RatingBar) findViewById(R.id.rating_bar);
        // The cast is not guarded, so this screen requires the rating bar's progress drawable to
        // be a LayerDrawable.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();

        stars.getDrawable(0).setColorFilter(getResources().getColor(R.color.gray_3), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(getResources().getColor(R.color.gray_3), PorterDuff.Mode.SRC_ATOP);
        // Layer 2, the filled stars, uses the primary colour; layers 0 and 1 (background and
        // secondary progress) are gray.
        stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.primary_color), PorterDuff.Mode.SRC_ATOP);

        setUpView();

        TrackManager.screen(R.string.tracking_screen_review_seller, this);
    }

    @Override
    protected void onResume(){
        super.onResume();

    }

    @Override
    protected void onPause(){
        super.onPause();
    }


    private void setUpView(){

        String userFirstName, userLastName, userPhotoUrl, ratingComment;
        float rating;

        userFirstName = getIntent().getStringExtra(FIRST_NAME);
        userLastName = getIntent().getStringExtra(LAST_NAME);
        userPhotoUrl = getIntent().getStringExtra(PHOTO_URL);
        // A missing rating defaults to 0, which leaves the bar empty; a passed 3.5 shows three and
        // a half stars.
        rating = getIntent().getFloatExtra(RATING, 0);
        ratingComment = getIntent().getStringExtra(COMMENT);

        // User buyer has rated you
        TextView userNameTextView = (TextView) findViewById(R.id.rating_user_has_rated_you_text);
        userNameTextView.setText(getString(R.string.rating_user_has_rated_you, userFirstName + " " + userLastName));

        // User buyer rating
        userNameTextView = (TextView) findViewById(R.id.rating_user_rating_comment_text);
        // The received comment is shown as text only; the editable comment field starts with
        // whatever the layout provides.
        userNameTextView.setText(ratingComment);

        // Rate the buyer
        userNameTextView = (TextView) findViewById(R.id.rating_rate_the_user_text);
        userNameTextView.setText(getString(R.string.rating_rate_the_user, userFirstName + " " + userLastName));

        final CircleImageView ratingUserImage = (CircleImageView) findViewById(R.id.rating_user_image);

        if (userPhotoUrl != null) {

            ImageLoader.getInstance().loadImage(userPhotoUrl, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    ratingUserImage.setImageBitmap(loadedImage);
                }
            });

        }

        // Because the bar is prefilled and saving has no minimum check, the user can post the
        // received rating unchanged, or zero stars if none was passed.
        ratingBar.setRating(rating);

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_buyer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if(id == R.id.save_menu_button){
            performProductReview();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void performProductReview(){

        // The URL is formatted with both productId and buyerId, so both extras must have been
        // supplied for a usable request.
        ConnectionUtils.performRequest(getString(R.string.service_product_review_sold_to, productId, buyerId), getProductReviewModel(), "com.landeto.bkie.PRODUCT_REVIEW_REQUEST_IDENTIFIER", this, Request.Method.POST, null);

    }

    private ProductReviewRequest getProductReviewModel(){

        ProductReviewRequest productReviewRequest = new ProductReviewRequest();

        productReviewRequest.setComment(commentEditText.getText().toString());
        // Partial stars are truncated by the int cast, so a prefilled 3.5 is posted as 3.
        productReviewRequest.setStars((int) ratingBar.getRating());

        productReviewRequest.setBaseModel(this);

        return productReviewRequest;

    }

    @Override
    public void onSuccess(String requestIdentifier, JSONObject jsonObject, Object object) {
        if (requestIdentifier.equalsIgnoreCase("com.landeto.bkie.PRODUCT_REVIEW_REQUEST_IDENTIFIER")) {

            // The parsed result is cast to ProductReviewResponse, the type requested from the
            // parser.
            ProductReviewResponse response = (ProductReviewResponse) ConnectionUtils.parseJsonObjectRequestResponse(jsonObject.toString(), ProductReviewResponse.class, null);
            // The message is shown before the status is checked, so it appears for both success
            // and failure responses.
            Utils.showToast(this,response.getResponse().getMessage());

            if(response.getResponse().getStatus().equalsIgnoreCase("200")) {

                // Returns the launch intent as the result data so the caller can tell which
                // product was reviewed.
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            }
        }

    }

    @Override
    public void onFail(String requestIdentifier, VolleyError error) {

    }


    @Override
    public void onDisconnected(String requestIdentifier) {

    }

    private boolean formIsValid(){

        return false;
    }



}
