/*
 * Shows the platform date picker, preset to today's date, and forwards the chosen date to the host
 * activity through CustomDialogDatePickerListener. onAttach binds the host as listener, onDateSet
 * relays the picked date, and onDetach clears the reference so a late callback is dropped.
 */
package com.landeto.bkie.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

public class CustomDialogDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public static final String ARG_DAY = "date_picker_dialog_day";
    public static final String ARG_MONTH = "date_picker_dialog_month";
    public static final String ARG_YEAR = "date_picker_dialog_year";

    DatePickerDialog mDialog;
    CustomDialogDatePickerListener mListener;

    public interface CustomDialogDatePickerListener{
        void onDateSet(int year, int month, int day);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, matching what DatePickerDialog expects.
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        mDialog = new DatePickerDialog(getActivity(), this, year, month, day);
        return mDialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        if(mListener != null)
            mListener.onDateSet(year, ++month, day);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement the picker listener or attaching throws.
            mListener = (CustomDialogDatePickerListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement CustomDialogBuySellFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
