/*
 * Shows a dialog where the user picks an instalment count from a spinner and sees the initial and
 * monthly fees of the matching plan. The plan list travels in the fragment arguments via
 * newInstance and is read back in onCreateView. Each list index maps one-to-one to a spinner
 * position, so selection events look up the plan by position. The host context must implement
 * DialogOkListener; it is held from onAttach to onDetach and is told when OK is pressed.
 */
package com.landeto.bkie.view.aplazame;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landeto.bkie.R;
import com.zalneto.domain.models.AplazameInstalment;

import java.util.ArrayList;
import java.util.List;

public class AplazameSimulatorDialogFragment extends DialogFragment implements AdapterView.OnItemSelectedListener {

    public static final String ARG_INSTALMENTS = "arg_instalments";

    @BindView(R.id.dialog_aplazame_simulator_initial_fee) TextView initialFeeTextView;
    @BindView(R.id.dialog_aplazame_simulator_monthly_fee) TextView monthlyFeeTextView;
    @BindView(R.id.dialog_aplazame_simulator_month_spinner) Spinner monthSpinner;

    DialogOkListener mListener;
    ArrayList<AplazameInstalment> aplazameInstalmentArrayList;

    /**
     * Factory to use instead of the constructor, so the instalments are kept in the arguments
     * Bundle across fragment recreation.
     */
    public static AplazameSimulatorDialogFragment newInstance(ArrayList<AplazameInstalment> instalments) {
        AplazameSimulatorDialogFragment dialogFrag = new AplazameSimulatorDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_INSTALMENTS, instalments);
        dialogFrag.setArguments(args);
        return dialogFrag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_aplazame_simulator, container, false);

        if (getArguments() != null) {
            aplazameInstalmentArrayList = (ArrayList<AplazameInstalment>) getArguments().getSerializable(ARG_INSTALMENTS);
        }

        // Must run before the view fields are touched, since they stay null until bound.
        ButterKnife.bind(this, view);
        monthSpinner.setOnItemSelectedListener(this);

        List<String> months = new ArrayList<>();

        // One label per instalment, numbered from 1: with three plans the spinner shows 1, 2 and 3
        // followed by the months string, and position 2 selects the third plan.
        for (int i = 0; i < aplazameInstalmentArrayList.size(); i++) {
            months.add((i + 1) + " " + getActivity().getString(R.string.months));
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>
                (getActivity(), android.R.layout.simple_spinner_item, months);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        monthSpinner.setAdapter(dataAdapter);

        // Default fees
        setFeesByItemSelected(0);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // Fails fast with a ClassCastException when the host does not implement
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
        // Cleared so no callback reaches a detached host; onOkButtonClick checks for null.
        mListener = null;
    }

    public interface DialogOkListener {
        void onDialogOkClick(int num);
    }

    @OnClick(R.id.dialog_aplazame_simulator_ok_button) public void onOkButtonClick() {
        if (mListener != null) {
            mListener.onDialogOkClick(0);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        setFeesByItemSelected(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Fills both fee texts from the plan at the given index, which must lie within the list. The
     * first payment gets a euro sign appended before formatting; the monthly amount is passed to
     * its format string as is.
     */
    public void setFeesByItemSelected(int position) {
        AplazameInstalment aplazameInstalment = aplazameInstalmentArrayList.get(position);

        initialFeeTextView.setText(getActivity().getString(R.string.first_payment, aplazameInstalment.getInitialAmount() + "€"));
        monthlyFeeTextView.setText(getActivity().getString(R.string.monthly_fee, aplazameInstalment.getMonthlyAmount()));
    }
}
