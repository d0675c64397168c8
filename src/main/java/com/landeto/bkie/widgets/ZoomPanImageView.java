/*
 * Zoomable, pannable image view that reports every viewport change to its base class with the
 * horizontal span moved to start at zero.
 */
package com.landeto.bkie.widgets;

import android.content.Context;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class ZoomPanImageView extends ImageViewTouch {
    public ZoomPanImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomPanImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onViewPortChanged( float left, float top, float right, float bottom ) {
        // For left 40 and right 400 this passes 0 and 360, keeping the width while top and bottom
        // pass through unchanged.
        super.onViewPortChanged( 0, top, right-left, bottom );
    }
}
