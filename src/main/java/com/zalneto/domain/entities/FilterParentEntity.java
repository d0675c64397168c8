/*
 * A node in a tree of filter choices: each parent may hold child parents in subcategories plus the
 * filters that apply under it, and next_service names where the list continues. A picked location
 * comes only through setLatLng, which sets both coordinates and the flag together.
 */
package com.zalneto.domain.entities;

import java.util.List;

/**
 * A category or option of a filter list, with its subcategories and the filters that follow it.
 */
public class FilterParentEntity {
    private String id;
    private String title;
    private String next_service;
    /**
     * Set only by setLatLng: a parent carrying a picked location.
     */
    private boolean location;
    /**
     * Coordinates read 0.0 until setLatLng runs; check isLocation instead of testing for zero,
     * since 0,0 is itself a valid point.
     */
    private double latitude;
    private double longitude;
    private List<FilterParentEntity> subcategories;
    private List<FilterEntity> filters;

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

    public String getNext_service() {
        return next_service;
    }

    public void setNext_service(String next_service) {
        this.next_service = next_service;
    }

    public boolean isLocation() {
        return location;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * No other method sets the coordinates, and none clears location, so once this runs the flag
     * stays true for this object.
     */
    public void setLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.location = true;
    }

    public List<FilterParentEntity> getSubcategories() {
        return subcategories;
    }

    public void setSubcategories(List<FilterParentEntity> subcategories) {
        this.subcategories = subcategories;
    }

    public List<FilterEntity> getFilters() {
        return filters;
    }

    public void setFilters(List<FilterEntity> filters) {
        this.filters = filters;
    }
}
