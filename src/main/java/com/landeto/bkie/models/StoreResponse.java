/*
 * Response wrapper whose data field holds StoreData, which lists the stores.
 */
package com.landeto.bkie.models;

public class StoreResponse extends BaseModelResponse {

    StoreData data;

    public StoreData getData() {
        return data;
    }

    public void setData(StoreData data) {
        this.data = data;
    }
}
