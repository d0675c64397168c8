/*
 * Shared contract for selectable rows that expose their view and label and keep a selected flag.
 */
package com.landeto.bkie.adapters;

import android.view.View;

public abstract class RowButton {
    public abstract View getView();
    public abstract void setText(String text);
    public abstract boolean isSelected();
    public abstract void setSelected(boolean selected);
}
