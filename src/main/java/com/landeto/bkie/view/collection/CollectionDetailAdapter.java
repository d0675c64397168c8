/*
 * Binds a list of products to grid cells, one CollectionDetailViewHolder per row layout, and hands
 * each holder the activity's view contract. The list can be replaced wholesale or appended to, and
 * each change redraws every cell.
 */
package com.landeto.bkie.view.collection;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landeto.bkie.R;
import com.landeto.bkie.view.collection.holder.CollectionDetailViewHolder;
import com.zalneto.domain.models.Product;

import java.util.List;

public class CollectionDetailAdapter extends RecyclerView.Adapter<CollectionDetailViewHolder> {

    CollectionActivityContract.View mCollectionView;
    private List<Product> itemList;

    public CollectionDetailAdapter(CollectionActivityContract.View mCollectionView, List<Product> itemList) {
        this.itemList = itemList;
        this.mCollectionView = mCollectionView;
    }

    @Override
    public CollectionDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so the row's root layout parameters are not resolved against
        // the RecyclerView.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_collection_detail, null);
        // The holder receives the view contract so it can report back to the activity.
        CollectionDetailViewHolder rcv = new CollectionDetailViewHolder(layoutView, mCollectionView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(CollectionDetailViewHolder holder, int position) {
        holder.setCollectionDetailViewHolder(itemList.get(position));
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

    public void updateItemList(List<Product> itemList) {
        // Keeps the given list object itself, so later appends go into that same list.
        this.itemList = itemList;
        this.notifyDataSetChanged();
    }

    public void addItemList(List<Product> products) {
        // Appends in place to the list currently held, which is the one passed to the constructor
        // or to updateItemList().
        this.itemList.addAll(products);
        this.notifyDataSetChanged();
    }
}
