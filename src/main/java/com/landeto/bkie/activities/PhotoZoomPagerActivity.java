/*
 * Shows a full-screen image pager by hosting a ProductDetailPhotoFragment built from the image
 * list passed in the launching intent. onCreate copies that list into the fragment's arguments
 * with the small flag set to false. On recreation it also passes back the page index that was
 * saved earlier. onPageSelected, the listener callback from
 * ProductDetailPhotoFragment.OnFragmentInteractionsListener, keeps currentPage up to date, and
 * onSaveInstanceState stores that value under "current_page" so the next onCreate can restore the
 * pager position.
 */
package com.landeto.bkie.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.landeto.bkie.R;
import com.landeto.bkie.fragments.ProductDetailPhotoFragment;
import com.landeto.bkie.utils.Utils;

import java.util.ArrayList;

public class PhotoZoomPagerActivity extends BaseAppCompatActivity implements View.OnClickListener,ProductDetailPhotoFragment.OnFragmentInteractionsListener {

    /**
     * Changes only through onPageSelected; it starts at 0, so a save made before any page change
     * stores the first page.
     */
    private int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_zoom_pager);

        ProductDetailPhotoFragment viewPagerFragment = new ProductDetailPhotoFragment();
        Bundle args = new Bundle();

        ArrayList<String> locList = getIntent().getStringArrayListExtra("com.landeto.bkie.VIEWPAGER_IMAGE_LIST");
        // The fragment reads the list under a different key than the intent uses, so the list is
        // copied across under the fragment's key.
        args.putStringArrayList("com.landeto.bkie.PRODUCT_DETAIL_IMAGES", locList);
        args.putBoolean("com.landeto.bkie.VIEWPAGER_SMALL",false);

        // The page index is forwarded only when the activity is being recreated; a fresh launch
        // leaves the fragment to use its own starting page.
        if (savedInstanceState != null) {
            args.putInt("current_page",savedInstanceState.getInt("current_page", 0));
        }

        viewPagerFragment.setArguments(args);
        Utils.loadFragment(viewPagerFragment, R.id.product_detail_photo_container, this);

        Utils.setUpStatusBarWithStyle(this, R.style.Verticals_Colors_statusBar);
        // The close view is the only click source registered, so onClick finishes the activity
        // without checking which view was tapped.
        findViewById(R.id.activity_photo_zoom_pager_close).setOnClickListener(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_photo_zoom_pager, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        finish();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

            outState.putInt("current_page", currentPage);

    }

    @Override
    public void onPageSelected(int page){
        currentPage = page;

    }
}
