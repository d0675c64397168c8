/*
 * A home-list row with no views of its own to fill and no click handling; binding only records the
 * item through setItem.
 */
package com.landeto.bkie.view.home.all.holder;

import android.view.View;

import com.landeto.bkie.view.home.all.HomeFragmentContract;
import com.zalneto.domain.models.Item;

public class SpacerViewHolder extends HomeViewHolder {

    public SpacerViewHolder(View itemView, HomeFragmentContract.View homeView) {
        super(itemView, homeView);
    }

    @Override
    public String toString() {
        String str = super.toString();
        return str;
    }

    @Override
    public void setHomeViewHolder(Item item) {
        setItem(item);

    }
}
