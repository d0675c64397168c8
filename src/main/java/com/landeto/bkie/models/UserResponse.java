/*
 * Response model that adds one User payload, with a plain getter and setter, to BaseModelResponse.
 */
package com.landeto.bkie.models;

import com.zalneto.domain.models.User;

public class UserResponse extends BaseModelResponse {

    User data;

    public UserResponse() {
    }

    public User getData() {
        return data;
    }

    public void setData(User data) {
        this.data = data;
    }
}
