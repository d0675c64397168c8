/*
 * Shows a list of title and value rows built from a parcelable list in the arguments. A tap on the
 * root view finishes the host activity. The dialog has no listener interface.
 */
package com.landeto.bkie.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landeto.bkie.R;
import com.landeto.bkie.models.ProductMoreInfo;

import java.util.ArrayList;

public class CustomDialogProductMoreFragment extends DialogFragment implements View.OnClickListener {

    public CustomDialogProductMoreFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_custom_dialog_product_more,container,false);
        // The root view is the click target, so a tap on the dialog body closes the host.
        rootView.setOnClickListener(CustomDialogProductMoreFragment.this);

        // The argument must be present, since a null list makes the for-each loop below throw.
        ArrayList<ProductMoreInfo> productMoreInfos = getArguments().getParcelableArrayList("com.landeto.bkie.DIALOG_VIEW_MORE_EXTRA");

        LinearLayout list = (LinearLayout) rootView.findViewById(R.id.fragment_custom_dialog_product_more_list);
        for (ProductMoreInfo item : productMoreInfos) {
            // With a null parent, the layout_ attributes on the row's root element are not applied
            // when it is inflated.
            LinearLayout row = (LinearLayout) inflater.inflate(R.layout.row_product_more_info, null, false);
            ((TextView) row.findViewById(R.id.row_product_more_info_title)).setText(item.getTitle());
            ((TextView) row.findViewById(R.id.row_product_more_info_value)).setText(item.getValue_title());

            list.addView(row);
        }

        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The no-title feature is requested on the freshly created dialog, before any content is
        // set on it.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // No title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        // Ignores which view was clicked and finishes the host activity.
        getActivity().finish();
    }

}
