/*
 * Shows a list of filters as RecyclerView rows, picking a row layout and holder for each item from
 * its numeric type. getItemViewType reads that type from the item, onCreateViewHolder inflates the
 * matching layout and builds the holder, and onBindViewHolder gives the item at that position to
 * the holder's setFilterViewHolder. Every holder gets the same interaction listener, and the
 * search and text field holders also get the use case component. The adapter keeps the list by
 * reference, so setItemList and updateItemList change what every later count, type and bind call
 * sees.
 */
package com.landeto.bkie.view.filters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landeto.bkie.R;
import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.view.filters.holder.FilterViewHolder;
import com.landeto.bkie.view.filters.holder.ListViewHolder;
import com.landeto.bkie.view.filters.holder.PillsViewHolder;
import com.landeto.bkie.view.filters.holder.RangeViewHolder;
import com.landeto.bkie.view.filters.holder.field.SearchFieldViewHolder;
import com.landeto.bkie.view.filters.holder.field.TextFieldViewHolder;
import com.zalneto.domain.models.FilterGeneric;

import java.util.ArrayList;

/**
 * Adapter that handles different types of FilterGeneric with different interactions
 */
public class FiltersRecyclerViewAdapter extends RecyclerView.Adapter<FilterViewHolder> {

    /**
     * Callbacks the holders fire with the filter they show: pill rows call onPillsClick after
     * changing the selection, and list rows call onListClick when tapped.
     */
    public interface OnAdapterInteractionsListener {

        void onPillsClick( FilterGeneric pFilterGeneric );

        void onListClick( FilterGeneric pFilterGeneric );
    }


    private ArrayList<FilterGeneric>      mItemList;
    private OnAdapterInteractionsListener mListener;
    UseCaseComponent useCaseComponent;
    protected boolean showLoader;

    public FiltersRecyclerViewAdapter( OnAdapterInteractionsListener listener,
                                       ArrayList<FilterGeneric> pItemList,
                                       UseCaseComponent useCaseComponent ) {

        this.mItemList = pItemList;
        this.mListener = listener;
        this.useCaseComponent = useCaseComponent;
    }

    @Override
    public FilterViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {

        View                  itemView      = null;
        LayoutInflater        layoutInflater = LayoutInflater.from( parent.getContext() );
        FilterViewHolder      viewHolder    = null;
        // View types as returned by FilterGeneric.getType()
        switch( viewType ) {
            // Each case pairs one row layout with one holder; passing false for attachToRoot lets
            // RecyclerView add the row view itself.
            case 0:
                itemView = layoutInflater.inflate( R.layout.row_filter_pills, parent, false );
                viewHolder = new PillsViewHolder( itemView, mListener );
                break;
            case 1:
                itemView = layoutInflater.inflate( R.layout.row_filter_pills_list, parent, false );
                viewHolder = new ListViewHolder( itemView, mListener );
                break;
            case 2:
                itemView = layoutInflater.inflate( R.layout.row_filter_range, parent, false );
                viewHolder = new RangeViewHolder( itemView, mListener );
                break;
            case 3:
                itemView = layoutInflater.inflate(R.layout.row_filter_search, parent, false);
                viewHolder = new SearchFieldViewHolder(itemView, mListener, useCaseComponent);
                break;
            case 4:
                itemView = layoutInflater.inflate(R.layout.row_filter_text_field, parent, false);
                viewHolder = new TextFieldViewHolder(itemView, mListener, useCaseComponent);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder( FilterViewHolder holder, int position ) {

        // The holder both stores the item and redraws its views, so a recycled row shows the
        // filter for its new position.
        holder.setFilterViewHolder( mItemList.get(position) );
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, so the adapter can be built before data arrives.
        int counter = 0;
        if( mItemList != null ) {
            counter = mItemList.size();
        }

        return counter;
    }

    @Override
    public int getItemViewType( int position ) {

        return mItemList.get(position).getType();
    }

    public void setItemList( ArrayList<FilterGeneric> pItemList ) {

        mItemList = pItemList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the held list object itself, which is the list the caller passed in, then redraws
     * all rows; setItemList replaces it instead.
     */
    public void updateItemList( ArrayList<FilterGeneric> list ) {

        mItemList.addAll( list );
        notifyDataSetChanged();
    }
}
