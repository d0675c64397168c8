package com.landeto.bkie.models;

/**
 * Body of a new offer on a product (service_offer): currency and bid, the offer type, where it was
 * made from and, when the seller starts it, the id of the other user of the chat.
 */
public class OfferRequest extends BaseModelRequest {

    private String currency;
    private double bid;
    private String offer_type;
    private String source;
    private String other_id;

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setBid(double bid) {
        this.bid = bid;
    }

    public void setOffer_type(String offer_type) {
        this.offer_type = offer_type;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setOther_id(String other_id) {
        this.other_id = other_id;
    }
}
