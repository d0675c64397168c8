/*
 * Carries the public profile of a product's owner: id, name parts, two photo URLs, a place name
 * and a verified flag, each field reached through its own getter and setter pair with no checks on
 * set.
 */
package com.zalneto.domain.models;

import java.io.Serializable;

/**
 * The owner, seller or buyer of a product. The fields keep the JSON names, with underscores, while
 * the accessors do not.
 */
public class Owner implements Serializable {

    private String id;
    private String first_name;
    private String last_name;
    private String photo_url;
    private String photo_url_80;
    private String place_name;
    private boolean is_verified;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return first_name;
    }

    public void setFirstName(String first_name) {
        this.first_name = first_name;
    }

    public String getLastName() {
        return last_name;
    }

    public void setLastName(String last_name) {
        this.last_name = last_name;
    }

    public String getPhotoUrl() {
        return photo_url;
    }

    public void setPhotoUrl(String photo_url) {
        this.photo_url = photo_url;
    }

    /**
     * Returns photo_url_80, kept apart from getPhotoUrl, so callers choose which of the two URLs
     * to load.
     */
    public String getPhotoUrl80() {
        return photo_url_80;
    }

    public void setPhotoUrl80(String photo_url_80) {
        this.photo_url_80 = photo_url_80;
    }

    public String getPlaceName() {
        return place_name;
    }

    public void setPlaceName(String place_name) {
        this.place_name = place_name;
    }

    /**
     * Returns the stored flag exactly as set, unlike User.isVerified, which derives its answer
     * from three separate verification flags; it is false until set.
     */
    public boolean isVerified() {
        return is_verified;
    }

    public void setVerified(boolean is_verified) {
        this.is_verified = is_verified;
    }
}
