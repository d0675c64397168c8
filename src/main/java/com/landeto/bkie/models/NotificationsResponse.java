/*
 * Extends BaseModelResponse with a NotificationsData payload in data; the getter returns null if
 * nothing was set.
 */
package com.landeto.bkie.models;

public class NotificationsResponse extends BaseModelResponse {

    private NotificationsData data;

    public NotificationsResponse() {

    }

    public NotificationsData getData() {
        return data;
    }

    public void setData(NotificationsData data) {
        this.data = data;
    }

}
