package com.landeto.bkie.view.home.all.holder.carousel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landeto.bkie.R;
import com.landeto.bkie.view.home.all.HomeFragmentContract;
import com.zalneto.domain.models.CarouselFilter;

import java.util.List;

/**
 * Carousel adapter for filter items: position 0 is always a spacer row and every later position
 * is a filter pill. A tap on a pill applies that filter through the home view.
 */
public class CarouselFilterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public class CarouselFilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CarouselFilter carouselFilter;
        TextView titleTextView;

        public CarouselFilterViewHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.row_carousel_filter_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (carouselFilter != null) {
                homeView.onFilterClick(carouselFilter);
            }
        }
    }

    /**
     * View type values; the two filter types are the carousel's items types.
     */
    public static final int TYPE_SPACER = 0;
    public static final int TYPE_FILTER = 1;
    public static final int TYPE_CATEGORY_FILTER = 2;

    private final List<Object> filters;
    HomeFragmentContract.View homeView;
    int itemsType;

    public CarouselFilterRecyclerViewAdapter(HomeFragmentContract.View homeView, List<Object> filters, int itemsType) {
        this.filters = filters;
        this.homeView = homeView;
        this.itemsType = itemsType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case TYPE_SPACER:
                viewHolder = new CarouselSpacerViewHolder(inflater.inflate(R.layout.row_carousel_spacer, parent, false), homeView);
                break;

            case TYPE_CATEGORY_FILTER:
                viewHolder = new CarouselFilterViewHolder(inflater.inflate(R.layout.row_carousel_category_filter, parent, false));
                break;

            default:
                viewHolder = new CarouselFilterViewHolder(inflater.inflate(R.layout.row_carousel_filter, parent, false));
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only CarouselFilter entries are bound; the spacer binds nothing.
        if (holder instanceof CarouselFilterViewHolder && filters.get(position) instanceof CarouselFilter) {
            CarouselFilterViewHolder filterHolder = (CarouselFilterViewHolder) holder;
            filterHolder.carouselFilter = (CarouselFilter) filters.get(position);
            filterHolder.titleTextView.setText(filterHolder.carouselFilter.getTitle());
        }
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 || !(filters.get(position) instanceof CarouselFilter) ? TYPE_SPACER : itemsType;
    }
}
