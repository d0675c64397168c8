/*
 * Holds two URL strings, a redirect and a callback, each set and read through plain accessors with
 * no checks.
 */
package com.zalneto.domain.models;

public class PurchaseRedirect {
    private String redirectUrl;

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    private String callbackUrl;

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }
}
