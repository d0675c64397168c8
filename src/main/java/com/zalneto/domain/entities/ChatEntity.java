/*
 * Read-only summary of one chat: offer and product ids, a user's names, id and photos, the title,
 * the last message, the date, a thumbnail, and offer and message status strings.
 */
package com.zalneto.domain.entities;

public class ChatEntity {
    private String offer_id;
    private String first_name;
    private String last_name;
    private String user_id;
    private String product_id;
    private String title;
    private String last_message;
    private String date;
    private String thumbnail;
    private String offer_status;
    private String photo_url;
    private String photo_url_80;
    private String message_status;
    /**
     * A primitive int, so it reads 0 when never set, while every String field reads null.
     */
    private int message_count;

    /**
     * Getters rename the snake_case fields to camelCase. No setter or constructor exists, so
     * values arrive only through reflection.
     */
    public String getOfferId() { return offer_id; }

    public String getFirstName() { return first_name; }

    public String getLastName() { return last_name; }

    public String getUserId() { return user_id; }

    public String getProductId() { return product_id; }

    public String getTitle() { return title; }

    public String getLastMessage() { return last_message; }

    public String getDate() { return date; }

    public String getThumbnail() { return thumbnail; }

    public String getOfferStatus() { return offer_status; }

    public String getPhotoUrl() { return photo_url; }

    public String getPhotoUrl80() { return photo_url_80; }

    public String getMessageStatus() { return message_status; }

    public int getMessageCount() {
        return message_count;
    }
}
