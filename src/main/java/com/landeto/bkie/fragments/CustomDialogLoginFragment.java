/*
 * Shows a title-less login prompt whose heading and message come from the title and text fields,
 * with Cancel and Login buttons. Callers set those fields through the setters before the view is
 * built; onSaveInstanceState stores them and onCreateView reads them back first, so a recreated
 * dialog shows the same strings. Both button clicks are forwarded, with the dialog itself, to the
 * host activity, which must implement CustomDialogLoginListener since onAttach casts it.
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

public class CustomDialogLoginFragment extends DialogFragment implements View.OnClickListener {

    public interface CustomDialogLoginListener {

        public void onDialogLoginClick(DialogFragment dialog);

        public void onDialogCancelClick(DialogFragment dialog);
    }

    CustomDialogLoginListener mListener;
    /**
     * These are plain fields, not arguments. They are kept in the saved instance state and
     * restored if the fragment is recreated.
     */
    private String title;
    private String text;

    public String getTitle() {
        return title;
    }

    /**
     * Takes effect only if called before onCreateView, as the view copies the value once.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Restoring before the views are filled means the saved values win for a recreated dialog;
        // a null bundle keeps whatever the setters stored.
        if (savedInstanceState != null) {
            this.title = savedInstanceState.getString("title");
            this.text = savedInstanceState.getString("text");
        }

        View v = inflater.inflate(R.layout.fragment_custom_dialog_login, container, false); {

            Button cancelButton = (Button) v.findViewById(R.id.custom_dialog_login_cancel_bt);
            Button loginButton = (Button) v.findViewById(R.id.custom_dialog_login_login_bt);

            TextView title = (TextView) v.findViewById(R.id.custom_dialog_login_title_tv);
            // The local TextView named title shadows the field, hence this.title.
            title.setText(this.title);

            TextView description = (TextView) v.findViewById(R.id.custom_dialog_login_description_tv);
            description.setText(this.text);

            cancelButton.setOnClickListener(this);
            loginButton.setOnClickListener(this);
        }
        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("text", text);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog d = super.onCreateDialog(savedInstanceState);
        // Removes the platform title bar, leaving the layout's own title view.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return d;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the CustomDialogLoginListener so we can send events to the host
            mListener = (CustomDialogLoginListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement CustomDialogLoginListener");
        }
    }

    @Override
    public void onClick(View v) {

        // Each button maps to one listener method, and mListener is never cleared after onAttach.
        switch (v.getId()) {

            case R.id.custom_dialog_login_cancel_bt: {
                mListener.onDialogCancelClick(this);
                break;
            }

            case R.id.custom_dialog_login_login_bt: {
                mListener.onDialogLoginClick(this);
                break;
            }
        }
    }
}
