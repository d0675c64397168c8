/*
 * Builds one TextView per page of a ViewPager's adapter inside a horizontally scrolling TabStrip,
 * and listens to the pager. While a page scrolls, the strip's indicator slides and blends between
 * two tabs, and the row scrolls to keep them in sight. When a page is selected, the title colours
 * and typefaces switch. Style setters store fields, and updateTabTitles applies them to whatever
 * tabs exist, including those that populateTabStrip builds later. Tab clicks work the other way
 * and set the pager's current item.
 */
package com.landeto.bkie.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tab titles for a ViewPager, one per page, with a coloured indicator under the selected
 * tab that follows the pager while it scrolls. A click on a tab moves the pager to its page. The
 * title style setters may be called before or after setViewPager.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Gives the indicator colour for the tab at a position.
     */
    public interface TabColorizer {
        /**
         * Called on every indicator draw, for the selected tab and, mid-scroll, for the next tab
         * too.
         */
        int getIndicatorColor(int position);
    }

    /**
     * How much of the previous tab stays in view after scrollToTab; converted from dp to px in the
     * constructor.
     */
    private static final int TITLE_OFFSET_DIPS = 24;
    private static final int TAB_VIEW_PADDING_DIPS = 16;
    private static final float TAB_VIEW_TEXT_SIZE_SP = 12;

    /**
     * titleOffset in pixels.
     */
    private final int titleOffset;
    private final TabStrip tabStrip;

    private ViewPager viewPager;
    private boolean distributeEvenly;
    private boolean allCaps = true;
    /**
     * Title size in sp.
     */
    private float tabTitleTextSize = TAB_VIEW_TEXT_SIZE_SP;
    private Typeface tabTitleTypeface = Typeface.DEFAULT_BOLD;
    // Null means the selected tab uses tabTitleTypeface too.
    private Typeface tabTitleSelectedTypeface;
    private int tabTitleColor = Color.GRAY;
    private int selectedTabTitleColor = Color.BLACK;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets the strip fill the whole width, which distributeEvenly needs.
        setFillViewport(true);
        titleOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);
        tabStrip = new TabStrip(context);
        // The strip is the scroll view's only child and holds all the tab views.
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        // The colorizer is kept in the strip, which draws the indicator.
        tabStrip.setTabColorizer(tabColorizer);
    }

    /**
     * When true, tabs created by setViewPager share the width equally. Call it before setViewPager.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        // Read only in populateTabStrip, so tabs that already exist keep their widths.
        this.distributeEvenly = distributeEvenly;
    }

    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
        updateTabTitles();
    }

    /**
     * Size in scaled pixels (sp).
     */
    public void setTabTitleTextSize(float size) {
        this.tabTitleTextSize = size;
        updateTabTitles();
    }

    public void setTabTitleTextTypeface(Typeface typeface) {
        this.tabTitleTypeface = typeface;
        updateTabTitles();
    }

    public void setTabTitleTextSelectedTypeface(Typeface typeface) {
        this.tabTitleSelectedTypeface = typeface;
        updateTabTitles();
    }

    public void setTabTitleColor(int color) {
        this.tabTitleColor = color;
        updateTabTitles();
    }

    public void setSelectedTabTitleColor(int color) {
        this.selectedTabTitleColor = color;
        updateTabTitles();
    }

    /**
     * Builds one tab per page of the pager's current adapter, titled with getPageTitle.
     */
    public void setViewPager(ViewPager viewPager) {
        // Old tabs are removed first, so a second call rebuilds the row instead of adding to it;
        // null leaves it empty.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null) {
            // Each non-null call adds another listener to that pager.
            viewPager.addOnPageChangeListener(new InternalViewPagerListener());
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        // Without an adapter the strip stays empty until setViewPager is called again.
        if (adapter == null) {
            return;
        }
        // One listener serves all tabs; tabs are added in page order, so a tab's index in the
        // strip is its page number.
        OnClickListener tabClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(tabStrip.indexOfChild(v));
            }
        };
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tabView = createTabView(getContext());
            tabView.setText(adapter.getPageTitle(i));
            tabView.setOnClickListener(tabClickListener);
            // Weight 1 with width 0 splits the strip's width equally; otherwise each tab is as
            // wide as its title plus padding.
            if (distributeEvenly) {
                tabStrip.addView(tabView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
            } else {
                tabStrip.addView(tabView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
        // Puts the indicator on the current page before any scroll event arrives, then styles the
        // new tabs.
        tabStrip.onViewPagerPageChanged(viewPager.getCurrentItem(), 0f);
        updateTabTitles();
    }

    private TextView createTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // 16dp on all sides, e.g. 32 px at density 2.
        int padding = (int) (TAB_VIEW_PADDING_DIPS * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    /**
     * Applies the title style to every tab; the pager's current page gets the selected colour and
     * typeface.
     */
    private void updateTabTitles() {
        // Without a pager, tab 0 counts as selected.
        int selected = viewPager != null ? viewPager.getCurrentItem() : 0;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tabView = (TextView) tabStrip.getChildAt(i);
            boolean isSelected = i == selected;
            tabView.setAllCaps(allCaps);
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTitleTextSize);
            tabView.setTextColor(isSelected ? selectedTabTitleColor : tabTitleColor);
            // When no selected typeface is set, the selected tab also gets tabTitleTypeface.
            tabView.setTypeface(isSelected && tabTitleSelectedTypeface != null ? tabTitleSelectedTypeface : tabTitleTypeface);
            tabView.setSelected(isSelected);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            // Brings the current tab into view when the layout joins a window.
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    /**
     * Scrolls so the tab at tabIndex, moved on by positionOffset pixels, shows near the left edge.
     */
    private void scrollToTab(int tabIndex, int positionOffset) {
        // Indexes without a tab, e.g. from a pager with more pages than tabs, are ignored.
        if (tabIndex < 0 || tabIndex >= tabStrip.getChildCount()) {
            return;
        }
        View selectedChild = tabStrip.getChildAt(tabIndex);
        // E.g. tab 2 with left 300 and a titleOffset of 72 px (24dp at density 3) scrolls to 228.
        // Tab 0 with no offset scrolls to 0.
        int targetScrollX = selectedChild.getLeft() + positionOffset;
        if (tabIndex > 0 || positionOffset > 0) {
            // Leaves part of the previous tab in sight.
            targetScrollX -= titleOffset;
        }
        scrollTo(targetScrollX, 0);
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        /**
         * Last state reported by the pager; read by onPageSelected.
         */
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Ignores pages that have no tab.
            if (position < 0 || position >= tabStrip.getChildCount()) {
                return;
            }
            tabStrip.onViewPagerPageChanged(position, positionOffset);
            View selectedTitle = tabStrip.getChildAt(position);
            // positionOffset is the fraction of the way to the next page; times the current tab's
            // width it gives pixels, e.g. 0.5 of a 200 px tab is 100.
            scrollToTab(position, (int) (positionOffset * selectedTitle.getWidth()));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
        }

        @Override
        public void onPageSelected(int position) {
            // While the pager is still settling, onPageScrolled moves the indicator instead.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                // When idle, the selection came without scroll events, so the indicator and row
                // move here directly.
                tabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }
            // Title styles switch on every selection, whatever the scroll state.
            updateTabTitles();
        }
    }

    /**
     * Holds the tab views and draws the indicator under the selected one. Between two pages the
     * indicator sits between their tabs, with their colours blended in the same proportion.
     */
    private static class TabStrip extends LinearLayout {
        private static final int INDICATOR_THICKNESS_DIPS = 3;
        private static final int DEFAULT_INDICATOR_COLOR = Color.WHITE;

        /**
         * Indicator height in pixels.
         */
        private final int indicatorThickness;
        private final Paint indicatorPaint = new Paint();
        private TabColorizer tabColorizer;
        /**
         * Page index and fraction toward the next page, as last reported by the pager.
         */
        private int selectedPosition;
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            // A LinearLayout skips onDraw by default; this turns drawing on so the indicator
            // appears.
            setWillNotDraw(false);
            indicatorThickness = (int) (INDICATOR_THICKNESS_DIPS * getResources().getDisplayMetrics().density);
        }

        void setTabColorizer(TabColorizer tabColorizer) {
            this.tabColorizer = tabColorizer;
            invalidate();
        }

        void onViewPagerPageChanged(int position, float positionOffset) {
            selectedPosition = position;
            selectionOffset = positionOffset;
            invalidate();
        }

        private int indicatorColor(int position) {
            return tabColorizer != null ? tabColorizer.getIndicatorColor(position) : DEFAULT_INDICATOR_COLOR;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Nothing is drawn until a tab exists at the position.
            if (selectedPosition < 0 || selectedPosition >= getChildCount()) {
                return;
            }
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = indicatorColor(selectedPosition);

            // The last tab has no next tab, so its indicator does not move.
            if (selectionOffset > 0f && selectedPosition < getChildCount() - 1) {
                View nextTitle = getChildAt(selectedPosition + 1);
                color = blendColors(indicatorColor(selectedPosition + 1), color, selectionOffset);
                // E.g. offset 0.25, current tab 0..100, next tab 100..250: left 25, right 0.25*250
                // + 0.75*100 = 137.5, truncated to 137, and the colour is 25% the next tab's.
                left = (int) (selectionOffset * nextTitle.getLeft() + (1f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTitle.getRight() + (1f - selectionOffset) * right);
            }

            indicatorPaint.setColor(color);
            // A bar indicatorThickness high along the strip's bottom edge.
            canvas.drawRect(left, getHeight() - indicatorThickness, right, getHeight(), indicatorPaint);
        }

        /**
         * Mixes two colours: ratio 1 gives color1, ratio 0 gives color2.
         */
        private static int blendColors(int color1, int color2, float ratio) {
            float inverseRatio = 1f - ratio;
            // Each channel is mixed and then truncated, e.g. ratio 0.5 with red 255 and red 0
            // gives 127.
            float a = Color.alpha(color1) * ratio + Color.alpha(color2) * inverseRatio;
            float r = Color.red(color1) * ratio + Color.red(color2) * inverseRatio;
            float g = Color.green(color1) * ratio + Color.green(color2) * inverseRatio;
            float b = Color.blue(color1) * ratio + Color.blue(color2) * inverseRatio;
            return Color.argb((int) a, (int) r, (int) g, (int) b);
        }
    }
}
