/*
 * Holds three lists: categories and order_by of FilterParent, and filters of Filter. None is
 * initialized, so each getter returns null until its setter assigns a list, and the setters store
 * the caller's list itself rather than a copy.
 */
package com.landeto.bkie.models;

import com.zalneto.domain.models.Filter;
import com.zalneto.domain.models.FilterParent;

import java.util.List;

public class MultipleFiltersData {

    private List<FilterParent> categories;
    private List<FilterParent> order_by;
    private List<Filter> filters;

    public MultipleFiltersData() {

    }

    public List<FilterParent> getCategories() {
        return categories;
    }

    public List<FilterParent> getOrder_by() {
        return order_by;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    public void setCategories(List<FilterParent> categories) {
        this.categories = categories;
    }

    public void setOrder_by(List<FilterParent> order_by) {
        this.order_by = order_by;
    }

    public void setFilters(List<Filter> filters) {
        this.filters = filters;
    }
}
