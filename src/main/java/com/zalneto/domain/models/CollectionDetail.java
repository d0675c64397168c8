/*
 * One page of a collection's products together with a nextSkip offset, the total item count and an
 * image string, all stored as given.
 */
package com.zalneto.domain.models;

import java.util.List;

public class CollectionDetail {

    private List<Product> items;
    /**
     * nextSkip and totalItems default to 0, and items and collectionImage to null, until they are
     * set.
     */
    private int nextSkip;
    private int totalItems;
    private String collectionImage;

    public List<Product> getItems() {
        return items;
    }

    public void setItems(List<Product> items) {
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

    public String getCollectionImage() {
        return collectionImage;
    }

    public void setCollectionImage(String collectionImage) {
        this.collectionImage = collectionImage;
    }
}
