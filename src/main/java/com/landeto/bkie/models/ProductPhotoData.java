/*
 * Pair of URL strings, photo_url and photo_url_thumb, each null until set and stored
 * independently, with nothing here checking either value.
 */
package com.landeto.bkie.models;

public class ProductPhotoData {

    private String photo_url;
    private String photo_url_thumb;

    public ProductPhotoData() {
    }

    public String getPhoto_url_thumb() {
        return photo_url_thumb;
    }

    public void setPhoto_url_thumb(String photo_url_thumb) {
        this.photo_url_thumb = photo_url_thumb;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

}
