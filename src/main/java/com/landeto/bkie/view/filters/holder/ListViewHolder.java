package com.landeto.bkie.view.filters.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landeto.bkie.R;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.filters.FiltersRecyclerViewAdapter;
import com.landeto.bkie.widgets.RobotoTextView;
import com.zalneto.domain.models.FilterGeneric;
import com.zalneto.domain.models.FilterValue;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Holder for filters with type ListFilter, used in FiltersRecyclerViewAdapter
 */
public class ListViewHolder extends FilterViewHolder implements View.OnClickListener {

    /**
     * This holder lists only the selected values, as pills. The pills have no click listener; a
     * tap anywhere on the row goes to onListClick.
     */
    @BindView( R.id.row_filter_pills_list_title_text_view )
    TextView    titleTextView;
    @BindView( R.id.row_filter_pills_list_flow_layout )
    FlowLayout  flowLayout;

    public ListViewHolder( View view, FiltersRecyclerViewAdapter.OnAdapterInteractionsListener listener ) {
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

        // Stored first so onClick can pass the bound filter on to the listener.
        setFilterGeneric( abstractFilter );
        titleTextView.setText( abstractFilter.getTitle() );
        setFlowLayout(abstractFilter);
        itemView.setOnClickListener( this );

    }

    /**
     * Create a flow layout with the FilterGeneric values
     *
     * @param abstractFilter The FilterGeneric with values to be displayed on the view
     */
    private void setFlowLayout( FilterGeneric abstractFilter ) {

        // Both the value list and the selected ids are needed to draw pills. If either is missing,
        // the pill area is hidden.
        if( abstractFilter != null &&
                abstractFilter.getValues() != null &&
                abstractFilter.getSelectedValues() != null ) {
            flowLayout.setVisibility( View.VISIBLE );
            boolean filterSelected = abstractFilter.hasSelectedValues();
            setFilterTitleState( filterSelected, titleTextView );
            // Cleared first because a recycled holder still holds the pills of the filter it
            // showed before.
            flowLayout.removeAllViews();
            for( int i = 0; i < abstractFilter.getSelectedValues().size(); i++ ) {

                // Each selected id is looked up again to get the title of its value.
                FilterValue filterValue =
                        abstractFilter.getFilterValueByFilterId(abstractFilter.getSelectedValues().get(i));
                // Always drawn in the selected style, since only selected values are listed here.
                View pillView = getPillView(flowLayout, filterValue.getTitle(), true);
                flowLayout.addView( pillView );
            }

        } else {
            flowLayout.setVisibility( View.GONE );
        }

    }

    /**
     * Creates a pill view with specified text and to be used in flowLayout
     *
     * @param flowLayout The parent for the view
     * @param valueText The text from the pill
     * @param isSelected Boolean that indicates if the pill is selected
     *
     * @return The view for the flowLayout
     */
    private View getPillView(FlowLayout flowLayout, String valueText,  boolean isSelected) {

        View view;
        LayoutInflater layoutInflater = LayoutInflater.from( context );
        view = layoutInflater.inflate( R.layout.row_filter_flow_text, flowLayout,
                                       false );
        RobotoTextView robotoTextView = (RobotoTextView) view;
        robotoTextView.setText(valueText);
        // Padding is in raw pixels (40 left and right, 10 top and bottom), not scaled by density.
        robotoTextView.setPadding( 40, 10, 40, 10 );
        int style = isSelected?R.style.FilterBubbleTextSelected:R.style.FilterBubbleTextUnSelected;
        Utils.setTextAppearance(robotoTextView, style, context);
        robotoTextView.setBackgroundResource(R.drawable.background_bubble_filters_selected);

        return view;
    }

    /**
     * Executes the interface method notifying the adapter that an item is clicked
     *
     * @param view View that was clicked
     */
    @Override
    public void onClick( View view ) {

        // Passes the filter from the last bind. With no listener, the tap is ignored.
        FilterGeneric filterGeneric = getFilterGeneric();

        if( mListener != null ) {
            mListener.onListClick(filterGeneric);
        }
    }
}
