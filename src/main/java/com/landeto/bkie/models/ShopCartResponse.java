/*
 * Extends BaseModelResponse with a data field that holds one ShopCart.
 */
package com.landeto.bkie.models;

public class ShopCartResponse extends BaseModelResponse{

    ShopCart data;

    public ShopCart getData() {
        return data;
    }

    public void setData(ShopCart data) {
        this.data = data;
    }
}
