/*
 * Asks the user to confirm deleting a buyer's product. It inflates a layout with cancel and send
 * buttons and reports each press to the host activity. onAttach casts the host to
 * CustomDialogDeleteProductBuyerListener, and onClick routes by view id to the matching callback,
 * passing this fragment so the host can act on or dismiss it. The dialog's title bar is removed.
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
import android.widget.Button;

import com.landeto.bkie.R;

public class CustomDialogDeleteProductBuyerFragment extends DialogFragment implements View.OnClickListener {

    public CustomDialogDeleteProductBuyerFragment() {
        // Required empty public constructor
    }

    public interface CustomDialogDeleteProductBuyerListener {
        void onDialogSendDeleteProductBuyerClick(DialogFragment dialog);
        void onDialogCancelProductBuyerClick(DialogFragment dialog);
    }

    CustomDialogDeleteProductBuyerListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_custom_dialog_delete_buyer_product, container, false);

        Button cancelButton = (Button) v.findViewById(R.id.custom_dialog_cancel_button);
        Button sendButton = (Button) v.findViewById(R.id.custom_dialog_send_button);

        cancelButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested on the dialog the superclass creates, before the fragment's view is set as its
        // content; a window feature request must come before the content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the listener fails here with ClassCastException
            // rather than at the first click.
            mListener = (CustomDialogDeleteProductBuyerListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement CustomDialogRaceDetailListener");
        }
    }

    @Override
    public void onClick(View v) {

        // Ids other than the two buttons fall through and do nothing.
        switch (v.getId()) {

            case R.id.custom_dialog_cancel_button:

                mListener.onDialogCancelProductBuyerClick(CustomDialogDeleteProductBuyerFragment.this);

                break;


            case R.id.custom_dialog_send_button:

                mListener.onDialogSendDeleteProductBuyerClick(CustomDialogDeleteProductBuyerFragment.this);

                break;
        }

    }

}
