/*
 * Passes each scroll change of a ScrollView on to one OnScrollChangedCallback, after the
 * ScrollView has handled the change itself. Setting a callback replaces the earlier one, and null
 * stops the reports.
 */
package com.landeto.bkie.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.manuelpeinado.fadingactionbar.view.ObservableScrollable;
import com.manuelpeinado.fadingactionbar.view.OnScrollChangedCallback;

/**
 * ScrollView that tells its callback the new scroll position each time it scrolls.
 */
public class ObservableScrollView extends ScrollView implements ObservableScrollable {

    private OnScrollChangedCallback mOnScrollChangedCallback;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedCallback != null) {
            // Only l and t, the new horizontal and vertical offsets, go to the callback; the old
            // offsets are dropped.
            mOnScrollChangedCallback.onScroll(l, t);
        }
    }

    @Override
    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        mOnScrollChangedCallback = callback;
    }
}
