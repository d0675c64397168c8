/*
 * Holds one saved search as plain mutable data: its id, a name, the filter text and an on-off
 * state, with no checks on any setter.
 */
package com.zalneto.domain.models;

/**
 * A saved search. description is the flattened text of its filters.
 */
public class SavedSearch {

    private String id;
    private String name;
    private String description;
    /**
     * False until setActive runs, so a freshly built search reads as inactive.
     */
    private boolean active;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
