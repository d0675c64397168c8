/*
 * Asks the user to confirm deleting a product, with cancel and send buttons whose presses go to
 * the host activity. The host is bound in onAttach as CustomDialogDeleteProductListener. onClick
 * maps each button id to onDialogCancelClick or onDialogSendDeleteClick and hands over this
 * fragment so the host can dismiss it. The title bar is dropped in onCreateDialog.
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

public class CustomDialogDeleteProductFragment extends DialogFragment implements View.OnClickListener {

    public CustomDialogDeleteProductFragment() {
        // Required empty public constructor
    }

    public interface CustomDialogDeleteProductListener {
        void onDialogSendDeleteClick(DialogFragment dialog);
        void onDialogCancelClick(DialogFragment dialog);
    }

    CustomDialogDeleteProductListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_custom_dialog_delete_product, container, false);

        // Both buttons share this fragment as click listener and are told apart by id in onClick.
        Button cancelButton = (Button) v.findViewById(R.id.custom_dialog_cancel_button);
        Button sendButton = (Button) v.findViewById(R.id.custom_dialog_send_button);

        cancelButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Works because DialogFragment sets the inflated view as content only after onCreateDialog
        // returns; window features must be requested before content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Attaching fails with ClassCastException when the activity does not implement the
            // listener.
            mListener = (CustomDialogDeleteProductListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement CustomDialogRaceDetailListener");
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.custom_dialog_cancel_button:

                mListener.onDialogCancelClick(CustomDialogDeleteProductFragment.this);

                break;


            case R.id.custom_dialog_send_button:

                mListener.onDialogSendDeleteClick(CustomDialogDeleteProductFragment.this);

                break;
        }

    }

}
