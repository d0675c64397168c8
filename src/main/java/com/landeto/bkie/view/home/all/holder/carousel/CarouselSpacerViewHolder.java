/*
 * Spacer row holder for the home list that shows no content of its own; setHomeViewHolder only
 * passes the given item to the inherited setItem and changes no views.
 */
package com.landeto.bkie.view.home.all.holder.carousel;

import android.view.View;

import com.landeto.bkie.view.home.all.HomeFragmentContract;
import com.landeto.bkie.view.home.all.holder.HomeViewHolder;
import com.zalneto.domain.models.Item;

public class CarouselSpacerViewHolder extends HomeViewHolder {

    public CarouselSpacerViewHolder(View view, HomeFragmentContract.View homeView) {
        super(view, homeView);
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public void setHomeViewHolder(Item item) {
        this.setItem(item);
    }
}
