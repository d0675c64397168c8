/*
 * Shows one image full screen, loaded either from a local file path or from a remote URL, with a
 * caption and a time in a footer. The path extra takes precedence; a URL is loaded asynchronously
 * through Universal Image Loader while a progress bar reports percentage. Tapping the image flips
 * mVisible and plays show or hide animations on the toolbar and footer. Callers pass data through
 * the ARG_ extras keys declared at the top.
 */
package com.landeto.bkie.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.landeto.bkie.R;
import com.landeto.bkie.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ImageViewerActivity extends BkieFragmentActivity implements View.OnClickListener {

    /**
     * Intent extras keys: one of path or URL selects the source, while caption and time fill the
     * footer.
     */
    public static final String ARG_PATH = "image_path";
    public static final String ARG_URL = "image_url";
    public static final String ARG_CAPTION = "image_caption";
    public static final String ARG_TIME = "image_time";

    private View mToolbar;
    private View mFooter;

    /**
     * Starts true, so the first tap on the image plays the hide animations.
     */
    private boolean mVisible = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);

        String path = getIntent().getStringExtra(ARG_PATH);
        String url = getIntent().getStringExtra(ARG_URL);
        // A missing caption falls back to "", while the other extras come back null when absent.
        String caption = getIntent().getExtras().getString(ARG_CAPTION, "");
        String time = getIntent().getStringExtra(ARG_TIME);

        final ImageView imageView = (ImageView) findViewById(R.id.iv_image);
        // If both path and URL are null, no image is loaded and the progress bar is not shown.
        if (path != null) {
            Bitmap bm = Utils.getBitmapFromPath(path);
            imageView.setImageBitmap(bm);
        } else if (url != null) {
            final ProgressBar progressBar = (ProgressBar) findViewById(R.id.iv_progress_bar);
            progressBar.setVisibility(View.VISIBLE);

            url = url.replace("http://", "https://");
            // Downloaded images are kept in the disk cache, and EXIF orientation data is applied
            // when decoding.
            DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().
                    cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();

            ImageLoader loader = ImageLoader.getInstance();
            // The progress bar is hidden when loading completes, fails or is cancelled.
            loader.loadImage(url, null, displayImageOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    imageView.setImageBitmap(loadedImage);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    progressBar.setVisibility(View.GONE);
                }
            }, new ImageLoadingProgressListener() {
                @Override
                public void onProgressUpdate(String imageUri, View view, int current, int total) {
                    // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives
                    // 51200 / 2048 = 25, whereas 512 / 2048 * 100 would give 0.
                    progressBar.setProgress(current * 100 / total);
                }
            });
        }

        ((TextView) findViewById(R.id.iv_footer_title)).setText(caption);
        ((TextView) findViewById(R.id.iv_footer_subtitle)).setText(time);

        mToolbar = findViewById(R.id.iv_toolbar);
        mFooter = findViewById(R.id.iv_footer);

        // The toolbar back arrow behaves like the system back key.
        findViewById(R.id.iv_toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped before animating, so it always records the state the animations are
        // heading toward.
        mVisible = !mVisible;
        setVisibility(mVisible);
    }

    private void setVisibility(boolean visible) {

        // Only animations run here and the views' visibility property is never changed, so the end
        // position comes from the animation resources. setDuration overrides their timing: 500 ms
        // to show both bars, 3000 ms to hide the toolbar and 5000 ms to hide the footer.
        if (visible) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.header_show_move_down);
            animation.setDuration(500L);
            mToolbar.startAnimation(animation);

            Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.footer_show_move_up);
            animation2.setDuration(500L);
            mFooter.startAnimation(animation2);
        } else {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.header_hide_move_up);
            animation.setDuration(3000L);
            mToolbar.startAnimation(animation);

            Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.footer_hide_move_down);
            animation2.setDuration(5000L);
            mFooter.startAnimation(animation2);
        }
    }

}
