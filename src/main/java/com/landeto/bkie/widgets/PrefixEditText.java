package com.landeto.bkie.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that draws a fixed prefix (e.g. the phone country code "+34 ") before the typed text.
 * The prefix is not part of getText(); callers read it with getPrefix().
 */
public class PrefixEditText extends EditText {

    private String prefix = "";
    private int originalLeftPadding = -1;

    public PrefixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix != null ? prefix : "";
        if (originalLeftPadding == -1) {
            originalLeftPadding = getCompoundPaddingLeft();
        }
        int prefixWidth = (int) getPaint().measureText(this.prefix);
        setPadding(originalLeftPadding + prefixWidth, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        invalidate();
    }

    public String getPrefix() {
        return prefix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!prefix.isEmpty() && originalLeftPadding != -1) {
            canvas.drawText(prefix, originalLeftPadding + getScrollX(), getLineBounds(0, null), getPaint());
        }
    }
}
