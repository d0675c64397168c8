/*
 * Extends BaseModelResponse with a ProductNewEdit payload held in the package-visible data field.
 */
package com.landeto.bkie.models;

/**
 * Composed Class
 */
public class ProductNewEditResponse extends BaseModelResponse {

    ProductNewEdit data;

    public ProductNewEditResponse() {
    }

    public ProductNewEdit getData() {
        return data;
    }

    public void setData(ProductNewEdit data) {
        this.data = data;
    }

}
