package com.landeto.bkie.models;

/**
 * Body of the password recovery (service_pwrecover): the e-mail of the account.
 */
public class PWRecoverRequest extends BaseModelRequest {

    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
