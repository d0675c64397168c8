/*
 * Dialog that asks the user for a new offer, showing the current price taken from the hosting
 * activity's intent. The send and cancel buttons forward to the activity, which must implement the
 * listener interface. The activity then reads the typed value through getNewOffer. Neither button
 * dismisses the dialog itself, so closing it is up to the listener.
 */
package com.landeto.bkie.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.landeto.bkie.R;

public class CustomDialogNewOfferFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Assigned in onCreateView, so getNewOffer only works after the view has been created.
     */
    private EditText offerInput;

    /**
     * The hosting activity, set in onAttach.
     */
    CustomDialogNewOfferListener mListener;

    public interface CustomDialogNewOfferListener {
        void onDialogCancelClick(DialogFragment dialog);

        void onDialogSendClick(DialogFragment dialog);
    }

    public CustomDialogNewOfferFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_custom_dialog_new_offer, container, false);

        TextView currentPrice = (TextView) rootView.findViewById(R.id.new_offer_custom_dialog_current_price);
        offerInput = (EditText) rootView.findViewById(R.id.new_offer_custom_dialog_input);
        Button cancelButton = (Button) rootView.findViewById(R.id.new_offer_custom_dialog_cancel_button);
        Button sendButton = (Button) rootView.findViewById(R.id.new_offer_custom_dialog_send_button);

        // Read from the activity's intent, not from fragment arguments. A missing extra is
        // concatenated as "null", and symbol "$" with amount "12" gives "$12" in the formatted
        // string.
        String amount = getActivity().getIntent().getStringExtra("com.landeto.bkie.EXTRAS_PRODUCT_PRICE_AMOUNT");
        String symbol = getActivity().getIntent().getStringExtra("com.landeto.bkie.EXTRAS_PRODUCT_PRICE_SYMBOL");

        currentPrice.setText(getString(R.string.new_offer_custom_dialog_current_price, symbol+amount));

        cancelButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);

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
        // Fails fast with a ClassCastException if the host activity does not implement the
        // listener.
        try {
            mListener = (CustomDialogNewOfferListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement CustomDialogRaceDetailListener");
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.new_offer_custom_dialog_send_button:
                // Empty input is ignored: the listener is not called and the dialog stays open.
                if(!TextUtils.isEmpty(offerInput.getText())){
                    mListener.onDialogSendClick(CustomDialogNewOfferFragment.this);
                }
                break;
            case R.id.new_offer_custom_dialog_cancel_button:
                mListener.onDialogCancelClick(CustomDialogNewOfferFragment.this);
                break;
        }
    }

    /**
     * Returns "" when the field is empty, and the typed text otherwise.
     */
    public String getNewOffer(){
        String offer = "";

        if(TextUtils.isEmpty(offerInput.getText())){
            offer = "";
        } else {
            offer = offerInput.getText().toString();
        }

        return offer;
    }

    public String getProductId(){
        return null;
    }
}
