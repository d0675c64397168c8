/*
 * Lets a newly signed-up user pick a profile photo and upload it, or go on to the main screen
 * without one. onCreate builds the view, runs the injection and asks the presenter for the stored
 * user, who comes back through setUploadPhotoView. A tap on the image or the choose button opens
 * CustomDialogActivity for a result, and onActivityResult keeps the returned path only if it
 * decodes to a bitmap. Continue sends that path as a multipart upload answered in onSuccess, which
 * copies the new photo link into the stored user, saves it and leaves for the main screen.
 */
package com.landeto.bkie.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.landeto.bkie.R;
import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.models.UserResponse;
import com.landeto.bkie.view.base.activity.BaseActivity;
import com.landeto.bkie.view.profile.edit.photo.DaggerUploadPhotoActivityComponent;
import com.landeto.bkie.view.profile.edit.photo.UploadPhotoActivityContract;
import com.landeto.bkie.view.profile.edit.photo.UploadPhotoActivityModule;
import com.zalneto.domain.models.User;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * First step after sign-up: the new user picks a profile photo (camera or gallery through
 * CustomDialogActivity), which is uploaded as the user's photo, or skips it. Both end in the main
 * screen.
 */
public class UploadPhotoActivity extends BaseActivity implements UploadPhotoActivityContract.View,
        View.OnClickListener, ConnectionUtils.ConnectionCallbacks {

    /**
     * Filled by initializeInjection, so it stays null until onCreate has run that step.
     */
    @Inject UploadPhotoActivityContract.UserActionListener presenter;

    private ImageView photoImageView;
    private TextView nameTextView;
    /**
     * The stored user as the presenter returned it, possibly null; onSuccess only updates and
     * saves it when it is not null.
     */
    private User user;
    /**
     * Stays null until a picked image decodes, and that is how Continue tells an upload from a
     * plain move on.
     */
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_photo);

        initView();
        setToolbarTitle(getString(R.string.upload_photo_title));
        // Must come before presenter.getLocalUser below, which would otherwise hit a null
        // presenter.
        initializeInjection();

        photoImageView = (ImageView) findViewById(R.id.upload_photo_image);
        nameTextView = (TextView) findViewById(R.id.upload_photo_name);

        photoImageView.setOnClickListener(this);
        ((Button) findViewById(R.id.upload_photo_choose_button)).setOnClickListener(this);
        ((Button) findViewById(R.id.upload_photo_continue_button)).setOnClickListener(this);
        ((Button) findViewById(R.id.upload_photo_skip_button)).setOnClickListener(this);

        presenter.getLocalUser();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.upload_photo_image:
            // Falls through, so tapping the image and the choose button both open the same photo
            // dialog.
            case R.id.upload_photo_choose_button:
                Intent intent = new Intent(this, CustomDialogActivity.class);
                intent.putExtra(CustomDialogActivity.DIALOG, CustomDialogActivity.DIALOG_PROFILE_PIC);
                startActivityForResult(intent, CustomDialogActivity.DIALOG_FOR_PHOTO);
                break;

            case R.id.upload_photo_continue_button:
                if (photoPath != null) {
                    ConnectionUtils.performMultipartRequest(getString(R.string.service_user_photo), photoPath,
                            "com.landeto.bkie.UPLOAD_PHOTO_REQUEST_IDENTIFIER", this, null);
                } else {
                    // With no photo picked, Continue acts like Skip.
                    goToMain();
                }
                break;

            case R.id.upload_photo_skip_button:
                goToMain();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled dialog, another request or an empty result leaves the current photo and
        // photoPath as they were.
        if (requestCode != CustomDialogActivity.DIALOG_FOR_PHOTO || resultCode != RESULT_OK || data == null) {
            return;
        }

        // Type 1 is a new camera capture, type 2 a picked gallery image; both are file paths.
        String path = null;
        // The default -1 matches neither type, so a missing extra leaves path null and ends in the
        // invalid-photo toast.
        int requestType = data.getIntExtra("com.landeto.bkie.PICTURE_REQUEST_TYPE", -1);
        if (requestType == 1) {
            path = data.getStringExtra("com.landeto.bkie.PICTURE_NEW_TMP_URI");
        } else if (requestType == 2) {
            path = data.getStringExtra("com.landeto.bkie.PICTURE_IMAGE_PATH");
        }

        // decodeFile gives null for a file it cannot read as an image; a failed pick then keeps
        // any earlier photoPath.
        Bitmap bitmap = path != null ? BitmapFactory.decodeFile(path) : null;
        if (bitmap != null) {
            photoPath = path;
            photoImageView.setImageBitmap(bitmap);
        } else {
            showToast(getString(R.string.upload_photo_invalid));
        }
    }

    private void goToMain() {
        Intent intent = new Intent(this, NavigationDrawerActivity.class);
        intent.putExtra("com.landeto.bkie.PRODUCTS_FIRST_REQUEST", true);
        // Clearing the task leaves the new main screen as its only activity, so Back cannot return
        // to this sign-up flow.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void setUploadPhotoView(User user) {
        this.user = user;
        if (user == null) {
            return;
        }

        nameTextView.setText(getString(R.string.upload_photo_hello, user.getFirst_name()));
        // The server photo is only loaded while no local pick exists, so a user answer that comes
        // late cannot cover the photo just chosen.
        if (user.getPhoto_url() != null && photoPath == null) {
            Glide.with(this).load(user.getPhoto_url()).into(photoImageView);
        }
    }

    @Override
    public void onSuccess(String requestTag, JSONObject response, Object data) {
        UserResponse userResponse = (UserResponse) ConnectionUtils
                .parseJsonObjectRequestResponse(response.toString(), UserResponse.class, null);

        // The stored session user keeps its token; only the new photo is taken from the answer.
        if (user != null && userResponse.getData() != null) {
            // Only the photo link comes from the upload answer; the rest of the stored user is
            // saved unchanged.
            user.setPhoto_url(userResponse.getData().getPhoto_url());
            presenter.saveUser(user);
        }

        // Runs even when the answer carries no user data or no stored user was loaded.
        goToMain();
    }

    @Override
    public void onFail(String requestTag, VolleyError volleyError) {

    }

    @Override
    public void onDisconnected(String requestTag) {

    }

    @Override
    public void initializeInjection() {
        // The component depends on the base activity's use case component, and the module takes
        // this activity as the presenter's view.
        DaggerUploadPhotoActivityComponent.builder()
                .useCaseComponent(getUseCaseComponent())
                .uploadPhotoActivityModule(new UploadPhotoActivityModule(this))
                .build()
                .inject(this);
    }
}
