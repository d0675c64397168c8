/*
 * Mutable holder of six string identifiers linking a user, a receiver, a product and its owner, a
 * cookie and an offer. Nothing is validated, and each field stays null until its setter is called.
 */
package com.landeto.bkie.chat;

public class AuthMessage {

    private String userId;
    private String receiver;
    private String productOwner;
    private String product;
    private String cookieId;
    private String offerId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getProductOwner() {
        return productOwner;
    }

    public void setProductOwner(String productOwner) {
        this.productOwner = productOwner;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getCookieId() {
        return cookieId;
    }

    public void setCookieId(String cookieId) {
        this.cookieId = cookieId;
    }

    /**
     * The snake_case parameter name is only a style difference; it assigns offerId directly.
     */
    public void setOfferId(String offer_id){

        this.offerId = offer_id;
    }
}
