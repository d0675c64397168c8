/*
 * Shows a column of radio-style role rows under a header that moves with a parallax effect, and
 * tints the status bar by scroll position. Each scroll event runs onScroll, which turns the offset
 * into a 0..1 ratio for updateStatusBarColor and passes the raw offset to updateParallaxEffect.
 * updateParallaxEffect keeps the last applied offset in mLastDampedScroll, so the header is only
 * ever moved by the change since the previous call. The check menu item opens UploadPhotoActivity;
 * cancel returns to NavigationDrawerActivity.
 */
package com.landeto.bkie.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.landeto.bkie.R;
import com.landeto.bkie.adapters.RowRadioButton;
import com.landeto.bkie.view.base.activity.BaseActivity;
import com.manuelpeinado.fadingactionbar.view.ObservableScrollable;
import com.manuelpeinado.fadingactionbar.view.OnScrollChangedCallback;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class HowDefineActivity extends BaseActivity implements OnScrollChangedCallback {

    private SystemBarTintManager mStatusBarManager;
    private View mHeader;
    LinearLayout container;
    /**
     * Both tint colours come from the same resource in onCreate, so the blend gives the same
     * colour at every ratio.
     */
    private int mInitialStatusBarColor;
    private int mFinalStatusBarColor;
    /**
     * Damped offset already applied to the header; starts at 0, which matches an unscrolled
     * header.
     */
    private int mLastDampedScroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_define);

        initView();

        // Set up back button
        setToolbarBackButton();
        setToolbarTitle(getString(R.string.how_you_define_title));

        // set default status bar color
        mStatusBarManager = new SystemBarTintManager(this);
        // Turns on the tint view so the colour set in updateStatusBarColor becomes visible.
        mStatusBarManager.setStatusBarTintEnabled(true);
        mInitialStatusBarColor = getResources().getColor(R.color.black_transparent_80);
        mFinalStatusBarColor = getResources().getColor(R.color.black_transparent_80);

        mHeader = findViewById(R.id.header);
        container = (LinearLayout) findViewById(R.id.how_define_container);
        ObservableScrollable scrollable = (ObservableScrollable) findViewById(R.id.scrollview);
        scrollable.setOnScrollChangedCallback(this);

        // Applies the starting state: scroll 0 gives ratio 0, which is the initial colour, and a
        // damped offset of 0, which leaves the header in place. This works even before layout,
        // when heights are still 0.
        onScroll(-1, 0);

        loadItems();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_how_define, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_action_check:
                startActivity(new Intent(this, UploadPhotoActivity.class));
                return true;
            case R.id.menu_action_cancel:
                Intent main_activity = new Intent(this, NavigationDrawerActivity.class);
                // CLEAR_TOP finishes any activities above an existing NavigationDrawerActivity in
                // the task, this one included, and brings it to the front.
                main_activity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(main_activity);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void loadItems() {
        // Each label becomes one row, added in array order.
        String[] items = new String[]{"Cycling PRO", "Cycling Fan", "Cycling Amateur", "Cycling Instructor", "Roadie", "Urban Biker", "Cycling Amateur", "Cycling Instructor", "Roadie", "Urban Biker"};

        for (String item : items) {
            RowRadioButton row = new RowRadioButton(getApplicationContext(), this);
            row.setText(item);
            container.addView(row.getView());
        }
    }

    @Override
    public void onScroll(int l, int scrollPosition) {
        // The fade runs over the part of the header below the toolbar. For example, header 600
        // minus toolbar 150 gives 450; scroll 225 gives ratio 0.5, and scroll 900 is clamped to
        // 450, giving ratio 1.
        int headerHeight = mHeader.getHeight() - toolbar.getHeight();
        float ratio = 0;
        // Keeps ratio at 0 when nothing is scrolled or the header is not taller than the toolbar,
        // which also avoids dividing by zero.
        if (scrollPosition > 0 && headerHeight > 0)
            ratio = (float) Math.min(Math.max(scrollPosition, 0), headerHeight) / headerHeight;
        updateStatusBarColor(ratio);
        updateParallaxEffect(scrollPosition);
    }


    private void updateStatusBarColor(float scrollRatio) {
        // Passing 1 - ratio puts the initial colour at ratio 0 and the final colour at ratio 1.
        // For example, red 0 to 200 at ratio 0.25 gives 0*0.75 + 200*0.25 = 50. Color.rgb builds
        // an opaque colour, so the alpha of the source colours is not carried over.
        int r = interpolate(Color.red(mInitialStatusBarColor), Color.red(mFinalStatusBarColor), 1 - scrollRatio);
        int g = interpolate(Color.green(mInitialStatusBarColor), Color.green(mFinalStatusBarColor), 1 - scrollRatio);
        int b = interpolate(Color.blue(mInitialStatusBarColor), Color.blue(mFinalStatusBarColor), 1 - scrollRatio);
        mStatusBarManager.setTintColor(Color.rgb(r, g, b));
    }

    private void updateParallaxEffect(int scrollPosition) {
        float damping = .5f;
        // Halves the scroll, truncating, so 301 becomes 150. With a last value of 100 and scroll
        // 300, the offset is -50 and the header moves down 50 px, so on screen it travels at half
        // the content's speed.
        int dampedScroll = (int) (scrollPosition * damping);
        int offset = mLastDampedScroll - dampedScroll;
        mHeader.offsetTopAndBottom(-offset);

        mLastDampedScroll = dampedScroll;
    }

    private int interpolate(int color1, int color2, float amount) {
        // The cast truncates toward zero, so a channel of 49.9 becomes 49.
        return (int) (color1 * amount + color2 * (1 - amount));
    }
}
