package com.landeto.bkie.models;

/**
 * The data block of a push (SNSNotification.data): the text and title to show and the ids that
 * decide which screen the push opens. Field names are the JSON keys.
 */
public class SNSNotificationData {

    private String text;
    private String title;
    private String pid;
    private String cid;
    private String params;
    private String campaign_id;
    private String cartId;
    private String cuopon;
    private String offer;
    private String product;
    private String sender;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getCampaign_id() {
        return campaign_id;
    }

    public String getCartId() {
        return cartId;
    }

    public String getCuopon() {
        return cuopon;
    }

    public String getOffer() {
        return offer;
    }

    public String getProduct() {
        return product;
    }

    public String getSender() {
        return sender;
    }
}
