package com.landeto.bkie.chat;

import java.util.UUID;

/**
 * One chat message as the chat sockets and the messages service carry it (snake_case JSON, read and
 * written by Gson). A message made here gets a fresh local_id, also used as its id until the
 * server echoes it back; ChatFragment then copies local_id into id to find the row it added.
 */
public class TextMessage {

    private String id;
    private String local_id;
    private String text;
    private String url;
    private String photo_url;
    private String photo_url_thumb;
    private String local_path;
    private String status;
    private String init_by;
    private String type;
    private String price;
    private String sender;
    /**
     * "yyyy-MM-dd HH:mm:ss", optionally followed by ".fff".
     */
    private String date;
    // Only meaningful on this device, so it is neither sent nor read.
    private transient boolean upload;

    public TextMessage() {
        local_id = UUID.randomUUID().toString();
        id = local_id;
    }

    /**
     * The outgoing form of a row built locally (a photo once its upload finished): same id, so
     * the echo updates that row.
     */
    public static TextMessage buildFromMessage(Message message) {
        TextMessage textMessage = new TextMessage();
        if (message.getId() != null) {
            textMessage.id = message.getId();
            textMessage.local_id = message.getId();
        }
        textMessage.text = message.getMessage() != null ? message.getMessage().toString() : null;
        textMessage.url = message.getUrl();
        textMessage.photo_url = message.getPhotoUrl();
        textMessage.photo_url_thumb = message.getPhotoUrlThumb();
        textMessage.local_path = message.getLocalPath();
        textMessage.price = message.getPrice();
        textMessage.upload = message.isUpload();
        textMessage.status = message.getStatus() != null ? message.getStatus().toString() : null;
        return textMessage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLocal_id() {
        return local_id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean hasUrl() {
        return url != null && !url.isEmpty();
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public String getPhoto_url_thumb() {
        return photo_url_thumb;
    }

    public void setPhoto_url_thumb(String photo_url_thumb) {
        this.photo_url_thumb = photo_url_thumb;
    }

    public String getLocal_path() {
        return local_path;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInit_by() {
        return init_by;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getSender() {
        return sender;
    }

    public String getDate() {
        return date;
    }

    /**
     * The day part of the date ("yyyy-MM-dd"), or null without a date.
     */
    public String getDateOnly() {
        if (date == null) {
            return null;
        }
        return date.split(" ")[0];
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }
}
