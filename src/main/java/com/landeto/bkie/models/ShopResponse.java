/*
 * BaseModelResponse subclass whose data field holds the ShopData payload.
 */
package com.landeto.bkie.models;

public class ShopResponse extends BaseModelResponse {
    ShopData data;

    public ShopData getData() {
        return data;
    }

    public void setData(ShopData data) {
        this.data = data;
    }
}
