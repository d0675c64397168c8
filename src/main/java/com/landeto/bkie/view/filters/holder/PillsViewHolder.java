package com.landeto.bkie.view.filters.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landeto.bkie.R;
import com.landeto.bkie.view.filters.FiltersRecyclerViewAdapter;
import com.landeto.bkie.widgets.RobotoTextViewSelector;
import com.zalneto.domain.models.FilterGeneric;
import com.zalneto.domain.models.FilterValue;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Holder for filters with type PillsFilter, used in FiltersRecyclerViewAdapter
 */
public class PillsViewHolder extends FilterViewHolder implements View.OnClickListener {

    /**
     * Shows every value of the filter as a pill that can be toggled. A tap edits the selected-id
     * list in place, redraws the pills, then calls onPillsClick.
     */
    @BindView( R.id.row_filter_pills_title_text_view )
    TextView titleTextView;
    @BindView( R.id.row_filter_pills_flow_layout )
    FlowLayout flowLayout;

    public PillsViewHolder( View view, FiltersRecyclerViewAdapter.OnAdapterInteractionsListener listener ) {
        super( view, listener );
        ButterKnife.bind(this, itemView);
    }

    @Override
    public String toString() {

        return super.toString();
    }

    /**
     * Sets the data to the viewHolder from filter values
     *
     * @param abstractFilter The FilterGeneric with data
     */
    @Override
    public void setFilterViewHolder( FilterGeneric abstractFilter ) {

        setFilterGeneric(abstractFilter);
        titleTextView.setText(abstractFilter.getTitle());
        setFlowLayout(abstractFilter);

    }

    /**
     * Executes the interface method notifying the adapter that an item is clicked
     *
     * @param view View that was clicked
     */
    @Override
    public void onClick( View view ) {
        final FilterGeneric filterData = getFilterGeneric();
        // getPillView stores the FilterValue as each pill's tag.
        FilterValue filterValue = (FilterValue) view.getTag();
        List<String> selectedValues = filterData.getSelectedValues();
        boolean isRemove = false;
        // Ids are compared ignoring case, and a match is removed, so tapping a selected pill
        // deselects it. Only the first match is removed, and the loop stops right after, so
        // removing while iterating is not an issue.
        for( int i = 0; i < selectedValues.size(); i++ ) {
            String filterValueData = selectedValues.get(i);
            if (filterValueData.equalsIgnoreCase(filterValue.getId())) {
                filterData.getSelectedValues().remove(filterValueData);
                isRemove = true;
                break;
            }
        }

        switch( filterData.getSelectorType() ) {
            // UNIQUE replaces the whole selection with a fresh list holding only the new id.
            // MULTIPLE appends the id. Deselecting leaves any other selected ids as they are.
            case UNIQUE:
                if (!isRemove) {
                    filterData.setSelectedValues( new ArrayList<String>() );
                    filterData.getSelectedValues().add(filterValue.getId());
                }
                break;
            case MULTIPLE:
                if (!isRemove) {
                    filterData.getSelectedValues().add(filterValue.getId());
                }
                break;
        }
        // All pills are redrawn from the updated selection before the listener is called.
        setFlowLayout( filterData );
        if( mListener != null ) {
            mListener.onPillsClick( filterData );
        }
    }

    /**
     * Create a flow layout with the FilterGeneric values
     *
     * @param abstractFilter The FilterGeneric with values to be displayed on the view
     */
    private void setFlowLayout( FilterGeneric abstractFilter ) {

        if( abstractFilter != null && abstractFilter.getValues() != null ) {
            boolean filterSelected = abstractFilter.hasSelectedValues();
            setFilterTitleState( filterSelected, titleTextView );
            // Runs on every bind and every tap, so old pills are removed before re-adding.
            flowLayout.removeAllViews();
            for( int i = 0; i < abstractFilter.getValues().size(); i++ ) {

                FilterValue filterValue = (FilterValue) abstractFilter.getValues().get(i);
                // The selected state here uses an exact, case-sensitive contains, while onClick
                // matches ignoring case.
                View pillView = getPillView( flowLayout, filterValue,
                        getFilterGeneric().getSelectedValues().contains( filterValue.getId() ) );
                flowLayout.addView(pillView);
            }
        }
    }

    /**
     * Creates a pill view for the specified value to be used in flowLayout
     *
     * @param flowLayout The parent for the view
     * @param value The filter value shown in the pill
     * @param isSelected Boolean that indicates if the pill is selected
     *
     * @return The view for the flowLayout
     */
    private View getPillView( FlowLayout flowLayout, FilterValue value, boolean isSelected ) {

        View view;
        LayoutInflater layoutInflater = LayoutInflater.from( context );
        view = layoutInflater.inflate( R.layout.row_filter_text, flowLayout,
                false );
        RobotoTextViewSelector robotoTextViewSelector = (RobotoTextViewSelector) view;
        robotoTextViewSelector.setText(value.getTitle());
        // onClick reads this tag back to know which value was tapped.
        robotoTextViewSelector.setTag(value);
        // Raw pixels, the same as the list pills.
        robotoTextViewSelector.setPadding( 40, 10, 40, 10 );
        if( isSelected ) {
            robotoTextViewSelector.setSelectionState( true );
        } else {
            robotoTextViewSelector.setSelectionState(false);
        }
        // Each pill is its own click target; the row itself has no listener.
        robotoTextViewSelector.setOnClickListener( this );

        return robotoTextViewSelector;
    }
}
