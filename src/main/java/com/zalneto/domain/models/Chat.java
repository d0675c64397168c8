/*
 * Flat data holder for one chat entry: the offer and product it concerns, a user's names and id,
 * the last message with its date, two photo fields, a thumbnail and the message state. Every field
 * has a setter, and all but status also have a getter.
 */
package com.zalneto.domain.models;

/**
 * One conversation in the chat list. status holds the offer status.
 */
public class Chat {

    private String offerId;
    private String firstName;
    private String lastName;
    private String userId;
    private String productId;
    private String title;
    private String lastMessage;
    /**
     * Date kept as raw text; no parsing or ordering happens here.
     */
    private String date;
    private String thumbnail;
    private String status;
    private String photoUrl;
    /**
     * A second photo field beside photoUrl; the two are set and read independently.
     */
    private String photoUrl80;
    /**
     * Separate from status, which holds the offer status; this one describes the message state.
     */
    private String messageStatus;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int messageCount;

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Setter only: there is no getter for status, so the value stored here cannot be read back
     * through this class.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPhotoUrl80() {
        return photoUrl80;
    }

    public void setPhotoUrl80(String photoUrl80) {
        this.photoUrl80 = photoUrl80;
    }

    public String getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(String messageStatus) {
        this.messageStatus = messageStatus;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }
}
