/*
 * Shows a generic input dialog whose layout resource, label texts and optional image come from the
 * arguments set by newInstance, and reports the typed text or a cancel to the host through
 * DialogSimpleInputListener. onAttach casts the host context to the listener and onDetach clears
 * it, so both click handlers check for null and do nothing while detached. The chosen layout must
 * contain dialog_ok_button and dialog_input; the cancel button and the image view are optional.
 */
package com.landeto.bkie.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeto.bkie.R;

import java.util.ArrayList;

public class CustomDialogSimpleInputFragment extends DialogFragment {

    private DialogSimpleInputListener mListener;

    public static final String INPUT_RESULT = "input_result";

    /**
     * Values are kept in order; index i fills the view whose id is named
     * dialog_input_text_holder_i, so the list must not be longer than the layout's holders.
     */
    public static CustomDialogSimpleInputFragment newInstance(int layout, @NonNull ArrayList<String> values){
        CustomDialogSimpleInputFragment fragment = new CustomDialogSimpleInputFragment();

        Bundle args = new Bundle();
        args.putInt("extras_layout", layout);
        args.putStringArrayList("extras_text_values", values);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Same as the two-argument form plus a drawable id for the optional image; the other form
     * never stores this key, which reads back as 0 and skips the image.
     */
    public static CustomDialogSimpleInputFragment newInstance(int layout, @NonNull ArrayList<String> values, int imageId){
        CustomDialogSimpleInputFragment fragment = new CustomDialogSimpleInputFragment();

        Bundle args = new Bundle();
        args.putInt("extras_layout", layout);
        args.putStringArrayList("extras_text_values", values);
        args.putInt("extras_img_drawable_id", imageId);

        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();

        // getInt returns 0 when the key is missing, which is no layout resource, so the fragment
        // has to be created through one of the newInstance methods.
        int layout = args.getInt("extras_layout");

        final View root = inflater.inflate(layout, container, false);

        root.findViewById(R.id.dialog_ok_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){

                    // The input is read at click time rather than cached, so the listener gets
                    // whatever the field holds at that moment, possibly an empty string.
                    EditText text = (EditText) root.findViewById(R.id.dialog_input);

                    mListener.onDialogOkClick(text.getText().toString());
                }
            }
        });

        View btCancel = root.findViewById(R.id.dialog_cancel_button);

        if(btCancel != null){
            btCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener != null){
                        mListener.onDialogCancelClick();
                    }
                }
            });
        }

        // Each value goes to the text view named dialog_input_text_holder_<index> in the layout
        ArrayList<String> values = args.getStringArrayList("extras_text_values");
        if(values != null){
            for(int i=0; i<values.size() ; i++){
                // getIdentifier resolves the id by name at runtime, e.g. index 0 looks up
                // dialog_input_text_holder_0; if the layout has no such view tv is null and
                // setText throws.
                TextView tv = (TextView) root.findViewById(getResources().getIdentifier("dialog_input_text_holder_" + i, "id", getActivity().getPackageName()));

                tv.setText(values.get(i));
            }
        }

        int imgResId = args.getInt("extras_img_drawable_id");
        ImageView img = (ImageView) root.findViewById(R.id.dialog_input_edit_text_image_view);
        // The image is set only when an id was passed, it resolves to a drawable and the layout
        // has the image view; otherwise the layout's own image stays.
        if(getResources() != null && imgResId != 0 && getResources().getDrawable(imgResId) != null && img != null){
            img.setImageDrawable(getResources().getDrawable(imgResId));
        }

        return root;
    }

    // The activity that creates an instance of this dialog fragment must
    // implement this interface in order to receive event callbacks.
    public interface DialogSimpleInputListener {
        public void onDialogOkClick(String text);
        public void onDialogCancelClick();
    }

    // Override the Fragment.onAttach() method to instantiate the DialogSimpleInputListener
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the DialogSimpleInputListener so we can send events to the host
            mListener = (DialogSimpleInputListener) context;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(context.toString()
                    + " must implement CustomDialogBuySellFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Clearing the listener stops callbacks into an activity this fragment has left; the null
        // checks in the click handlers rely on it.
        mListener  = null;
    }
}
