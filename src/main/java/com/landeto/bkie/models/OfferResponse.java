/*
 * Extends BaseModelResponse with a single OfferData payload in the package-visible data field.
 */
package com.landeto.bkie.models;

public class OfferResponse extends BaseModelResponse {

    OfferData data;

    public OfferResponse() {
    }

    public OfferData getData() {
        return data;
    }

    public void setData(OfferData data) {
        this.data = data;
    }
    
}
