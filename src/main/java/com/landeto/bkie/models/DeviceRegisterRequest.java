/*
 * Request type carrying one push_id string, null until setPush_id is called.
 */
package com.landeto.bkie.models;

public class DeviceRegisterRequest extends BaseModelRequest {
    private String push_id;

    public String getPush_id() {
        return push_id;
    }

    public void setPush_id(String push_id) {
        this.push_id = push_id;
    }
}
