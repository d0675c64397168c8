/*
 * Serializable data holder for one setting with id, title, type and an on/off status, each with a
 * getter and setter.
 */
package com.zalneto.domain.models;

import java.io.Serializable;

/**
 * One notification setting, email or push by type; status tells whether it is on.
 */
public class Communication implements Serializable {

    private String id;
    private String title;
    private String type;
    /**
     * Primitive, so a setting never given a status reads false, that is off; its getter is named
     * getStatus rather than isStatus.
     */
    private boolean status;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
