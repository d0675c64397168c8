/*
 * Feeds the home RecyclerView a mixed list of Item objects, mapping each item's integer type to a
 * layout and a view-holder class, and appends one loader row after the items. getItemCount and
 * getItemViewType work together to reserve the last position for the loader, whose visibility
 * comes from the flag set by showLoading when that row is bound. Items arrive through the
 * constructor and updateItemList, both of which work on the caller's list. Sequence rows with no
 * entries are dropped as they are bound.
 */
package com.landeto.bkie.view.home.all.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landeto.bkie.R;
import com.landeto.bkie.view.home.all.HomeFragmentContract;
import com.landeto.bkie.view.home.all.holder.AdViewHolder;
import com.landeto.bkie.view.home.all.holder.BannerViewHolder;
import com.landeto.bkie.view.home.all.holder.CarouselViewHolder;
import com.landeto.bkie.view.home.all.holder.CollectionViewHolder;
import com.landeto.bkie.view.home.all.holder.HomeViewHolder;
import com.landeto.bkie.view.home.all.holder.LoaderViewHolder;
import com.landeto.bkie.view.home.all.holder.MultiProductViewHolder;
import com.landeto.bkie.view.home.all.holder.ProductViewHolder;
import com.landeto.bkie.view.home.all.holder.PromoViewHolder;
import com.landeto.bkie.view.home.all.holder.SequenceViewHolder;
import com.landeto.bkie.view.home.all.holder.SpacerViewHolder;
import com.zalneto.domain.models.Item;
import com.zalneto.domain.models.Sequence;

import java.util.List;

public class HomeRecyclerViewAdapter extends RecyclerView.Adapter<HomeViewHolder> {

    /**
     * -1 keeps the loader apart from the item types 0 to 8 used in onCreateViewHolder.
     */
    private static final int VIEWTYPE_LOADER = -1;
    HomeFragmentContract.View mHomeView;
    private List<Item> mItemList;
    protected boolean showLoader;

    /**
     * The list is not copied; with setSpacer, a type 5 item is inserted at index 0 of the caller's
     * list and renders as the spacer row.
     */
    public HomeRecyclerViewAdapter(HomeFragmentContract.View homeView, List<Item> itemList, boolean setSpacer) {
        mItemList = itemList;
        mHomeView = homeView;

        if (setSpacer) {
            Item spacer = new Item();
            spacer.setType(5);
            mItemList.add(0, spacer);
        }
    }

    /**
     * Appends to the existing list rather than replacing it, then redraws everything.
     */
    public void updateItemList(List<Item> itemList) {
        mItemList.addAll(itemList);
        notifyDataSetChanged();
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        HomeViewHolder viewHolder = null;
        View view;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Each item type number selects one layout and holder class; any other value falls through
        // and returns a null holder.
        switch (viewType) {

            case 0:
                view = inflater.inflate(R.layout.card_product, parent, false);
                viewHolder = new ProductViewHolder(view, mHomeView);
                break;

            case 1:
                view = inflater.inflate(R.layout.row_home_carousel, parent, false);
                viewHolder = new CarouselViewHolder(view, mHomeView);
                break;

            case 2:
                view = inflater.inflate(R.layout.row_home_sequence, parent, false);
                viewHolder = new SequenceViewHolder(view, mHomeView);
                break;

            case 3:
                view = inflater.inflate(R.layout.card_collection, parent, false);
                viewHolder = new CollectionViewHolder(view, mHomeView);
                break;

            case 4:
                view = inflater.inflate(R.layout.card_promo, parent, false);
                viewHolder = new PromoViewHolder(view, mHomeView);
                break;

            case 5:
                view = inflater.inflate(R.layout.row_explore_grid_spacer, parent, false);
                viewHolder = new SpacerViewHolder(view, mHomeView);
                break;

            case 6:
                view = inflater.inflate(R.layout.card_banner, parent, false);
                viewHolder = new BannerViewHolder(view, mHomeView);
                break;

            case 7:
                view = inflater.inflate(R.layout.row_home_multi_product, parent, false);
                viewHolder = new MultiProductViewHolder(view, mHomeView);
                break;

            case 8:
                view = inflater.inflate(R.layout.card_ad_unified, parent, false);
                viewHolder = new AdViewHolder(view, mHomeView);
                break;

            case VIEWTYPE_LOADER:
                view = inflater.inflate(R.layout.row_loader_item, parent, false);
                viewHolder = new LoaderViewHolder(view, mHomeView);
                break;

        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {

        // The loader row is recognized by its holder class, not by position, and has no Item to
        // bind.
        if (holder instanceof LoaderViewHolder) {
            //To set loader visibility
            ((LoaderViewHolder) holder).setupLoader(showLoader);

        } else {
            Item item = mItemList.get(position);
            // A type 2 item is taken to hold a Sequence; the cast fails for anything else.
            if (item.getType() == 2 && ((Sequence) item.getItem()).getItems().size() == 0) {
                // The list may not change while it is laid out, so the row is removed just after.
                holder.itemView.post(() -> {
                    // remove returns false if the item is already gone, so notifyItemRemoved fires
                    // at most once; position is the one captured when the row was bound.
                    if (mItemList.remove(item)) notifyItemRemoved(position);
                });
            } else {
                holder.setHomeViewHolder(item);
            }
        }
    }

    @Override
    public int getItemCount() {
        //Add plus one to get the loader counted
        return (mItemList == null || mItemList.size() == 0) ? 0 : mItemList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        //To set bottom loader cell in recyclerView
        return (position != 0 && position == getItemCount() - 1) ? VIEWTYPE_LOADER : mItemList.get(position).getType();
    }

    //To set loader visibility
    public void showLoading(boolean isLoading) {
        // Only stores the flag without notifying the adapter; the loader row picks it up the next
        // time it is bound.
        this.showLoader = isLoading;
    }
}
