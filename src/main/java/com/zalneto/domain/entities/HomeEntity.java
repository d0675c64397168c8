/*
 * One page of home items as raw JsonObjects, with num_of_ads, next_skip and total_items.
 */
package com.zalneto.domain.entities;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeEntity {

    private int num_of_ads;
    private List<JsonObject> items;

    @SerializedName("next_skip")
    private int nextSkip;

    @SerializedName("total_items")
    private int totalItems;

    public List<JsonObject> getItems() {
        return items;
    }

    public void setItems(List<JsonObject> items) {
        this.items = items;
    }

    public int getNextSkip() {
        return nextSkip;
    }

    public void setNextSkip(int nextSkip) {
        this.nextSkip = nextSkip;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public int getNumOfAds() {
        return num_of_ads;
    }

    public void setNumOfAds(int num_of_ads) {
        this.num_of_ads = num_of_ads;
    }
}
