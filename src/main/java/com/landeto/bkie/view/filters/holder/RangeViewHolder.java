/*
 * Shows a numeric range filter as a seek bar whose positions count in steps, with labels for the
 * low and high amounts. setFilterViewHolder stores the filter and passes the start, end and step
 * of its first value to setRangeView. That method snaps the bounds to step multiples, sets up the
 * bar and its listener, and then moves the thumbs to any saved selection. The listener writes the
 * chosen bounds back into the filter's selected values as strings, so the filter object is the
 * state shared between the bar and later binds.
 */
package com.landeto.bkie.view.filters.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landeto.bkie.R;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.filters.FiltersRecyclerViewAdapter;
import com.landeto.bkie.widgets.RangeSeekBar;
import com.zalneto.domain.models.FilterGeneric;
import com.zalneto.domain.models.FilterRangeValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder for filters with type RangeFilter, used in FiltersRecyclerViewAdapter
 */
public class RangeViewHolder extends FilterViewHolder {

    @BindView( R.id.row_filter_range_title )
    TextView titleTextView;
    @BindView( R.id.row_filter_range_min )
    TextView minValueTextView;
    @BindView( R.id.row_filter_range_max )
    TextView maxValueTextView;
    @BindView( R.id.row_filter_range_separator )
    TextView rangeSeparatorTextView;

    public RangeViewHolder( View view, FiltersRecyclerViewAdapter.OnAdapterInteractionsListener listener ) {
        super( view, listener );

        ButterKnife.bind(this, itemView);
    }

    @Override
    public String toString() {

        return super.toString();
    }

    /**
     * Sets the data to the RangeView from filter values
     *
     * @param genericFilter The FilterGeneric with data
     */
    @Override
    public void setFilterViewHolder( FilterGeneric genericFilter ) {

        // This must run before setRangeView, which reads the selection and writes changes through
        // getFilterGeneric().
        setFilterGeneric( genericFilter );

        titleTextView.setText( genericFilter.getTitle() );

        // Only the first value is read, and it must be a FilterRangeValue; with no values, the bar
        // is left as it was.
        if( genericFilter.getValues() != null && genericFilter.getValues().size() > 0 ) {

            FilterRangeValue filterRangeValue = (FilterRangeValue) genericFilter.getValues().get(0);
            int end = filterRangeValue.getEnd();
            int start = filterRangeValue.getStart();
            int step = filterRangeValue.getStep();

            setRangeView(start, end, step, genericFilter.getSelectorType());
        }

    }

