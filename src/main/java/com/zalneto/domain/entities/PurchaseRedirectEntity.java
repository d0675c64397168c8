/*
 * Holds a callback URL and a redirect URL for a purchase, both read-only through plain getters.
 */
package com.zalneto.domain.entities;

public class PurchaseRedirectEntity {

    private String callbackUrl;
    private String redirectUrl;

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }
}
