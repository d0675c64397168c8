/*
 * Dialog with add to agenda and later options. Add to agenda is forwarded to the host activity,
 * which must implement the listener. Every click then finishes the host activity.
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

public class CustomDialogRaceDetailFragment extends DialogFragment implements View.OnClickListener {

    /**
     * The hosting activity, set in onAttach.
     */
    CustomDialogRaceDetailListener mListener;

    public interface CustomDialogRaceDetailListener {
        void onDialogAddToAgendaClick(DialogFragment dialog);
    }

    public CustomDialogRaceDetailFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_custom_dialog_race_detail,container,false);

        LinearLayout addToAgenda = (LinearLayout) rootView.findViewById(R.id.race_detail_custom_dialog_add_to_agenda);
        LinearLayout later = (LinearLayout) rootView.findViewById(R.id.race_detail_custom_dialog_later);

        addToAgenda.setOnClickListener(this);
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
            mListener = (CustomDialogRaceDetailListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement CustomDialogRaceDetailListener");
        }
    }

    @Override
    public void onClick(View v) {
        // Later has no case and only reaches the finish below.
        switch(v.getId()){
            case R.id.race_detail_custom_dialog_add_to_agenda:
                mListener.onDialogAddToAgendaClick(CustomDialogRaceDetailFragment.this);
                break;
        }
        // Runs after the listener call for every click, so the host activity closes whether or not
        // the entry was added.
        getActivity().finish();
    }
}
