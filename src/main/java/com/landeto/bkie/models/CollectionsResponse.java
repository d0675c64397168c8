/*
 * Response wrapper holding one CollectionsData in a package-private data field.
 */
package com.landeto.bkie.models;

public class CollectionsResponse extends BaseModelResponse {
    CollectionsData data;

    public CollectionsData getData() {
        return data;
    }

    public void setData(CollectionsData data) {
        this.data = data;
    }
}
