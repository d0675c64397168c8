/*
 * LinearLayout that carries a string filter_id alongside its children; the id starts as null, is
 * only stored and returned, and plays no part in layout or drawing.
 */
package com.landeto.bkie.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FilterLinearLayout extends LinearLayout
{

    /**
     * Set by callers through setFilter_id; nothing in this class reads it apart from the getter.
     */
    private String filter_id;



    public FilterLinearLayout(Context context) {
        super(context);
    }

    public FilterLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public FilterLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public String getFilter_id() {
        return filter_id;
    }

    public void setFilter_id(String filter_id) {
        this.filter_id = filter_id;
    }
}
