/*
 * Data holder for one category with count, id, photoUrl and title. count can be written but has no
 * getter, so nothing in this class reads it back.
 */
package com.zalneto.domain.models;

public class Category {

    private int count;
    private String id;
    private String photoUrl;
    private String title;

    public void setCount(int count) {
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
