package com.landeto.bkie.models;

/**
 * Body of the password change (service_pwchange): the current and the new password, both hashed.
 */
public class PWChangeRequest extends BaseModelRequest {

    private String old_password;
    private String new_password;

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }
}
