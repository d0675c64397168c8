/*
 * Shows a fast-scroller section bubble for string sections: setSection displays only the first
 * character of the section, in white on the app's primary color.
 */
package com.landeto.bkie.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.landeto.bkie.R;

import xyz.danoz.recyclerviewfastscroller.sectionindicator.title.SectionTitleIndicator;

public class ColorGroupSectionTitleIndicator extends SectionTitleIndicator<String>
{
    public ColorGroupSectionTitleIndicator(Context context) {
        super(context);
    }

    public ColorGroupSectionTitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorGroupSectionTitleIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setSection(String s) {
        // charAt(0) needs a non-empty section; for "Blue" the bubble reads "B". Both colors are
        // reapplied on every section change.
        setTitleText(s.charAt(0)+"");
        setIndicatorTextColor(Color.WHITE);
        setIndicatorBackgroundColor(getContext().getResources().getColor(R.color.primary_color));
    }
}
