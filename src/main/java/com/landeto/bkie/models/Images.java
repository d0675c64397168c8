package com.landeto.bkie.models;

import java.io.Serializable;

/**
 * Image URLs of a product: the full image and its thumbnail.
 */
public class Images implements Serializable {

    private String image;
    private String thumbnail;

    public String getImage() {
        return image;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
