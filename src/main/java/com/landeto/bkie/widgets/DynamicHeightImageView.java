/*
 * Network image view whose height follows its measured width times a ratio. setHeightRatio stores
 * the ratio and requests a new layout only when the value changes, and onMeasure applies it. A
 * ratio of zero or less, including the default 0.0, falls back to normal measurement.
 */
package com.landeto.bkie.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.volley.toolbox.NetworkImageView;

public class DynamicHeightImageView extends NetworkImageView {

    /** The ratio of height to width */
    private double mHeightRatio;



    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicHeightImageView(Context context) {
        super(context);
    }


    /**
     * Set the ratio of image's height to image's width.
     */
    public void setHeightRatio(double ratio) {
        // Skipping an unchanged ratio avoids a needless layout pass.
        if (ratio != mHeightRatio) {
            mHeightRatio = ratio;
            requestLayout();
        }
    }

    /** Returns the desired ratio*/
    public double getHeightRatio() {
        return mHeightRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

            if (mHeightRatio > 0.0) {
                int width = View.MeasureSpec.getSize(widthMeasureSpec);
                // The cast truncates toward zero: width 300 and ratio 0.75 give 225, and width 301
                // and ratio 0.5 give 150. The height spec is not consulted in this branch.
                int height = (int) (width * mHeightRatio);
                setMeasuredDimension(width, height);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }

    }
}
