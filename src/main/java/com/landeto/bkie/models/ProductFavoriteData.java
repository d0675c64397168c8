/*
 * Carries one int, favorites_count, which reads 0 when never set since no other default exists.
 */
package com.landeto.bkie.models;

public class ProductFavoriteData {

    private int favorites_count;

    public ProductFavoriteData() {
    }

    public int getFavorites_count() {
        return favorites_count;
    }

    public void setFavorites_count(int favorites_count) {
        this.favorites_count = favorites_count;
    }

}
