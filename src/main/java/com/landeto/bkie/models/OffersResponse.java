/*
 * Extends BaseModelResponse with an OffersData payload that starts as an empty instance instead of
 * null.
 */
package com.landeto.bkie.models;

public class OffersResponse extends BaseModelResponse {
    private OffersData data = new OffersData();

    public OffersResponse() {
    }

    public OffersData getData() {
        return data;
    }

    public void setData(OffersData data) {
        this.data = data;
    }
}
