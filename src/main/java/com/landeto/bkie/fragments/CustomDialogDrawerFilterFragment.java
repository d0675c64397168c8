/*
 * Shows a dialog of pill-shaped text views, one per FilterParent passed in the arguments, laid out
 * in a FlowLayout. newInstance stores the list as a serializable argument, and onCreateView reads
 * it back and builds the pills through setupView and getPillView, each pill carrying its
 * FilterParent as its view tag. A pill click marks the matching pill selected and then reports the
 * filter to the host, while the exit button reports onExitClicked. The host must implement
 * DrawerFilterListener, since onAttach casts the context to it; onDetach clears the reference, so
 * every callback checks for null first.
 */
package com.landeto.bkie.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landeto.bkie.R;
import com.landeto.bkie.widgets.RobotoTextViewSelector;
import com.zalneto.domain.models.FilterParent;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Dialog fragment that lets the user pick one of the selectable filters
 */
public class CustomDialogDrawerFilterFragment extends DialogFragment {

    public static final String ARG_SELECTED_FILTER = "selected_filter";
    public static final String ARG_FILTERS = "selectable_filters";
    private DrawerFilterListener mListener;

    public interface DrawerFilterListener {
        void onFilterSelected(FilterParent filterParent);

        void onExitClicked();
    }

    /**
     * The list goes in as a serializable argument so a recreated fragment gets the same filters;
     * ArrayList is used because Bundle.putSerializable needs a Serializable type, which List
     * itself is not.
     */
    public static CustomDialogDrawerFilterFragment newInstance(ArrayList<FilterParent> filters) {
        CustomDialogDrawerFilterFragment fragment = new CustomDialogDrawerFilterFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_FILTERS, filters);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_custom_dialog_drawer_filters, container, false); {

            final FlowLayout filtersGroup = (FlowLayout) v.findViewById(R.id.fcd_home_drawer_filter_list);
            // Precondition: the fragment must be built through newInstance, otherwise
            // getArguments() is null here; the unchecked cast matches what newInstance stored.
            ArrayList<FilterParent> filters = (ArrayList<FilterParent>) getArguments().getSerializable(ARG_FILTERS);

            setupView(filtersGroup, filters);

            v.findViewById(R.id.fcd_home_drawer_filters_exit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onExitClicked();
                    }
                }
            });
        }

        return v;
    }

    private void setupView(final FlowLayout filtersGroup, ArrayList<FilterParent> selectableFilters) {
        // Clearing first keeps exactly one pill per filter if this runs again on the same layout,
        // and keeps every child a pill, which setSelectedFilterView relies on when it casts
        // children.
        filtersGroup.removeAllViews();
        View.OnClickListener selectFilterListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The tag set in getPillView links the tapped pill back to its FilterParent.
                FilterParent selectedFilter = (FilterParent) view.getTag();
                // The pills are updated before the host hears about the choice.
                setSelectedFilterView(filtersGroup, selectedFilter);
                if (mListener != null) {
                    mListener.onFilterSelected(selectedFilter);
                }
            }
        };
        // A null list leaves the layout empty instead of failing.
        if (selectableFilters != null) {
            for (FilterParent filter : selectableFilters) {
                View currentCity = getPillView(filtersGroup, filter, selectFilterListener);
                filtersGroup.addView(currentCity);
            }
        }

    }

    private View getPillView(FlowLayout filtersGroup, FilterParent filter, View.OnClickListener selectFilterListener) {
        View view;
        RobotoTextViewSelector menuButton;

        view = LayoutInflater.from(getContext()).inflate(R.layout.row_filter_text, filtersGroup, false);
        menuButton = (RobotoTextViewSelector) view;
        menuButton.setText(filter.getTitle());
        // setTextSize(float) takes scaled pixels, while setPadding below takes raw pixels, so the
        // padding does not scale with screen density.
        menuButton.setTextSize(15);
        // A typeface is loaded from the asset path held in the string resource once for every
        // pill.
        menuButton.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.regular)));
        menuButton.setOnClickListener(selectFilterListener);
        menuButton.setPadding(40, 10, 40, 10);
        menuButton.setTag(filter);
        // Every pill starts unselected; only a click changes that.
        menuButton.setSelectionState(false);

        return view;
    }

    public void setSelectedFilterView(FlowLayout filtersGroup, FilterParent selectedFilter) {
        // Matches by displayed text, so every pill whose text equals the selected title is marked;
        // e.g. two filters both titled "Madrid" would both show as selected, and all other pills
        // are cleared.
        for (int i = 0; i < filtersGroup.getChildCount(); i++) {
            RobotoTextViewSelector filterView = (RobotoTextViewSelector) filtersGroup.getChildAt(i);
            boolean isFilterSelected = filterView.getText().toString().equals(selectedFilter.getTitle());
            if (isFilterSelected) {
                filterView.setSelectionState(true);
            } else {
                filterView.setSelectionState(false);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the DrawerFilterListener so we can send events to the host
            mListener = (DrawerFilterListener) context;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(context.toString()
                    + " must implement DrawerFilterListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference here keeps the click handlers from calling a detached
        // activity.
        mListener = null;

    }
}
