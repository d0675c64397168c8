package com.zalneto.domain.models;

import java.io.Serializable;

/**
 * One choice of a pills or list filter, read from JSON with underscore naming. nextFilter is the
 * relative path of the filters that this choice opens, or null.
 */
public class FilterValue implements Serializable {

    private String id;
    private String title;
    private String nextFilter;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getNextFilter() {
        return nextFilter;
    }
}
