/*
 * Response wrapper whose data field holds one BulletsData, null until setData is called.
 */
package com.landeto.bkie.models;

public class BulletsResponse extends BaseModelResponse {

    private BulletsData data;


    public BulletsData getData() {
        return data;
    }

    public void setData(BulletsData data) {
        this.data = data;
    }
}
