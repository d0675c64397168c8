/*
 * A text view that toggles between a selected and an unselected look each time it is clicked. Each
 * constructor registers the view as its own click listener and applies the unselected style. A
 * click flips _state and applies the matching style and background. setSelectionState sets the
 * state directly without a click.
 */
package com.landeto.bkie.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.landeto.bkie.R;
import com.landeto.bkie.utils.Utils;

public class RobotoTextViewSelector extends RobotoTextView implements View.OnClickListener {

    /**
     * False means unselected. It starts false, which matches the style applied in every
     * constructor.
     */
    protected boolean _state;

    public RobotoTextViewSelector(Context context) {
        super(context);
        // The view listens to its own clicks, so another setOnClickListener call replaces this one
        // and stops the toggling.
        setOnClickListener(this);
        setUnselectedStyle();
    }

    public RobotoTextViewSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This calls parseAttributes a second time, because the super constructor already ran it.
        parseAttributes(context, attrs);
        setOnClickListener(this);
        setUnselectedStyle();
    }

    public RobotoTextViewSelector(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(context, attrs);
        setOnClickListener(this);
        setUnselectedStyle();
    }

    @Override
    public void onClick(View v) {

        toggleState();
    }

    private void toggleState() {

        // Flips the flag before styling, so the style always reflects the new value.
        _state = !_state;

        if (_state) {
            setSelectedStyle();
        }
        else {
            setUnselectedStyle();
        }
    }

    private void setSelectedStyle() {

        // Both the text appearance and the background are changed, so the selected look replaces
        // the unselected look entirely.
        Utils.setTextAppearance(this, R.style.FilterBubbleTextSelected, getContext());

        setBackgroundResource(R.drawable.background_bubble_filters_selected);
    }

    private void setUnselectedStyle() {

        Utils.setTextAppearance(this, R.style.FilterBubbleTextUnSelected, getContext());

        setBackgroundResource(R.drawable.background_bubble_filters_unselected);
    }

    public void setSelectionState(boolean state) {

        // Applies the style even when the state is unchanged, and does not run the click path.
        _state = state;

        if (_state) {
            setSelectedStyle();
        }
        else {
            setUnselectedStyle();
        }
    }

    public boolean getSelectionState() {

        return _state;
    }
}
