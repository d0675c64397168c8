/*
 * Extends BaseModelResponse with a ProductsData payload in the package-visible data field.
 */
package com.landeto.bkie.models;

public class ProductsResponse extends BaseModelResponse {

    ProductsData data;

    public ProductsResponse() {
    }

    public ProductsData getData() {
        return data;
    }

    public void setData(ProductsData data) {
        this.data = data;
    }

}
