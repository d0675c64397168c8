/*
 * Holds one product comment as flat data: the author's id, name and photo URL kept beside the
 * text, plus a creation time.
 */
package com.zalneto.domain.models;

import java.io.Serializable;

/**
 * A comment on a product with its author. created is the time in milliseconds.
 */
public class ProductComment implements Serializable {

    private String userId;
    private String userName;
    private String userPhotoUrl;
    private String text;
    /**
     * An int tops out at 2,147,483,647, about 24.8 days of milliseconds, so the time needs a long;
     * it is 0 until setCreated runs.
     */
    private long created;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhotoUrl() {
        return userPhotoUrl;
    }

    public void setUserPhotoUrl(String userPhotoUrl) {
        this.userPhotoUrl = userPhotoUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }
}
