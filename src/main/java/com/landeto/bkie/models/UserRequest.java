package com.landeto.bkie.models;

/**
 * Body of the e-mail sign-up (service_user): the new user's data, the push id of this device, the
 * referral (invited_by, promotion_id) when one was saved, and the terms and mailing choices.
 */
public class UserRequest extends BaseModelRequest {

    private String email;
    private String password;
    private String first_name;
    private String last_name;
    private String push_id;
    private String invited_by;
    private String promotion_id;
    private boolean accepted_terms;
    private boolean accepted_notifications;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setPush_id(String push_id) {
        this.push_id = push_id;
    }

    public void setInvited_by(String invited_by) {
        this.invited_by = invited_by;
    }

    public void setPromotion_id(String promotion_id) {
        this.promotion_id = promotion_id;
    }

    public void setAccepted_terms(boolean accepted_terms) {
        this.accepted_terms = accepted_terms;
    }

    public void setAccepted_notifications(boolean accepted_notifications) {
        this.accepted_notifications = accepted_notifications;
    }
}
