/*
 * Lets a user give a product a star rating and a comment, posting a ProductReviewRequest to the
 * product-review service through ConnectionUtils. onCreate reads the product and user ids from the
 * intent. When the user id is "outsider" it skips the layout and posts at once; otherwise it
 * builds the form and waits for the save menu item. Whether commentEditText is null marks which
 * flow is active, and getProductReviewModel and the connection callbacks branch on it. A response
 * whose status is "200" records a tracking event, returns RESULT_OK and finishes.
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
import com.landeto.bkie.models.BaseModelResponse;
import com.landeto.bkie.models.ProductReviewRequest;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.base.activity.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONObject;

public class RatingActivity extends BaseActivity implements ConnectionUtils.ConnectionCallbacks{
    private RatingBar ratingBar;
    /**
     * Stays null in the outsider flow because no layout is inflated there; this null is what the
     * model builder and the callbacks test.
     */
    private EditText commentEditText = null;
    private Toolbar toolbar;
    private String productId;
    private String userId;
    /**
     * Defaults to true when the extra is absent and is used only as a tracking event property.
     */
    private Boolean isCustomer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This extra must be present, since it is dereferenced right away by equalsIgnoreCase.
        userId=this.getIntent().getStringExtra("com.landeto.bkie.EXTRAS_USER_ID");
        isCustomer=this.getIntent().getBooleanExtra("com.landeto.bkie.EXTRAS_USER_IS_CUSTOMER", true);
        productId=this.getIntent().getStringExtra("com.landeto.bkie.EXTRAS_PRODUCT_ID");
        // Outsiders are rated directly with a default review, without showing the form
        if(userId.equalsIgnoreCase("outsider")){
            // setContentView never runs in this branch, so ratingBar and commentEditText both stay
            // null for the rest of the activity's life.
            performProductReview();
        }else {

            setContentView(R.layout.activity_rating);
            initView();
            setToolbarBackButton();
            setToolbarTitle(getString(R.string.title_activity_rating));

            commentEditText = (EditText) findViewById(R.id.rating_comment);


            ratingBar = (RatingBar) findViewById(R.id.rating_bar);
            LayerDrawable stars = null;
            // If the progress drawable is not a LayerDrawable, the cast throws, the error is only
            // logged, the stars keep their default colours and setup continues. Layers 0 and 1
            // (background and secondary progress) are tinted gray and layer 2 (progress) is tinted
            // with the rating colour.
            try {
                stars = (LayerDrawable) ratingBar.getProgressDrawable();

                stars.getDrawable(0).setColorFilter(getResources().getColor(R.color.gray_3), PorterDuff.Mode.SRC_ATOP);
                stars.getDrawable(1).setColorFilter(getResources().getColor(R.color.gray_3), PorterDuff.Mode.SRC_ATOP);
                stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.rating_color), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e) {
                e.printStackTrace();
            }
            setUpView();
        }
        // The screen is tracked in both flows, including the outsider one that shows no layout.
        TrackManager.screen(R.string.tracking_screen_review_buyer, this);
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

        String userFirstName, userLastName, userPhotoUrl;

        userFirstName = getIntent().getStringExtra("com.landeto.bkie.EXTRAS_USER_FIRST_NAME");
        userLastName = getIntent().getStringExtra("com.landeto.bkie.EXTRAS_USER_LAST_NAME");
        // The photo URL may be absent; the first and last names are joined with a space for the
        // heading.
        userPhotoUrl = getIntent().getStringExtra("com.landeto.bkie.EXTRAS_USER_PHOTO_URL");


        TextView userNameTextView = (TextView) findViewById(R.id.rating_experience_text);
        userNameTextView.setText(getString(R.string.rating_rate_your_experience_with, userFirstName + " " + userLastName));



        final CircleImageView ratingUserImage = (CircleImageView) findViewById(R.id.rating_user_image);


        if (userPhotoUrl != null) {

            // The image loads asynchronously, and the bitmap is set only when loading completes;
            // with no URL the view keeps its layout default.
            ImageLoader.getInstance().loadImage(userPhotoUrl, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {


                    ratingUserImage.setImageBitmap(loadedImage);
                }
            });

        }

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
            tryProductReview();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void tryProductReview(){

        // getRating returns a float, so any value below one star is rejected with a toast. For
        // example, 0.5 is rejected and 1.0 is sent.
        if(ratingBar.getRating()<1){
            Utils.showToast(getApplicationContext(),getString(R.string.missing_rating_stars));
        }else{
            performProductReview();
        }

    }


    private void performProductReview(){

        // The URL is formatted with productId, and the request identifier is what onSuccess
        // matches to route the response.
        ConnectionUtils.performRequest(getString(R.string.service_product_review, productId), getProductReviewModel(), "com.landeto.bkie.PRODUCT_REVIEW_REQUEST_IDENTIFIER", this, Request.Method.POST, null);

    }

    private ProductReviewRequest getProductReviewModel(){

        ProductReviewRequest productReviewRequest = new ProductReviewRequest();

       if(commentEditText!=null){
           productReviewRequest.setComment(commentEditText.getText().toString());
           // The int cast truncates partial stars, so 3.5 on the bar is sent as 3.
           productReviewRequest.setStars((int) ratingBar.getRating());
       }else{
           // The outsider flow has no form, so it sends an empty comment with the fixed five
           // stars.
           productReviewRequest.setComment("");
           productReviewRequest.setStars(5);
       }

        productReviewRequest.setBaseModel(this);

        return productReviewRequest;

    }



    @Override
    public void onSuccess(String requestIdentifier, JSONObject jsonObject, Object object) {
        if (requestIdentifier.equalsIgnoreCase("com.landeto.bkie.PRODUCT_REVIEW_REQUEST_IDENTIFIER")) {

            BaseModelResponse baseModelResponse = ConnectionUtils.parseJsonObjectRequestResponse(jsonObject.toString(), BaseModelResponse.class, null);
            // A toast appears only for a non-empty message, and it shows whether or not the status
            // is a success.
            if(baseModelResponse.getResponse().getMessage() != null && !baseModelResponse.getResponse().getMessage().isEmpty()){
                Utils.showToast(this,baseModelResponse.getResponse().getMessage());
            }
            // Only a body status of "200" counts as success. Any other status leaves the form
            // screen open, while the outsider flow, which has no form, closes.
            if(baseModelResponse.getResponse().getStatus().equalsIgnoreCase("200")) {

                // Outsider reviews have no rating bar and are sent with 5 stars
                float rating = ratingBar != null ? ratingBar.getRating() : 5f;
                TrackManager.event(R.string.event_marcar_como_valorado, this, "is_customer", isCustomer, "rating", String.valueOf(rating), "id_product", productId);

                // The original launch intent is returned unchanged as the result data.
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            } else if(commentEditText==null){
                finish();
            }
        }

    }

    @Override
    public void onFail(String requestIdentifier, VolleyError error) {
        // In the form flow a failure is silent and leaves the screen open for another save; the
        // outsider flow has nothing to retry, so it closes.
        if(commentEditText==null){
            this.finish();
        }
    }


    @Override
    public void onDisconnected(String requestIdentifier) {
        // The outsider flow has no form to retry from, so it closes, as in onFail.
        if(commentEditText==null){
            this.finish();
        }
    }

    private boolean formIsValid(){

        return false;
    }



}
