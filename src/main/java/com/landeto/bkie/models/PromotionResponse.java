/*
 * Extends BaseModelResponse with a Promotion payload stored in the package-visible data field.
 */
package com.landeto.bkie.models;

public class PromotionResponse extends BaseModelResponse {

    Promotion data;

    public PromotionResponse() {
    }

    public Promotion getData() {
        return data;
    }

    public void setData(Promotion data) {
        this.data = data;
    }

}
