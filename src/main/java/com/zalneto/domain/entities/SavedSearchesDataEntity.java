/*
 * Wraps one page of saved searches together with its pagination data, both exposed through two
 * getter names each.
 */
package com.zalneto.domain.entities;

import java.util.List;

public class SavedSearchesDataEntity {

    private List<SavedSearchEntity> results;
    private PaginationEntity pagination;

    /**
     * Returns the same results list as getResults, so either name can be used and both see the
     * same changes.
     */
    public List<SavedSearchEntity> getSavedSearchs() {
        return results;
    }

    /**
     * Returns the same pagination object as getPagination.
     */
    public PaginationEntity getPaginationEntity() {
        return pagination;
    }

    public List<SavedSearchEntity> getResults() {
        return results;
    }

    public PaginationEntity getPagination() {
        return pagination;
    }
}
