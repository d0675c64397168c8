package com.zalneto.domain.models;

/**
 * A collection card of the home feed, read from JSON with underscore naming.
 */
public class Collection {

    private String id;
    private String title;
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }
}
