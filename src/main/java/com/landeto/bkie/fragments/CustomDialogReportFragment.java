package com.landeto.bkie.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.landeto.bkie.R;

/**
 * Report confirmation dialog. Cancel and send clicks are forwarded to the host activity, which
 * handles dismissal.
 */
public class CustomDialogReportFragment extends DialogFragment implements View.OnClickListener {

    // Use this instance of the interface to deliver action events
    CustomDialogReportListener mListener;

    // The activity that creates an instance of this dialog fragment must
    // implement this interface in order to receive event callbacks.
    // Each method passes the DialogFragment in case the host needs to query it.
    public interface CustomDialogReportListener {
        public void onDialogSendReportClick(DialogFragment dialog);
        public void onDialogCancelClick(DialogFragment dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_custom_dialog_report, container, false);

        // Find button cancel and OK
        Button button_cancel =  (Button) root.findViewById(R.id.report_custom_dialog_cancel_button);
        Button button_ok =  (Button) root.findViewById(R.id.report_custom_dialog_send_button);

        button_cancel.setOnClickListener(this);
        button_ok.setOnClickListener(this);

        return root;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // This must run before the dialog gets its content, which DialogFragment sets after
        // onCreateDialog returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    // Override the Fragment.onAttach() method to instantiate the CustomDialogReportListener
    @Override
    public void onAttach(Activity activity) {
        // super runs first. A failed cast then stops attachment at once, instead of failing later
        // on the first click.
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the CustomDialogReportListener so we can send events to the host
            mListener = (CustomDialogReportListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement CustomDialogRaceDetailListener");
        }
    }

    @Override
    public void onClick(View v) {

        // One listener serves both buttons, and the view id picks the callback. Other ids do
        // nothing.
        switch (v.getId()) {
            case R.id.report_custom_dialog_cancel_button:

                // Send the negative button event back to the host activity
                mListener.onDialogCancelClick(CustomDialogReportFragment.this);
                break;
            case R.id.report_custom_dialog_send_button:

                // Inside the fragment's own onClick, this outer-class reference is the same object
                // as this.
                mListener.onDialogSendReportClick(CustomDialogReportFragment.this);
                break;
        }
    }
}