    /**
     * Uses RangeSeekBar and sets the necessary data to initialize the view
     *
     * @param start int start
     * @param end int end
     * @param step int step
     * @param selectorType  selector type
     */
    public void setRangeView( int start, int end, int step, FilterGeneric.SelectorType selectorType ) {

        // Round the end up and the start down to multiples of step
        int newD = (end % step);
        // Example with start 15, end 95 and step 10: 95 % 10 is 5, so newend is 100, and 15 % 10
        // is 5, so newSrart is 10. Step must be non-zero, because % and / by zero throw
        // ArithmeticException.
        int newend;
        int newSrart;
        if (newD == 0) {
            newend = end;
        } else {
            newD = step - newD;
            newend = end + newD;
        }
        newD = start % step;
        if (newD == 0) {
            newSrart = start;
        } else {
            newSrart = start - newD;
        }
        RangeSeekBar rangeSeekBar;

        // Single-value selectors use a separate seek bar view
        if (selectorType == FilterGeneric.SelectorType.UNIQUE) {
           rangeSeekBar =
                    (RangeSeekBar) itemView.findViewById( R.id.row_filter_range_seekbar_single );
        } else {
            rangeSeekBar =
                    (RangeSeekBar) itemView.findViewById( R.id.row_filter_range_seekbar );
        }

        // Get the highest and lowest values from the range.
        int endStep = newend / step;
        // With the example above, the bar spans positions 1 to 10, and each position is worth one
        // step.
        int startStep = newSrart / step;

        // The labels show the raw start and end, not the snapped values, until a thumb moves.
        minValueTextView.setText( String.valueOf(start) );
        maxValueTextView.setText( String.valueOf(end) );

        rangeSeekBar.setVisibility( View.VISIBLE );

        rangeSeekBar.setRangeValues( startStep, endStep );
        rangeSeekBar.setSelectedMinValue( startStep );
        rangeSeekBar.setSelectedMaxValue( endStep );


        // The listener captures step, so it turns bar positions into amounts by multiplying.
        rangeSeekBar.setOnRangeSeekBarChangeListener( new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged( RangeSeekBar<?> bar, Integer minValue,
                                                     Integer maxValue ) {

                // A selection counts only when a thumb sits away from the bar's absolute bounds;
                // with both thumbs at the ends, the selected values are cleared.
                boolean isChanged = ( minValue.intValue() != bar.getAbsoluteMinValue().intValue() ) ||
                        ( maxValue.intValue() != bar.getAbsoluteMaxValue().intValue() );

                // Manage values from the range seekbar
                if( isChanged ) {
                    List<String> range = new ArrayList<>();
                    range.add(String.valueOf(calculateRangeValue(minValue)));
                    // A max thumb at the top stores Integer.MAX_VALUE as the upper bound; with
                    // step 10 and thumbs at 3 and 10, the stored values are 30 and 2147483647.
                    String rangeValue = String.valueOf(
                            ( maxValue.intValue() >= bar.getAbsoluteMaxValue().intValue() ) ?
                                    Integer.MAX_VALUE :
                                    calculateRangeValue(maxValue) );
                    range.add(rangeValue);
                    getFilterGeneric().setSelectedValues(range);
                } else {
                    getFilterGeneric().setSelectedValues( new ArrayList<String>() );
                }
                // Change text appearance
                Utils.setTextAppearance(minValueTextView,
                        isChanged?R.style.Verticals_TextViews_filterRangeLabelSelected:R.style.Verticals_TextViews_filterRangeLabelUnselected, context);
                Utils.setTextAppearance(maxValueTextView,isChanged?R.style.Verticals_TextViews_filterRangeLabelSelected:R.style.Verticals_TextViews_filterRangeLabelUnselected, context);
                Utils.setTextAppearance(rangeSeparatorTextView,isChanged?R.style.Verticals_TextViews_filterRangeLabelSelected:R.style.Verticals_TextViews_filterRangeLabelUnselected, context);
                // Notify if the elements are selected or not
                setFilterTitleState( isChanged, titleTextView );
            }

            @Override
            public void onRangeSeekBarValuesMoving( RangeSeekBar<?> bar, Integer minValue,
                                                    Integer maxValue ) {

                // While a thumb is dragged, each label shows position times step followed by the
                // currency symbol, and the top position uses a plus sign instead, for example 30
                // and 100+.
                String min = calculateRangeValue(minValue)  + itemView.getContext().getString(R.string.currency_symbol);
                String symbol = ( bar.getAbsoluteMaxValue().intValue() == maxValue.intValue() ) ? "+" : itemView.getContext().getString(R.string.currency_symbol);
                String max = calculateRangeValue(maxValue) + symbol;
                if ("verticalMooms".equals("verticalBabu")) {
                    min = itemView.getContext().getString(R.string.currency_symbol) + calculateRangeValue(minValue) ;
                    max = symbol.equalsIgnoreCase("+") ? max : symbol + calculateRangeValue(maxValue);
                }
                minValueTextView.setText( min );
                maxValueTextView.setText(max);
            }

            // Turns a bar position back into an amount; with step 10, position 4 gives 40.
            private int calculateRangeValue(int value) {
                return value * step;
            }
        } );
        //Getting the selected values for the range seekbar
        boolean isSelected = getFilterGeneric().hasSelectedValues();
        // Saved values are amounts held as strings: one value sets only the start, and two values
        // set both; Integer.valueOf throws NumberFormatException on a non-numeric entry.
        if( getFilterGeneric().getSelectedValues().size() == 1 ) {
            start = Integer.valueOf( getFilterGeneric().getSelectedValues().get(0) );
        } else if( getFilterGeneric().getSelectedValues().size() == 2 ) {
            start = Integer.valueOf( getFilterGeneric().getSelectedValues().get(0) );
            end = Integer.valueOf( getFilterGeneric().getSelectedValues().get(1) );
        }

        // Amounts map back to positions by integer division, so saved values of 30 and 60 with
        // step 10 place the thumbs at 3 and 6.
        if( isSelected ) {
            rangeSeekBar.setSelectedMinValue( start / step );
            rangeSeekBar.setSelectedMaxValue( end / step );
        }

        // The title gets selected styling only when the filter already holds selected values.
        setFilterTitleState( isSelected, titleTextView );
    }


}
