package com.landeto.bkie.models;

import com.zalneto.domain.models.Filter;

import java.util.List;

/**
 * The data of the variable filters answer (FiltersResponse): the filters to show.
 */
public class FiltersData {

    private List<Filter> filters;

    public List<Filter> getFilters() {
        return filters;
    }
}
