package com.landeto.bkie.models;

/**
 * A user who made an offer on a product (OffersData.offers): name and photo.
 */
public class Buyer {

    private String first_name;
    private String last_name;
    private String photo_url;
    private String photo_url_80;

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
}
