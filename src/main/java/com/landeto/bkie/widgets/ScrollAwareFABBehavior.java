/*
 * A floating action button behaviour for a CoordinatorLayout that hides the button when an
 * AppBarLayout scrolls partly above the window and shows it again when the bar comes back down. It
 * declares a dependency on any AppBarLayout sibling, then checks the bar's window position on
 * every change.
 */
package com.landeto.bkie.widgets;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

    /**
     * The (Context, AttributeSet) signature lets the behaviour be created from layout XML. Both
     * arguments are ignored.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {}

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionButton fab, View dependency) {

        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FloatingActionButton fab, View dependency) {

        // Holds x and y in window coordinates. Only y is used.
        int[] mLocation = new int[2];

        dependency.getLocationInWindow(mLocation);

        // y below 0 means the bar's top edge is above the window. At exactly 0 neither branch
        // runs, so the button keeps its current state.
        if (mLocation[1] < 0 && fab.getVisibility() == View.VISIBLE) {
            fab.hide();
        }
        else if (mLocation[1] > 0 && fab.getVisibility() != View.VISIBLE) {
            fab.show();
        }

        // False reports that the button's own size and position were not changed.
        return false;
    }
}
