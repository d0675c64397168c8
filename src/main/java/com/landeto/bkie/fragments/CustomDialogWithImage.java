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
 * Confirmation dialog with a single OK button. Its text depends on the arguments, and OK goes to
 * one of two host callbacks.
 */
public class CustomDialogWithImage extends DialogFragment implements View.OnClickListener {

    // Use this instance of the interface to deliver action events
    CustomDialogWithImageListener mListener;

    boolean shopOrderSuccessfully;

    // The activity that creates an instance of this dialog fragment must
    // implement this interface in order to receive event callbacks.
    // Each method passes the DialogFragment in case the host needs to query it.
    public interface CustomDialogWithImageListener {
        public void onDialogOkClick(DialogFragment dialog);
        public void onDialogOkClickWithListener(DialogFragment dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_custom_dialog_with_image, container, false);

        // Arguments are required here, because a null bundle fails on the next line.
        Bundle bundle = this.getArguments();
        String productTitle = bundle.getString("com.landeto.bkie.PRODUCT_TITLE");
        // Defaults to false when the key is absent.
        shopOrderSuccessfully = bundle.getBoolean("com.landeto.bkie.SHOP_ORDER_SUCCESSFULLY", false);

        // Find button OK
        Button button_ok =  (Button) root.findViewById(R.id.custom_dialog_with_image_ok_bt);
        TextView title = (TextView) root.findViewById(R.id.custom_dialog_with_image_text);

        // A product title takes precedence over the success flag for the text. If neither is
        // given, the layout's own text stays.
        if (productTitle != null) {
            title.setText(getActivity().getString(R.string.shop_detail_add_to_cart_success, productTitle));
        } else {
            if (shopOrderSuccessfully) {
                title.setText(getActivity().getString(R.string.shop_order_success));
            }
        }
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

    // Override the Fragment.onAttach() method to instantiate the CustomDialogWithImageListener
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the CustomDialogWithImageListener so we can send events to the host
            mListener = (CustomDialogWithImageListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement CustomDialogHelpOptionListener");
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.custom_dialog_with_image_ok_bt:
                // The callback depends only on the flag. If a title and the flag are both given,
                // OK still goes to the with-listener callback.
                if (shopOrderSuccessfully) {
                    mListener.onDialogOkClickWithListener(this);
                } else {
                    mListener.onDialogOkClick(this);
                }
                break;
        }
    }

}
