package com.landeto.bkie.models;

/**
 * One entry of the notifications list. type says what a tap opens ("cart", "product",
 * "collection", "purchase", "shop_product", "web_view", "chat", "update") and type_id which one;
 * user_id is the other user of a chat; event picks the icon.
 */
public class Notification {

    private String type;
    private String type_id;
    private String user_id;
    private String message;
    private String photo_url;
    private String event;

    public String getType() {
        return type;
    }

    public String getType_id() {
        return type_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getMessage() {
        return message;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public String getEvent() {
        return event;
    }
}
