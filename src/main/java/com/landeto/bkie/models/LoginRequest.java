package com.landeto.bkie.models;

/**
 * Body of the e-mail login (service_login): the e-mail, the hashed password and the push id of
 * this device.
 */
public class LoginRequest extends BaseModelRequest {

    private String email;
    private String password;
    private String push_id;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPush_id(String push_id) {
        this.push_id = push_id;
    }
}
