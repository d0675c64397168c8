package com.landeto.bkie.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeto.bkie.R;

/**
 * Radio-style row with a text. A tap selects it exclusively among the rows of the same parent.
 */
public class RowRadioButton extends RowButton implements View.OnClickListener {

    private View view;
    private TextView title;
    private ImageView rb;
    private boolean selected = false;

    public RowRadioButton(Context context, Activity activity) {
        this.view = View.inflate(context, R.layout.row_radio_button, null);

        this.rb = (ImageView) this.view.findViewById(R.id.row_radio_button);
        this.title = (TextView) this.view.findViewById(R.id.row_radio_button_text_container);

        // The row is found again from its view when a sibling is tapped.
        this.view.setTag(this);
        this.view.setOnClickListener(this);
    }

    @Override
    public View getView() {
        return this.view;
    }

    @Override
    public void setText(String text) {
        this.title.setText(text);
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public void setSelected(boolean selected) {

        if (selected) {
            this.rb.setImageResource(R.drawable.radio_button_on);
        }
        else {
            this.rb.setImageResource(R.drawable.radio_button_off);
        }

        this.selected = selected;
    }

    @Override
    public void onClick(View v) {

        // Any plain ViewGroup can hold the rows: every row among its children is cleared first,
        // so this row ends up the only selected one.
        ViewGroup parent = (ViewGroup) this.view.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            Object tag = parent.getChildAt(i).getTag();
            if (tag instanceof RowButton)
                ((RowButton) tag).setSelected(false);
        }

        setSelected(true);
    }
}
