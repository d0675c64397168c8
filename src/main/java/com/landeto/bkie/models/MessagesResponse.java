/*
 * Extends BaseModelResponse with one MessagesResponseData payload in data, which is null unless
 * assigned.
 */
package com.landeto.bkie.models;

public class MessagesResponse extends BaseModelResponse {

    private MessagesResponseData data;

    public MessagesResponse() {

    }

    public MessagesResponseData getData() {
        return data;
    }

    public void setData(MessagesResponseData data) {
        this.data = data;
    }

}
