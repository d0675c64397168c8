/*
 * Plain serializable data whose fields and accessors both keep the underscore names, unlike Owner,
 * which gives its accessors camel-case names; code moving data between the two calls getFirst_name
 * here but getFirstName there.
 */
package com.zalneto.domain.models;

import java.io.Serializable;

/**
 * A review left on a user: the reviewer's name and photo, the comment and the stars given.
 */
public class Review implements Serializable {

    private String id;
    private String first_name;
    private String last_name;
    private String photo_url;
    private String photo_url_80;
    private String comment;
    /**
     * A float, so fractional scores survive; it is 0.0 until set, which reads the same as a
     * zero-star review.
     */
    private float stars;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    /**
     * Returns photo_url_80, a second URL stored apart from photo_url.
     */
    public String getPhoto_url_80() {
        return photo_url_80;
    }

    public void setPhoto_url_80(String photo_url_80) {
        this.photo_url_80 = photo_url_80;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public float getStars() {
        return stars;
    }

    public void setStars(float stars) {
        this.stars = stars;
    }
}
