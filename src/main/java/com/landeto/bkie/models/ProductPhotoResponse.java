/*
 * Extends BaseModelResponse with a ProductPhotoData payload carrying the two photo URL strings.
 */
package com.landeto.bkie.models;

public class ProductPhotoResponse extends BaseModelResponse {

    ProductPhotoData data;

    public ProductPhotoResponse() {
    }

    public ProductPhotoData getData() {
        return data;
    }

    public void setData(ProductPhotoData data) {
        this.data = data;
    }

}
