package com.landeto.bkie.models;

/**
 * Open Graph tags (og:title, og:image, og:description) read from the page a chat message links to,
 * shown as a preview card under the message.
 */
public class URLOgMeta {

    private String title;
    private String imageUrl;
    private String description;

    public URLOgMeta() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
