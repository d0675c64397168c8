/*
 * Action dialog for a product with make offer, open chat and later options. Make offer is shown
 * only when the arguments flag it as verifiable. Each click first calls the matching listener
 * method on the host activity, then finishes that activity.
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

public class CustomDialogProductDetailFragment extends DialogFragment implements View.OnClickListener {

    /**
     * The hosting activity, set in onAttach.
     */
    CustomDialogProductDetailListener mListener;

    public interface CustomDialogProductDetailListener {
        void onDialogMakeOfferClick(DialogFragment dialog);
        void onDialogOpenChatClick(DialogFragment dialog);
    }

    public CustomDialogProductDetailFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_custom_dialog_product_detail,container,false);

        // A missing key reads as false, which hides the make offer option.
        boolean isVerifiable = getArguments().getBoolean("com.landeto.bkie.PRODUCT_DETAIL_IS_VERIFIABLE", false);

        LinearLayout makeOffer = (LinearLayout) rootView.findViewById(R.id.product_detail_custom_dialog_make_offer);
        // The listener is set even when the option ends up hidden, since a view that is GONE
        // receives no clicks.
        makeOffer.setOnClickListener(this);
        if(isVerifiable){
            makeOffer.setVisibility(View.VISIBLE);
        } else {
            makeOffer.setVisibility(View.GONE);
        }

        LinearLayout openChat = (LinearLayout) rootView.findViewById(R.id.product_detail_custom_dialog_open_chat);
        LinearLayout later = (LinearLayout) rootView.findViewById(R.id.product_detail_custom_dialog_later);

        openChat.setOnClickListener(this);
        later.setOnClickListener(this);

        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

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
            mListener = (CustomDialogProductDetailListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement CustomDialogProductDetailListener");
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.product_detail_custom_dialog_make_offer:
                mListener.onDialogMakeOfferClick(CustomDialogProductDetailFragment.this);
                break;
            case R.id.product_detail_custom_dialog_open_chat:
                mListener.onDialogOpenChatClick(CustomDialogProductDetailFragment.this);
                break;
            // Later has no action of its own and only reaches the finish below.
            case R.id.product_detail_custom_dialog_later:
                break;
            default:
                break;

        }
        // Runs for every click after the listener call, so whatever the listener starts must not
        // depend on the host activity staying open.
        getActivity().finish();
    }

}
