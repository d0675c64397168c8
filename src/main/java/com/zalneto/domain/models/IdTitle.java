/*
 * Holds a serializable id and title pair; it can be built empty and filled through the setters, or
 * given both values at once through the two-argument constructor.
 */
package com.zalneto.domain.models;

import java.io.Serializable;

public class IdTitle implements Serializable {

    private String id;
    private String title;

    public IdTitle() {

    }

    public IdTitle(String id, String title) {
        this.id = id;
        this.title = title;
    }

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
}
