/*
 * Response wrapper whose data field holds a ShopCartOrder, on top of BaseModelResponse.
 */
package com.landeto.bkie.models;

public class ShopCartOrderResponse extends BaseModelResponse{


    ShopCartOrder data;

    public ShopCartOrder getData() {
        return data;
    }

    public void setData(ShopCartOrder data) {
        this.data = data;
    }
}
