/*
 * Shows a title-less dialog with a radio-style list built from ShopDropDownModel entries passed in
 * the arguments, together with an initially selected index. onCreateView inflates one row per
 * entry, tags each row container with its index and routes row clicks, plus clicks on the root
 * view, to onClick. A row click resets every radio image, marks the tapped row, stores its index
 * in selectedPosition and hands the dialog to the host, which reads the choice through
 * getSelectedPosition. The host activity must implement CustomDialogDropDownListener, as onAttach
 * casts it.
 */
package com.landeto.bkie.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landeto.bkie.R;
import com.landeto.bkie.models.ShopDropDownModel;

import java.util.ArrayList;

public class CustomDialogDropDownFragment extends DialogFragment implements View.OnClickListener {

    public static final String DIALOG_VIEW_DROPDOWN_SELECTED_VALUE = "com.landeto.bkie.DIALOG_VIEW_DROPDOWN_SELECTED_VALUE";
    /**
     * Index of the chosen row; starts from the argument and is overwritten on each row click.
     */
    int selectedPosition;
    LinearLayout linearLayout;

    public interface CustomDialogDropDownListener {

        public void onDropDownItemClick(DialogFragment dialog);
    }

    CustomDialogDropDownListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_custom_dialog_product_more, container, false); {

            // The root view shares this listener; its id is not row_container, so a click on it
            // takes the else branch of onClick.
            v.setOnClickListener(this);

            // get Dropdown values
            Bundle args = getArguments();
            // Both values come from arguments the caller must supply under these keys; the list
            // key is a literal rather than a constant.
            ArrayList<ShopDropDownModel> dropDownList = args.getParcelableArrayList("com.landeto.bkie.DIALOG_VIEW_DROPDOWN_VALUES");
            selectedPosition = args.getInt(DIALOG_VIEW_DROPDOWN_SELECTED_VALUE);

            linearLayout = (LinearLayout) v.findViewById(R.id.fragment_custom_dialog_product_more_list);

            for (int i = 0; i < dropDownList.size(); i++) {

                ShopDropDownModel dropDownModel = dropDownList.get(i);
                // With a null parent, the row root's layout attributes are not turned into layout
                // params; addView below supplies default ones.
                LinearLayout rowLayout = (LinearLayout) inflater.inflate(R.layout.row_linear_layout, null, false);
                LinearLayout rowContainer = (LinearLayout) rowLayout.findViewById(R.id.row_container);
                TextView rowTextView = (TextView) rowLayout.findViewById(R.id.row_text);
                rowTextView.setText(dropDownModel.getName());

                // Unavailable entries are struck through and dimmed but stay clickable; row 0 is
                // never marked this way.
                if (!dropDownModel.isAvailability()
                        && i != 0) {
                    ((TextView) rowLayout.findViewById(R.id.row_text)).setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    rowLayout.findViewById(R.id.row_text).setAlpha(0.5f);
                }

                // Only the initially selected row gets the on image here; the others keep the
                // layout's default image.
                if (selectedPosition == i) {
                    ImageView imageView = (ImageView) rowLayout.findViewById(R.id.row_radio_button);
                    imageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radio_button_on));
                }

                // Row 0 keeps its radio invisible, so even when it is the selected position its on
                // image is not shown.
                if (i == 0) {
                    ((ImageView) rowLayout.findViewById(R.id.row_radio_button)).setVisibility(View.INVISIBLE);
                } else {
                    ((ImageView) rowLayout.findViewById(R.id.row_radio_button)).setVisibility(View.VISIBLE);
                }

                // The tag is the row index, read back in onClick as the new selectedPosition; e.g.
                // tapping the third row stores 2.
                rowContainer.setTag(i);
                rowContainer.setOnClickListener(this);
                linearLayout.addView(rowLayout);
            }
        }
        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog d = super.onCreateDialog(savedInstanceState);

        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return d;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the CustomDialogDropDownListener so we can send events to the host
            mListener = (CustomDialogDropDownListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement CustomDialogDropDownListener");
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.row_container) {

            // All radios are reset first so that only the tapped row shows as on.
            clearSelectedValue();

            // set picture on
            selectedPosition = (int) v.getTag();
            ((ImageView) v.findViewById(R.id.row_radio_button)).setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radio_button_on));

            // The host receives the fragment itself and calls getSelectedPosition to learn which
            // row was chosen.
            mListener.onDropDownItemClick(this);
        } else {

            // Any other click reaching this listener, such as one on the root view, finishes the
            // host activity rather than only closing the dialog.
            getActivity().finish();
        }
    }

    private void clearSelectedValue() {

        // Assumes every child of the list is a row inflated in onCreateView, each holding a radio
        // image.
        int rowCount = linearLayout.getChildCount();
        for (int i = 0; i < rowCount; i++) {

            LinearLayout rowLayout = (LinearLayout) linearLayout.getChildAt(i);
            ((ImageView) rowLayout.findViewById(R.id.row_radio_button)).
                    setImageDrawable(getActivity().getResources().getDrawable(R.drawable.radio_button_off));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Changes only the stored index; the row images are not redrawn.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
