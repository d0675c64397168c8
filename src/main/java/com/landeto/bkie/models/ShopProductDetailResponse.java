/*
 * Response wrapper whose data field holds one ShopProductDetail, next to the BaseModelResponse
 * fields.
 */
package com.landeto.bkie.models;

public class ShopProductDetailResponse extends BaseModelResponse{

    ShopProductDetail data;

    public ShopProductDetail getData() {
        return data;
    }

    public void setData(ShopProductDetail data) {
        this.data = data;
    }
}
