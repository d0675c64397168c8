/*
 * Extends BaseModelResponse with a ProductFavoriteData payload, through which the favorites count
 * is read.
 */
package com.landeto.bkie.models;

public class ProductFavoriteResponse extends BaseModelResponse {

    ProductFavoriteData data;

    public ProductFavoriteResponse() {
    }

    public ProductFavoriteData getData() {
        return data;
    }

    public void setData(ProductFavoriteData data) {
        this.data = data;
    }

}
