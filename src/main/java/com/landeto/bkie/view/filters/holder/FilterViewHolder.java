package com.landeto.bkie.view.filters.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.landeto.bkie.R;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.filters.FiltersRecyclerViewAdapter;
import com.zalneto.domain.models.FilterGeneric;

/**
 * An abstract class for the holders for filters in FiltersRecyclerViewAdapter
 */
public abstract class FilterViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set by each subclass at the start of setFilterViewHolder. toString and the click handlers
     * read it, so a bind must happen before either runs.
     */
    private FilterGeneric                           filterGeneric;
    public FiltersRecyclerViewAdapter.OnAdapterInteractionsListener mListener;
    public Context context;


    public FilterViewHolder( View itemView,
                             FiltersRecyclerViewAdapter.OnAdapterInteractionsListener listener ) {
        super( itemView );
        this.mListener = listener;
        // Taken once from the row view and reused for inflating pills and applying styles.
        context = itemView.getContext();
    }

    public abstract void setFilterViewHolder( FilterGeneric abstractFilter );

    public FilterGeneric getFilterGeneric() {return filterGeneric;}

    public void setFilterGeneric( FilterGeneric filterGeneric ) {this.filterGeneric = filterGeneric;}

    @Override
    public String toString() {

        // A null title prints as empty; the filter itself must be bound.
        String title = "";
        int type = 0;
        if( filterGeneric.getTitle() != null ) {
            title = filterGeneric.getTitle();
        }
        type = filterGeneric.getType();
        return super.toString() + "Type: " + type + ", title: " + title;
    }

    /**
     * Sets the title style and point drawable according to the selection state
     *
     * @param filterSelected Boolean that indicates if the title is selected
     * @param textView The TextView to be modificated from the title
     */
    public void setFilterTitleState( boolean filterSelected, TextView textView ) {
        // A filter with a selection gets the selected style and the filled point, otherwise the
        // "off" point. The drawable goes on the left, and the zeros leave top, right and bottom
        // empty.
        int textAppearance = filterSelected?R.style.filterTitleSelected: R.style.filterTitleUnSelected;
        Utils.setTextAppearance(textView, textAppearance, context);

        int point = filterSelected?R.drawable.point:R.drawable.point_off;
        textView.setCompoundDrawablesWithIntrinsicBounds( point, 0, 0, 0 );
    }
}
