/*
 * Reusable OK/cancel dialog whose layout resource and display texts come from the arguments.
 * newInstance packs an id, the layout and a text list. onCreateView inflates that layout, wires
 * the required OK button and an optional cancel button to the attached listener, and fills text
 * views found by index name. The id is handed back in onDialogOkClick, so one host can tell
 * several of these dialogs apart.
 */
package com.landeto.bkie.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landeto.bkie.R;

import java.util.ArrayList;

public class CustomDialogOkFragment extends DialogFragment {

    public static final String ARG_ID = "arg_id";

    public static final int DIALOG_OK_PHOTO_REQUEST_PERMISSION_RATIONALE = 255;

    /**
     * Static, so every instance shares it. It holds the id of whichever instance created its
     * view last.
     */
    public static int identifier;

    DialogOkListener mListener;

    /**
     * The view parameter is a layout resource, and that layout must contain dialog_ok_button. The
     * id comes back through onDialogOkClick.
     */
    public static CustomDialogOkFragment newInstance(int id, int view, ArrayList<String> textValues) {

        CustomDialogOkFragment f = new CustomDialogOkFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_ID, id);
        args.putInt("extras_layout", view);
        args.putStringArrayList("extras_text_values", textValues);
        f.setArguments(args);

        return f;
    }

    /**
     * No ARG_ID is stored, so getInt yields 0 and an OK click reports id 0.
     */
    public static CustomDialogOkFragment newInstance(int view, ArrayList<String> textValues) {

        CustomDialogOkFragment f = new CustomDialogOkFragment();

        Bundle args = new Bundle();
        args.putInt("extras_layout", view);
        args.putStringArrayList("extras_text_values", textValues);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle args = getArguments();
        final int dialogId = args.getInt(ARG_ID);
        identifier = dialogId;
        int layout = args.getInt("extras_layout");

        // The layout must define dialog_ok_button, or the next line calls setOnClickListener on
        // null.
        View rootView = inflater.inflate(layout, container, false);

        rootView.findViewById(R.id.dialog_ok_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked for null because onDetach clears it.
                if(mListener != null) {
                    mListener.onDialogOkClick(dialogId);
                }
            }
        });
        // The cancel button is optional, and layouts without it simply offer no cancel action.
        View cancelButton = rootView.findViewById(R.id.dialog_cancel_button);
        if(cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onDialogCancelClick();
                    }
                }
            });
        }

        // Each string at index i goes into the view whose resource name is
        // "dialog_ok_text_holder_" followed by i. Two strings fill holder_0 and holder_1, so the
        // layout needs one holder per string.
        ArrayList<String> textValues = args.getStringArrayList("extras_text_values");
        if (textValues != null) {
            for (int i = 0; i < textValues.size(); i++) {
                ((TextView) rootView.findViewById(getResources().getIdentifier("dialog_ok_text_holder_" + i, "id", getActivity().getPackageName()))).setText(textValues.get(i));
            }
        }

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Fails with a ClassCastException if the host context does not implement
            // DialogOkListener.
            mListener = (DialogOkListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement CustomDialogBuySellFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so clicks arriving after detach do not reach a host that is gone.
        mListener = null;
    }

    public interface DialogOkListener {
        void onDialogOkClick(int id);
        void onDialogCancelClick();
    }
}
