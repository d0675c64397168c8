/*
 * Lays out RowButton views and records each RowButton in selector in insertion order, so an index
 * in selector matches the order of addButtonView calls. The selection queries read isSelected from
 * those RowButtons, not from the child views.
 */
package com.landeto.bkie.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.landeto.bkie.adapters.RowButton;

import java.util.ArrayList;
import java.util.List;

public class ButtonLinearLayout extends LinearLayout
{

    private List<RowButton> selector = new ArrayList<RowButton>();
    
    public ButtonLinearLayout(Context context) {
        super(context);
    }

    public ButtonLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public ButtonLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void addButtonView(RowButton view)
    {
        View v = view.getView();
        // Children added with plain addView are not recorded in selector, so the selection methods
        // never see them.
        super.addView(v);

        this.selector.add(view);
    }

    public List<RowButton> getSelector() {
        return selector;
    }


    /**
     * Returns every selected index in ascending order. For example, selected flags
     * [false,true,true] give [1,2], and the list is empty when nothing is selected.
     */
    public List<Integer> getSelectionsPositions()
    {
        List<Integer> list = new ArrayList<>();

        for(int i = 0; i < this.selector.size(); i++)
        {
            if(this.selector.get(i).isSelected())
                list.add(i);
        }

        return list;
    }

    /**
     * Returns the first selected index. With nothing selected, or no buttons at all, it returns 0,
     * the same value as when the first button is selected.
     */
    public int getSelection() {

        for(int i = 0; i < this.selector.size(); i++)
        {
            if(this.selector.get(i).isSelected())
                return i;
        }

        return 0;
    }
}
