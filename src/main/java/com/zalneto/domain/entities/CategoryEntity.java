/*
 * One category with id, title, photo URL and an int count; only getters exist, so count reads 0
 * and the rest null until filled elsewhere.
 */
package com.zalneto.domain.entities;

public class CategoryEntity {
    private String id;
    private String title;
    private String photo_url;
    private int count;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPhotoUrl() {
        return photo_url;
    }

    public int getCount() {
        return count;
    }
}
