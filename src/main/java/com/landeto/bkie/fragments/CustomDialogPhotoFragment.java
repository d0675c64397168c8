/*
 * Photo source dialog with take, pick and later options. Take and pick are forwarded to the host
 * activity, which must implement the listener. Later finishes the host activity instead. Every
 * click ends by dismissing the dialog.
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

import com.landeto.bkie.R;

public class CustomDialogPhotoFragment extends DialogFragment implements View.OnClickListener {

    /**
     * The hosting activity, set in onAttach.
     */
    CustomDialogPhotoListener mListener;

    public interface CustomDialogPhotoListener {
        void onDialogPhotoTakeClick(DialogFragment dialog);
        void onDialogPhotoPickClick(DialogFragment dialog);
    }

    public CustomDialogPhotoFragment(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_custom_dialog_photo,container,false);

        LinearLayout takePhoto = (LinearLayout) rootView.findViewById(R.id.photo_custom_dialog_take);
        LinearLayout selectPhoto = (LinearLayout) rootView.findViewById(R.id.photo_custom_dialog_pick);
        LinearLayout later = (LinearLayout) rootView.findViewById(R.id.photo_custom_dialog_later);

        takePhoto.setOnClickListener(this);
        selectPhoto.setOnClickListener(this);
        later.setOnClickListener(this);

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
        try {
            // Fails fast with a ClassCastException if the host activity does not implement the
            // listener.
            mListener = (CustomDialogPhotoListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement CustomDialogPhotoListener");
        }
    }

    @Override
    public void onClick(View v) {
        // There is no default case. Any other id just falls through to dismiss.
        switch(v.getId()){
            case R.id.photo_custom_dialog_take:
                mListener.onDialogPhotoTakeClick(CustomDialogPhotoFragment.this);
                break;
            case R.id.photo_custom_dialog_pick:
                mListener.onDialogPhotoPickClick(CustomDialogPhotoFragment.this);
                break;
            case R.id.photo_custom_dialog_later:
                // Later closes the whole host activity, not only the dialog.
                getActivity().finish();
                break;
        }
        // Runs after every branch, including after the listener callbacks, so the listener cannot
        // keep this dialog open.
        dismiss();
    }
}
