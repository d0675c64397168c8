/*
 * Serializable record of applied filters: a list of FilterGeneric entries, a skip offset, and a
 * flag marking a saved search.
 */
package com.zalneto.domain.models;

import java.io.Serializable;
import java.util.ArrayList;

public class FiltersApplied implements Serializable{

    /**
     * Serializing this object also serializes the list's elements, so every FilterGeneric in it
     * must be Serializable too.
     */
    private ArrayList<FilterGeneric> filterGenericArrayList;
    private int skip;
    /**
     * Starts as false. skip starts at 0 and the filter list at null.
     */
    private boolean savedSearch = false;

    public int getSkip() {
        return skip;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public boolean isSavedSearch() {
        return savedSearch;
    }

    public void setSavedSearch(boolean savedSearch) {
        this.savedSearch = savedSearch;
    }

    public ArrayList<FilterGeneric> getFilterGenericArrayList() {
        return filterGenericArrayList;
    }

    public void setFilterGenericArrayList(ArrayList<FilterGeneric> filterGenericArrayList) {
        this.filterGenericArrayList = filterGenericArrayList;
    }
}
