package com.landeto.bkie.models;

/**
 * One conversation of the chats list (ChatsData.chats): the other user, the product, the last
 * message and its date ("yyyy-MM-dd HH:mm:ss.fff"), and the read status ("UNREAD") with the count
 * of unread messages.
 */
public class Chat {

    private String offer_id;
    private String product_id;
    private String user_id;
    private String first_name;
    private String last_name;
    private String photo_url;
    private String photo_url_80;
    private String title;
    private String thumbnail;
    private String type;
    private String last_message;
    private String date;
    private String message_status;
    private int message_count;

    public String getOffer_id() {
        return offer_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public String getPhoto_url_80() {
        return photo_url_80;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getType() {
        return type;
    }

    public String getLast_message() {
        return last_message;
    }

    public String getDate() {
        return date;
    }

    public String getMessage_status() {
        return message_status;
    }

    public int getMessage_count() {
        return message_count;
    }
}
