package com.landeto.bkie.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of a tutorial card. The pager adapter zooms the card in and out while the pages scroll.
 */
public class ZoomOutLinearLayout extends LinearLayout {

    public ZoomOutLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scales the card by the same factor on both axes, around its centre.
     */
    public void setScaleBoth(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
