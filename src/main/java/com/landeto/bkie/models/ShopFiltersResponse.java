/*
 * Response wrapper whose data field holds the ShopFilters, next to the BaseModelResponse fields.
 */
package com.landeto.bkie.models;

public class ShopFiltersResponse extends BaseModelResponse {

    ShopFilters data;

    public ShopFilters getData() {
        return data;
    }

    public void setData(ShopFilters data) {
        this.data = data;
    }
}
