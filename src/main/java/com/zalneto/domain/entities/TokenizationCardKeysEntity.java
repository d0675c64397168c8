/*
 * Carries four strings used to register a card for tokenization: an access key, a registration
 * URL, pre-registration data and a pre-registration id. All are exposed through read-only getters.
 */
package com.zalneto.domain.entities;

public class TokenizationCardKeysEntity {

    private String deal_access_key;
    private String deal_registration_url;
    private String deal_prereg_data;
    private String deal_prereg_id;

    public String getDealAccessKey() {
        return deal_access_key;
    }

    public String getDealRegistrationUrl() {
        return deal_registration_url;
    }

    public String getDealPreregData() {
        return deal_prereg_data;
    }

    public String getDealPreregId() {
        return deal_prereg_id;
    }
}
