/*
 * Extends BaseModelResponse with a ProductDetail payload in the package-visible data field.
 */
package com.landeto.bkie.models;

public class ProductDetailResponse extends BaseModelResponse {

    ProductDetail data;

    public ProductDetailResponse() {
    }

    public ProductDetail getData() {
        return data;
    }

    public void setData(ProductDetail data) {
        this.data = data;
    }
}
