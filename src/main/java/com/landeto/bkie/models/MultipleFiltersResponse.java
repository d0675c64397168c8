/*
 * Extends BaseModelResponse with a MultipleFiltersData payload in data, which is null unless
 * assigned.
 */
package com.landeto.bkie.models;

public class MultipleFiltersResponse extends BaseModelResponse{

    private MultipleFiltersData data;

    public MultipleFiltersResponse() {

    }

    public MultipleFiltersData getData() {
        return data;
    }

    public void setData(MultipleFiltersData data) {
        this.data = data;
    }

}
