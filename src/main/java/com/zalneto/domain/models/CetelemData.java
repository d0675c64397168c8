package com.zalneto.domain.models;

/**
 * What the Cetelem payment page needs: the page url, the data posted to it, the url it returns
 * to, and the purchase the payment belongs to.
 */
public class CetelemData {

    private String url;
    private String data;
    private String returnUrl;
    private String purchaseId;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }
}
