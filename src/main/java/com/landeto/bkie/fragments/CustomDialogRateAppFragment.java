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
import android.widget.TextView;

import com.landeto.bkie.R;

/**
 * Rate-app prompt with two buttons. Both clicks go to the host activity, which decides whether and
 * when to dismiss the dialog.
 */
public class CustomDialogRateAppFragment extends DialogFragment implements View.OnClickListener {

    // Use this instance of the interface to deliver action events
    CustomDialogRateAppListener mListener;

    // The activity that creates an instance of this dialog fragment must
    // implement this interface in order to receive event callbacks.
    // Each method passes the DialogFragment in case the host needs to query it.
    public interface CustomDialogRateAppListener {
        public void onDialogRateClick(DialogFragment dialog);
        public void onDialogRateCancelClick(DialogFragment dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Passing false keeps the view unattached, because DialogFragment adds the returned view
        // to the dialog itself.
        View root = inflater.inflate(R.layout.fragment_custom_dialog_rate_app, container, false);

        Button button_cancel_rate_app = (Button)root.findViewById(R.id.custom_dialog_rate_app_cancel_bt);
        Button button_rate_app = (Button)root.findViewById(R.id.custom_dialog_rate_app_login_bt);
        TextView title = (TextView)root.findViewById(R.id.custom_dialog_rate_app_title_tv);
        // getActivity() is non-null here because onCreateView runs after onAttach.
        title.setText(getActivity().getString(R.string.do_you_like_bkie));
        TextView description = (TextView)root.findViewById(R.id.custom_dialog_rate_app_description_tv);
        description.setText(getActivity().getString(R.string.give_us_five_stars));

        button_cancel_rate_app.setOnClickListener(this);
        button_rate_app.setOnClickListener(this);

        return root;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // A window feature must be requested before the dialog gets its content, and
        // DialogFragment sets that content only after onCreateDialog returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    // Override the Fragment.onAttach() method to instantiate the CustomDialogRateAppListener
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the CustomDialogRateAppListener so we can send events to the host
            mListener = (CustomDialogRateAppListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement CustomDialogRateAppListener");
        }
    }

    @Override
    public void onClick(View v) {

        // Both buttons share this listener, so the view id selects the callback. Any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.custom_dialog_rate_app_cancel_bt:
                // mListener is set in onAttach, so a click assumes the host implements the
                // interface.
                mListener.onDialogRateCancelClick(this);
                break;
            case R.id.custom_dialog_rate_app_login_bt:
                mListener.onDialogRateClick(this);
                break;
        }
    }

}
