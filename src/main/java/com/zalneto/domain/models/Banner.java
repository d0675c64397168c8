package com.zalneto.domain.models;

/**
 * A home banner, read from JSON by ModelMapper with underscore naming: image_url and link.
 */
public class Banner {

    private String imageUrl;
    private String link;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }
}
