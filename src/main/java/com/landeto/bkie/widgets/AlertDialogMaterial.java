/*
 * Builds and immediately shows a dialog from a custom layout. The Builder gathers a context, a
 * title, text, button labels, a click listener and a row orientation. The constructor inflates
 * item_dialog_layout, fills or hides the title and text, adds one inflated button per label, then
 * sets the view and shows the dialog. Constructing the object, whether through build or directly,
 * is what shows it.
 */
package com.landeto.bkie.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landeto.bkie.R;

public class AlertDialogMaterial
{
    private OnClickListener mListener;

    private AlertDialog alertDialog;


    public AlertDialogMaterial(final Builder builder)
    {
        try
        {
            this.mListener = builder.onClickListener;
        }
        catch(ClassCastException e)
        {
            this.mListener = null;
        }


        // Assigned before the buttons are built, so their handlers, which read this field when
        // clicked, reach the dialog.
        this.alertDialog =  new AlertDialog.Builder(builder.context).create();
        LayoutInflater inflater = LayoutInflater.from(builder.context);
        View v = inflater.inflate(R.layout.item_dialog_layout, null);

        TextView title = (TextView) v.findViewById(R.id.item_dialog_layout_title);
        TextView text = (TextView) v.findViewById(R.id.item_dialog_layout_text);

        // A null title or text hides its TextView with GONE so it takes no space, while an empty
        // string still leaves an empty visible view.
        if(builder.title != null)
            title.setText(builder.title);
        else
            title.setVisibility(View.GONE);

        if(builder.text != null)
            text.setText(builder.text);
        else
            text.setVisibility(View.GONE);


        LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.item_dialog_layout_buttons_row);

        // Only 0 and 1, LinearLayout's HORIZONTAL and VERTICAL, are applied, and any other value
        // keeps the layout's own orientation. Because the Builder field defaults to 0, the row
        // becomes horizontal unless setOrientation chooses otherwise.
        if(builder.orientation == 0 || builder.orientation == 1)
            linearLayout.setOrientation(builder.orientation);

        if(builder.charSequences != null)
        {
            CharSequence[] items = builder.charSequences;
            Button button;
            int i = 0;
            for (final CharSequence item : items) {
                button =  (Button) inflater.inflate(R.layout.row_dialog_layout_button, null);

                button.setText(item);

                // A final copy of the counter is needed because the anonymous listener cannot
                // capture the changing i. For labels {"Yes","No"} the buttons report 0 and 1.
                final int position = i;

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // With a listener, the dialog stays open unless the listener closes it;
                        // without one, any button cancels it.
                        if(mListener != null)
                            mListener.onClick(alertDialog, v, position);
                        else
                            alertDialog.cancel();
                    }
                });

                linearLayout.addView(button);
                i++;
            }
        }

        this.alertDialog.setView(v);
        this.alertDialog.show();
    }

    /**
     * Setters return the builder for chaining. Only the context is required, and setItems sets the
     * labels and the listener together.
     */
    public static class Builder {
        private final Context context;

        private CharSequence[] charSequences;
        private OnClickListener onClickListener;

        private String title;
        private String text;
        private int orientation;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setItems(CharSequence[] items,final OnClickListener onClickListener)
        {
            this.charSequences = items;
            this.onClickListener = onClickListener;
            return this;
        }

        public Builder setTitle(String title)
        {
            this.title = title;
            return this;
        }

        public Builder setText(String text)
        {
            this.text = text;
            return this;
        }

        public Builder setOrientation(int orientation)
        {
            this.orientation = orientation;
            return this;
        }



        public AlertDialogMaterial build()
        {

            return new AlertDialogMaterial(this);
        }
    }



    /**
     * Receives the dialog, the clicked button and that button's zero-based index in the labels
     * array.
     */
    public interface OnClickListener
    {
        void onClick(AlertDialog alertDialog, View v, int position);
    }
}
