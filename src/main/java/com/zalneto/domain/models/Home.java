package com.zalneto.domain.models;

import java.util.List;

/**
 * The home feed: its items in server order, and how many ads to load for the ad slots.
 */
public class Home {

    private List<Item> itemList;
    private int numOfAds;

    public List<Item> getItemList() {
        return itemList;
    }

    public void setItemList(List<Item> itemList) {
        this.itemList = itemList;
    }

    public int getNumOfAds() {
        return numOfAds;
    }

    public void setNumOfAds(int numOfAds) {
        this.numOfAds = numOfAds;
    }
}
