/*
 * Feeds a RecyclerView from a mixed list of entries. getItemViewType picks a row type for each
 * position, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only
 * product rows. Product rows get the shared home view and carousel action so that their click
 * handler can report back; spacer rows carry no data.
 */
package com.landeto.bkie.view.home.all.holder.carousel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landeto.bkie.R;
import com.landeto.bkie.view.home.all.HomeFragmentContract;
import com.landeto.bkie.view.home.all.holder.carousel.holder.CarouselProductViewHolder;
import com.zalneto.domain.models.CarouselAction;
import com.zalneto.domain.models.Product;

import java.util.List;

/**
 * Carousel adapter: position 0 is always a spacer row, as is any later position whose entry is not
 * a Product; every other position is a product row.
 */
public class CarouselProductRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holder for spacer rows; it binds nothing, because onBindViewHolder only acts on
     * CarouselProductViewHolder.
     */
    public class CarouselSpacerViewHolder extends RecyclerView.ViewHolder {
        public CarouselSpacerViewHolder(View v) {
            super(v);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    public static final int TYPE_SPACER = 0;
    public static final int TYPE_PRODUCT = 1;

    /**
     * Entries are kept as given, not copied, and the item count and each row's type are read from
     * this list each time they are asked for.
     */
    private final List<Object> products;
    HomeFragmentContract.View homeView;
    CarouselAction carouselAction;

    public CarouselProductRecyclerViewAdapter(HomeFragmentContract.View homeView, List<Object> products, CarouselAction carouselAction) {
        this.products = products;
        this.homeView = homeView;
        this.carouselAction = carouselAction;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Any view type other than TYPE_SPACER, TYPE_PRODUCT included, falls to the default branch
        // and builds a product row.
        switch (viewType) {
            default:
                View v1 = inflater.inflate(R.layout.row_carousel_product, parent, false);
                viewHolder = new CarouselProductViewHolder(v1, homeView, carouselAction);
                break;

            case TYPE_SPACER:
                View v2 = inflater.inflate(R.layout.row_carousel_spacer, parent, false);
                viewHolder = new CarouselSpacerViewHolder(v2);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CarouselProductViewHolder) {
            // The cast is guarded so a non-Product entry never reaches
            // setCarouselProductViewHoler; with getItemViewType as written, product holders only
            // land on Product entries.
            if (products.get(position) instanceof Product) {
                ((CarouselProductViewHolder) holder).setCarouselProductViewHoler((Product) products.get(position));
            }
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 and any entry that is not a Product get a spacer row.
        int type;
        // For entries [Product A, Product B, "x"], positions 0 and 2 become spacers and only
        // position 1 is a product row, so Product A is never shown.
        if (position == 0 || !(products.get(position) instanceof Product)) {
            type = TYPE_SPACER;
        } else {
            type = TYPE_PRODUCT;
        }

        return type;
    }
}
