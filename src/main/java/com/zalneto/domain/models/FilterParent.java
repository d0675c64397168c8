package com.zalneto.domain.models;

import java.io.Serializable;
import java.util.List;

/**
 * A value of a list filter that may open further choices: a category with its subcategories and
 * filters, a sort order, or a location with coordinates. Read by Gson with underscore naming, and
 * used as a HashMap key by identity. Serializable, as it travels in extras.
 */
public class FilterParent implements Serializable {

    private String id;
    private String title;
    private String next_service;
    private List<FilterParent> subcategories;
    private List<Filter> filters;

    private double latitude;
    private double longitude;
    private boolean location;

    public FilterParent() {

    }

    public FilterParent(String title, String id) {
        this.title = title;
        this.id = id;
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

    public String getNext_service() {
        return next_service;
    }

    public void setNext_service(String next_service) {
        this.next_service = next_service;
    }

    public List<FilterParent> getSubcategories() {
        return subcategories;
    }

    public void setSubcategories(List<FilterParent> subcategories) {
        this.subcategories = subcategories;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    public void setFilters(List<Filter> filters) {
        this.filters = filters;
    }

    /**
     * True once coordinates were set through setLatLng: the parent then stands for a place.
     */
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
     * Sets both coordinates and marks the parent as a location.
     */
    public void setLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.location = true;
    }
}
