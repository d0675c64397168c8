/*
 * Shows a title-less dialog with the app name as heading, a fixed reminder text from resources and
 * a single OK button. The OK click is passed to the host activity, which must implement
 * CustomDialogHelpOptionListener because onAttach casts it, and the host receives the dialog
 * instance with the call.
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
import android.widget.TextView;

import com.landeto.bkie.R;

public class CustomDialogHelpOptionFragment extends DialogFragment implements View.OnClickListener {

    public interface CustomDialogHelpOptionListener {

        public void onDialogOkClick(DialogFragment dialog);
    }

    CustomDialogHelpOptionListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_custom_dialog_help_option, container, false); {

            Button okButton = (Button) v.findViewById(R.id.custom_dialog_help_option_ok_bt);
            TextView title = (TextView) v.findViewById(R.id.custom_dialog_help_option_title_tv);
            // Both texts come from the activity's resources, so the view has to be built while the
            // fragment is attached.
            title.setText(getActivity().getString(R.string.app_name));

            TextView description = (TextView) v.findViewById(R.id.custom_dialog_help_option_description_tv);
            description.setText(getActivity().getString(R.string.remember_help_option));

            okButton.setOnClickListener(this);
        }
        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog d = super.onCreateDialog(savedInstanceState);
        // The layout supplies its own title view; requestWindowFeature has to run before the
        // dialog's content is set, which onCreateDialog guarantees.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return d;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the CustomDialogHelpOptionListener so we can send events to the host
            mListener = (CustomDialogHelpOptionListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement CustomDialogHelpOptionListener");
        }
    }

    @Override
    public void onClick(View v) {

        // Only the OK button is handled; any other id is ignored.
        switch (v.getId()) {

            case R.id.custom_dialog_help_option_ok_bt: {
                // mListener is set in onAttach and never cleared, so it still refers to the host
                // at click time.
                mListener.onDialogOkClick(this);
                break;
            }
        }
    }
}
