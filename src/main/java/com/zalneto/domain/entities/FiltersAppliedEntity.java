/*
 * Tracks a skip offset, a saved-search flag and a list of FilterGenericEntity; AppSession keeps
 * one shared instance. hasValidFilters checks that the list is non-empty and that every filter
 * with a selector type has at least one value. setSelectedValuesInNewArray merges an incoming
 * filter list into an existing one by id and stores the result.
 */
package com.zalneto.domain.entities;

import java.util.ArrayList;
import java.util.List;

public class FiltersAppliedEntity {

    /**
     * Starts at 0 and changes only through setSkip; nothing here advances it.
     */
    private int skip = 0;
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

    private List<FilterGenericEntity> filterGenericEntityArrayList;

    public List<FilterGenericEntity> getFilterGenericEntityArrayList() {
        // Created on first read so callers can add to it directly; the returned list is the stored
        // one.
        if (filterGenericEntityArrayList == null)
            filterGenericEntityArrayList = new ArrayList<>();
        return filterGenericEntityArrayList;
    }

    public void setFilterGenericEntityArrayList(List<FilterGenericEntity> filterGenericEntityArrayList) {
        this.filterGenericEntityArrayList = filterGenericEntityArrayList;
    }

    // Invalid when any filter with a selector type has no values
    public boolean hasValidFilters(){

        // A null or empty list counts as invalid, so a fresh entity returns false. For example,
        // with two filters where the second has a selector type and values [], the loop returns
        // false at the second. Filters with a null selector type pass whatever their values are.
        if (filterGenericEntityArrayList != null && filterGenericEntityArrayList.size() > 0){
            for (FilterGenericEntity filterGenericEntity : filterGenericEntityArrayList){
                if(filterGenericEntity.getSelectorType() != null
                        && filterGenericEntity.getValues() != null
                        && filterGenericEntity.getValues().size() == 0){
                    return false;
                }
                else if(filterGenericEntity.getSelectorType() != null
                        && filterGenericEntity.getValues() == null){
                    return false;
                }
                else
                    continue;
            }
            return true;
        }
        else
            return false;
    }

    public void setSelectedValuesInNewArray(List<FilterGenericEntity> firstArray, List<FilterGenericEntity> newArray){

        // For each incoming filter, look for one with the same id in firstArray. On a match, copy
        // over only its selected values and keep the existing values list. For example, first [A,
        // B] and new [B', C], where C has values, gives B the selections of B' and appends C, for
        // [A, B, C]. Unmatched incoming filters with null or empty values are dropped.
        for (FilterGenericEntity filterGenericEntitySecond : newArray){
            boolean hasBeenFound = false;
            for (FilterGenericEntity filterGenericEntityFirst : firstArray){
                if(filterGenericEntitySecond.getId().equalsIgnoreCase(filterGenericEntityFirst.getId())) {
                    hasBeenFound = true;
                    filterGenericEntityFirst.setSelectedValues(filterGenericEntitySecond.getSelectedValues());
                    break;
                }
            }

            if(!hasBeenFound && filterGenericEntitySecond.getValues() != null && filterGenericEntitySecond.getValues().size() > 0){
                firstArray.add(filterGenericEntitySecond);
            }
        }

        // firstArray is changed in place and becomes the stored list, so the caller's list and
        // this entity share one object.
        filterGenericEntityArrayList = firstArray;
    }
}
