/*
 * Base for the home list rows. It keeps the home view that rows report clicks to, the context of
 * the row view and the item last bound. setHomeViewHolder is each row's bind step, and rows that
 * call setItem there make the item readable through getItem and toString.
 */
package com.landeto.bkie.view.home.all.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.landeto.bkie.view.home.all.HomeFragmentContract;
import com.zalneto.domain.models.Item;

public abstract class HomeViewHolder extends RecyclerView.ViewHolder {

    public Context context;
    public HomeFragmentContract.View homeView;
    private Item item;

    public HomeViewHolder(View view, HomeFragmentContract.View homeView) {

        super(view);
        this.homeView = homeView;
        this.context = view.getContext();
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    @Override
    public String toString() {

        // Starts empty, so an item without a title prints as a blank title rather than "null".
        String title = "";

        if (item == null) {
            return super.toString();
        }

        if (item.getTitle() != null) {
            title = item.getTitle();
        }

        int type = item.getType();
        return super.toString() + "Type: " + type + ", title: " + title;
    }

    public abstract void setHomeViewHolder(Item item);
}
