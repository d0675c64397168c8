/*
 * Shows a product's photos in a swipeable pager, set up entirely from the fragment arguments read
 * in onCreateView, with an optional label tag or an expired overlay on top. The inner adapter
 * reads the fragment's image list, clickable flag and product id, so those arguments must be read
 * before the adapter builds any page. In small mode the pages are cropped images, and tapping one
 * opens a full-screen zoom pager. In large mode they are zoomable views. Page selections are
 * passed on to the host activity when it implements OnFragmentInteractionsListener.
 */
package com.landeto.bkie.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landeto.bkie.R;
import com.landeto.bkie.activities.PhotoZoomPagerActivity;
import com.landeto.bkie.view.product.ProductDetailActivity;
import com.landeto.bkie.widgets.ZoomPanImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.viewpagerindicator.CirclePageIndicator;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailPhotoFragment extends Fragment {

    List<String> images;
    String label;
    boolean itsMine = false;
    boolean itsMyProfile = false;
    /**
     * When true, tapping a photo opens the product detail screen instead of the zoom pager.
     */
    boolean clickable;
    /**
     * True means cropped, tappable thumbnails; false means zoomable full-size images.
     */
    boolean small = true;

    String productId;

    /**
     * Android recreates fragments through a public no-argument constructor, so all settings come
     * from the arguments bundle rather than from constructor parameters.
     */
    public ProductDetailPhotoFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Starting page, taken from "current_page"; it is applied only when there is more than one
        // image.
        int currentPage = 0;

        if(getArguments() != null) {
            itsMine = getArguments().getBoolean("com.landeto.bkie.ITS_MY_PRODUCT", false);
            itsMyProfile = getArguments().getBoolean("com.landeto.bkie.ITS_MY_PROFILE", false);
            productId = getArguments().getString("com.landeto.bkie.EXTRAS_PRODUCT_ID");
            images = getArguments().getStringArrayList("com.landeto.bkie.PRODUCT_DETAIL_IMAGES");
            label = getArguments().getString("com.landeto.bkie.PRODUCT_DETAIL_LABEL");
            clickable = getArguments().getBoolean("CLICKABLE", false);
            small = getArguments().getBoolean("com.landeto.bkie.VIEWPAGER_SMALL", true);
            currentPage = getArguments().getInt("current_page", 0);
        } else {
            images = new ArrayList<>();
        }

        // Pages are created with the application context, and the mode flag is passed from the
        // value just read from the arguments.
        CustomPageProductDetailPhotoAdapter customPageProductDetailPhotoAdapter = new
                CustomPageProductDetailPhotoAdapter(getActivity().getApplicationContext(), small);

        View view = inflater.inflate(R.layout.fragment_product_detail_photo,
                container, false);

        ImageView tagImageView = (ImageView) view.findViewById(R.id.row_explore_list_tag);
        View expiredShadeView = (View) view.findViewById(R.id.fragment_product_detail_expired_view_indicator);
        View expiredMarkView = (View) view.findViewById(R.id.fragment_product_detail_expired_indicator);

        // "sold", "discounted" and "hot" each show their tag drawable. "expired" hides the tag and
        // shows the shade and mark views. Any other value, or no label, leaves only the tag
        // hidden.
        if(label != null && !label.isEmpty()) {
            tagImageView.setVisibility(View.VISIBLE);
            expiredShadeView.setVisibility(View.GONE);
            expiredMarkView.setVisibility(View.GONE);
            switch(label) {
            case "sold":
                tagImageView.setBackgroundResource(R.drawable.tag_sold);
                break;
            case "expired":
                tagImageView.setVisibility(View.GONE);
                expiredShadeView.setVisibility(View.VISIBLE);
                expiredMarkView.setVisibility(View.VISIBLE);
                break;
            case "discounted":
                tagImageView.setBackgroundResource(R.drawable.tag_discounted);
                break;
            case "hot":
                tagImageView.setBackgroundResource(R.drawable.tag_hot);
                break;
            default:
                tagImageView.setVisibility(View.GONE);
                break;
            }
        } else {
            tagImageView.setVisibility(View.GONE);
        }

        ViewPager viewPager = (ViewPager) view
                .findViewById(R.id.fragment_product_detail_photo_container);
        viewPager.setAdapter(customPageProductDetailPhotoAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The host activity is checked on each selection, so hosts that do not implement
                // the listener are skipped.
                if(getActivity() instanceof OnFragmentInteractionsListener) {
                    OnFragmentInteractionsListener listener = (OnFragmentInteractionsListener) getActivity();
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // With one image there is nothing to swipe, so neither the dot indicator nor the start
        // page is set. For example, 3 images with current_page 2 open on the third photo with
        // three dots.
        if (images.size() > 1) {
            viewPager.setCurrentItem(currentPage);
            CirclePageIndicator circlePageIndicator = (CirclePageIndicator) view.findViewById(R.id.fragment_product_detail_photo_page_indicator);
            circlePageIndicator.setViewPager(viewPager);
        }

        return view;
    }

    /**
     * Non-static, so it reads the enclosing fragment's images, clickable and productId fields
     * directly.
     */
    private final class CustomPageProductDetailPhotoAdapter extends PagerAdapter implements View.OnClickListener {

        Context context;
        private DisplayImageOptions mLoaderOptions;
        private boolean small;

        public CustomPageProductDetailPhotoAdapter(Context context, boolean small) {
            this.context = context;
            this.small = small;
            // Images are cached in memory and on disk, and EXIF orientation is applied so rotated
            // photos display upright.
            mLoaderOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View v, Object o) {
            // Each page's view is also its key object, as returned by instantiateItem.
            return v.equals(o);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            final ImageView imageView;

            // Small pages fill their frame with a centre crop; large pages use a zoom-and-pan view
            // that starts fitted to the screen.
            if(small){
                imageView = new ImageView(context, null);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setOnClickListener(this);
            }else{
                imageView = new ZoomPanImageView(context, null);
                ((ZoomPanImageView)imageView).setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                imageView.setOnClickListener(this);
            }
            final ImageView image = imageView;
            ImageLoader.getInstance().displayImage(images.get(position),
                    imageView, mLoaderOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // Sets the decoded bitmap on the captured view when loading finishes.
                    image.setImageBitmap(loadedImage);
                }

            });

            // The page must be added to the container before it is returned, or the pager shows
            // nothing.
            container.addView(imageView);

            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes a page when the pager discards it; the image loader may still reuse the
            // cached bitmap.
            container.removeView((View) object);
        }

        @Override
        public void onClick(View v) {
            // The clickable flag takes priority over the mode. In large mode a tap on a
            // non-clickable pager does nothing, so it does not conflict with zoom gestures.
            if(clickable) {
                ProductDetailActivity.start(getActivity(), productId);
            } else {
                if(small) {
                    Intent intent = new Intent(getActivity(), PhotoZoomPagerActivity.class);
                    // The full image list is passed so the zoom pager can show every photo, not
                    // just the one tapped.
                    intent.putStringArrayListExtra("com.landeto.bkie.VIEWPAGER_IMAGE_LIST", (ArrayList<String>) images);
                    getActivity().startActivity(intent);
                }
            }
        }

    }

    /**
     * Implemented by host activities that want to know which photo index is showing.
     */
    public interface OnFragmentInteractionsListener {
        public void onPageSelected(int position);
    }

}
