/*
 * One page of a collection's products, each kept as a raw Gson JsonObject, plus next_skip,
 * total_items and collection_image, mapped by @SerializedName onto camelCase fields.
 */
package com.zalneto.domain.entities;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectionDetailEntity {

    /**
     * Left as JsonObject, so each product's fields are read by whoever consumes the list.
     */
    private List<JsonObject> products;

    @SerializedName("next_skip")
    private int nextSkip;

    @SerializedName("total_items")
    private int totalItems;

    @SerializedName("collection_image")
    private String collectionImage;

    public List<JsonObject> getProducts() {
        return products;
    }

    public void setProducts(List<JsonObject> products) {
        this.products = products;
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

    public String getCollectionImage() {
        return collectionImage;
    }

    public void setCollectionImage(String collectionImage) {
        this.collectionImage = collectionImage;
    }
}
