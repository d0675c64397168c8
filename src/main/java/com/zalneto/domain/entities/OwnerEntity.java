/*
 * Mutable record of a user's id, names, two photo fields, place name and verified flag, with a
 * getter and setter for each.
 */
package com.zalneto.domain.entities;

/**
 * Short form of a user shown next to a product (owner, seller, buyer).
 */
public class OwnerEntity {
    private String id;
    /**
     * First and last name are separate fields; this class never joins them, so callers build any
     * display name.
     */
    private String first_name;
    private String last_name;
    private String photo_url;
    /**
     * photo_url_80 is separate from photo_url; setting one leaves the other unchanged, and either
     * may be null.
     */
    private String photo_url_80;
    private String place_name;
    /**
     * is_verified defaults to false, so an owner whose flag was never set reads as not verified.
     */
    private boolean is_verified;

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

    public String getPhoto_url_80() {
        return photo_url_80;
    }

    public void setPhoto_url_80(String photo_url_80) {
        this.photo_url_80 = photo_url_80;
    }

    public String getPlace_name() {
        return place_name;
    }

    public void setPlace_name(String place_name) {
        this.place_name = place_name;
    }

    public boolean is_verified() {
        return is_verified;
    }

    public void setIs_verified(boolean is_verified) {
        this.is_verified = is_verified;
    }
}
