/*
 * Holds the filter state for a product listing request. It keeps a free-text search string and
 * five kinds of named dynamic filters, each in its own lazily created map keyed by filter name:
 * lists of FilterParent selections, Integer range lists, radio strings, picker integers and field
 * strings. Callers mostly go through setFilter, getFilter and isFilterSet, which pick the map from
 * a type string ("list", "range", "radio", "picker" or "field"), while typed getters and setters
 * reach a map directly. Bulk resets run through clearAll and clearAllButStatics, and toJson
 * flattens list, picker, radio and field entries into one object, leaving out ranges and search.
 */
package com.landeto.bkie.models;

import com.zalneto.domain.models.FilterParent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each map stays null until its first put through a per-key setter, so readers check for null
 * before use; the whole-map setters can also put null back.
 */
public class UploadProductFilters implements Serializable {
    // Dynamic filters
    private HashMap<String, List<FilterParent>> dynamicListFilters = null;
    /**
     * Range entries keep their Integer values in caller order and are read back by index, for
     * example index 0 of [10, 50] gives "10".
     */
    private HashMap<String, List<Integer>> dynamicRangeFilters = null;
    private HashMap<String, String> dynamicRadioFilters = null;
    private HashMap<String, Integer> dynamicPickerFilters = null;
    private HashMap<String, String> dynamicFieldFilters = null;

    // static filters
    private String search;

    /**
     * Only a non-blank search or a non-empty list, range or radio map makes this true; entries in
     * the picker and field maps do not count.
     */
    public boolean hasFilters() {
        return (hasSearch() || (dynamicListFilters != null && !dynamicListFilters.isEmpty()) ||
                (dynamicRangeFilters != null && !dynamicRangeFilters.isEmpty())) ||
                (dynamicRadioFilters != null && !dynamicRadioFilters.isEmpty());
    }

    /**
     * Resets search and the list, range and radio maps to null, while the picker and field maps
     * keep their entries.
     */
    public void clearAll() {
        search = null;

        dynamicListFilters = null;
        dynamicRangeFilters = null;
        dynamicRadioFilters = null;
    }

    /**
     * Starts from a cleared filter set, then stores category as a one-element list holding the
     * given value.
     */
    public void setCategory(FilterParent category) {
        clearAll();
        setFilter("category", "list", category);
    }

    public boolean hasLocation() {
        return isFilterSet("location");
    }

    /**
     * Checks the maps in a fixed order (list, range, radio, picker, field) and answers from the
     * first one that contains the key. A key stored with an empty list in the list map therefore
     * returns false even if another map holds a value for it. Picker entries count as set whenever
     * the value is non-null.
     */
    public boolean isFilterSet(String param) {
        if (dynamicListFilters != null && dynamicListFilters.containsKey(param)) {
            List<FilterParent> list = dynamicListFilters.get(param);
            return list != null && !list.isEmpty();
        } else if (dynamicRangeFilters != null && dynamicRangeFilters.containsKey(param)) {
            List<Integer> list = dynamicRangeFilters.get(param);
            return list != null && !list.isEmpty();
        } else if (dynamicRadioFilters != null && dynamicRadioFilters.containsKey(param)) {
            String value = dynamicRadioFilters.get(param);
            return value != null && !value.isEmpty();
        } else if (dynamicPickerFilters != null && dynamicPickerFilters.containsKey(param)) {
            Integer value = dynamicPickerFilters.get(param);
            return value != null;
        } else if (dynamicFieldFilters != null && dynamicFieldFilters.containsKey(param)) {
            String value = dynamicFieldFilters.get(param);
            return value != null && !value.isEmpty();
        }

        return false;
    }

    /**
     * Looks only at the map named by filterType. A negative picker value counts as unset, and a
     * type outside the five names falls through to true.
     */
    public boolean isFilterSet(String filterName, String filterType) {
        switch (filterType) {
            case "list":
                if (getDynamicListFilterSize(filterName) == 0) return false;
                break;
            case "range":
                if (getDynamicRangeFilterSize(filterName) == 0) return false;
                break;
            case "picker":
                Integer pickerValue = getDynamicPickerFilterValue(filterName);
                if (pickerValue == null || pickerValue < 0) return false;
                break;
            case "radio":
                String radioValue = getDynamicRadioFilterValue(filterName);
                if (radioValue == null || radioValue.isEmpty()) return false;
                break;
            case "field":
                String fieldValue = getDynamicFieldFilterValue(filterName);
                if (fieldValue == null || fieldValue.isEmpty()) return false;
                break;
        }
        return true;
    }

    /**
     * Routes a value into the map chosen by filterType, with null meaning remove the key. A value
     * of an unexpected Java type is ignored without error; for example, an Integer passed for
     * "picker" does nothing, because picker expects a numeric String.
     */
    public void setFilter(String filterName, String filterType, Object filterValue) {
        switch (filterType) {
            case "list":
                if (filterValue == null) {
                    clearDynamicListFilter(filterName);
                } else if (filterValue instanceof FilterParent) {
                    // A single selection is wrapped in a new one-element list, so the list map
                    // always holds lists.
                    List<FilterParent> list = new ArrayList<>();
                    list.add((FilterParent) filterValue);
                    setDynamicListFilters(filterName, list);
                } else if (filterValue instanceof ArrayList) {
                    // The given ArrayList itself is stored, so later changes made through it or by
                    // deleteDynamicListFilterElement are visible to both the caller and this
                    // object.
                    setDynamicListFilters(filterName, (ArrayList<FilterParent>) filterValue);
                }
                break;
            case "range":
                if (filterValue == null) {
                    clearDynamicRangeFilter(filterName);
                } else if (filterValue instanceof Integer) {
                    List<Integer> list = new ArrayList<>();
                    list.add((Integer) filterValue);
                    setDynamicRangeFilters(filterName, list);
                } else if (filterValue instanceof ArrayList) {
                    setDynamicRangeFilters(filterName, (List<Integer>) filterValue);
                }
                break;
            case "radio":
                if (filterValue == null) {
                    clearDynamicRadioFilter(filterName);
                } else if (filterValue instanceof String) {
                    setDynamicRadioFilters(filterName, (String) filterValue);
                }
                break;
            case "picker":
                if (filterValue == null) {
                    clearDynamicPickerFilter(filterName);
                } else if (filterValue instanceof String) {
                    // Integer.valueOf throws NumberFormatException for a non-numeric string such
                    // as "abc"; a value like "3" is stored as 3.
                    setDynamicPickerFilters(filterName, Integer.valueOf((String) filterValue));
                }
                break;
            case "field":
                if (filterValue == null) {
                    clearDynamicFieldFilter(filterName);
                } else if (filterValue instanceof String) {
                    setDynamicFieldFilters(filterName, (String) filterValue);
                }
                break;
        }
    }

    /**
     * Returns the stored list, Integer or String for the filter, or null if the type is unknown or
     * the entry is absent; callers cast the result to match filterType.
     */
    public Object getFilter(String filterName, String filterType) {
        switch (filterType) {
            case "list":
                return getDynamicListFilters(filterName);
            case "range":
                return getDynamicRangeFilters(filterName);
            case "picker":
                return getDynamicPickerFilterValue(filterName);
            case "radio":
                return getDynamicRadioFilterValue(filterName);
            case "field":
                return getDynamicFieldFilterValue(filterName);
        }

        return null;
    }

    // DYNAMIC FILTERS

    public HashMap<String, List<FilterParent>> getDynamicListFilters() {
        return dynamicListFilters;
    }

    /**
     * Builds a fresh map from each list filter name to its selected ids. It reads
     * dynamicListFilters without a null check, so the list map must exist first; toJson ensures
     * this by checking the size before calling.
     */
    public HashMap<String, List<String>> getDynamicListFilterIds() {
        HashMap<String, List<String>> result = new HashMap<>();

        if (!dynamicListFilters.isEmpty()) {
            for (String key : dynamicListFilters.keySet()) {
                List<String> values = getFilterIds(key, "list");
                result.put(key, values);
            }
        }

        return result;
    }

    /**
     * Only the "list" type yields ids. Any other type, a missing list map or a missing key gives
     * an empty list. Ids come out in selection order.
     */
    public List<String> getFilterIds(String filterName, String filterType) {
        List<String> result = new ArrayList<>();
        if (dynamicListFilters == null) return result;
        if (filterType.equals("list")) {
            List<FilterParent> fParents = dynamicListFilters.get(filterName);
            if (fParents == null) return result;
            else if (fParents != null && !fParents.isEmpty()) {
                for (FilterParent fParent : fParents) {
                    result.add(fParent.getId());
                }
            }
        }
        return result;
    }

    /**
     * Replaces the whole list map with the caller's map, which may be null; clearAllButStatics
     * uses this to install the entries it keeps.
     */
    public void setDynamicListFilters(HashMap<String, List<FilterParent>> dynamicListFilters) {
        this.dynamicListFilters = dynamicListFilters;
    }

    /**
     * Creates the map on first use and overwrites any previous list for the key.
     */
    public void setDynamicListFilters(String filterKey, List<FilterParent> filters) {
        if (dynamicListFilters == null)
            dynamicListFilters = new HashMap<>();

        dynamicListFilters.put(filterKey, filters);
    }

    public void clearDynamicListFilter(String key) {
        if (dynamicListFilters != null)
            dynamicListFilters.remove(key);
    }

    public List<FilterParent> getDynamicListFilters(String filterType) {
        if (dynamicListFilters != null)
            return dynamicListFilters.get(filterType);
        return null;
    }

    public int getDynamicListFiltersSize() {
        if (dynamicListFilters != null)
            return dynamicListFilters.size();
        return 0;
    }

    /**
     * Counts the selected values for one key, returning 0 when the map or key is absent;
     * isFilterSet uses this to decide whether a list filter is active.
     */
    public int getDynamicListFilterSize(String filterKey) {
        if (dynamicListFilters != null) {
            if (dynamicListFilters.get(filterKey) == null) return 0;
            return dynamicListFilters.get(filterKey).size();
        }
        return 0;
    }

    public HashMap<String, List<Integer>> getDynamicRangeFilters() {
        return dynamicRangeFilters;
    }

    public void setDynamicRangeFilters(HashMap<String, List<Integer>> dynamicRangeFilters) {
        this.dynamicRangeFilters = dynamicRangeFilters;
    }

    public void setDynamicRangeFilters(String filterKey, List<Integer> filters) {
        if (dynamicRangeFilters == null)
            dynamicRangeFilters = new HashMap<>();

        dynamicRangeFilters.put(filterKey, filters);
    }

    public void clearDynamicRangeFilter(String key) {
        if (dynamicRangeFilters != null)
            dynamicRangeFilters.remove(key);
    }

    /**
     * Counts the values stored for one range key, returning 0 when the map or key is absent.
     */
    public int getDynamicRangeFilterSize(String filterKey) {
        if (dynamicRangeFilters != null) {
            if (dynamicRangeFilters.get(filterKey) == null) return 0;
            return dynamicRangeFilters.get(filterKey).size();
        }
        return 0;
    }

    public List<Integer> getDynamicRangeFilters(String filterType) {
        if (dynamicRangeFilters != null)
            return dynamicRangeFilters.get(filterType);
        return null;
    }

    public int getDynamicRangeFiltersSize() {
        if (dynamicRangeFilters != null)
            return dynamicRangeFilters.size();
        return 0;
    }

    public HashMap<String, String> getDynamicRadioFilters() {
        return dynamicRadioFilters;
    }

    public void setDynamicRadioFilters(HashMap<String, String> dynamicRadioFilters) {
        this.dynamicRadioFilters = dynamicRadioFilters;
    }

    public void setDynamicRadioFilters(String filterKey, String filters) {
        if (dynamicRadioFilters == null)
            dynamicRadioFilters = new HashMap<>();

        dynamicRadioFilters.put(filterKey, filters);
    }

    public void clearDynamicRadioFilter(String key) {
        if (dynamicRadioFilters != null)
            dynamicRadioFilters.remove(key);
    }

    public void clearDynamicPickerFilter(String key) {
        if (dynamicPickerFilters != null) dynamicPickerFilters.remove(key);
    }

    public void clearDynamicFieldFilter(String key) {
        if (dynamicFieldFilters != null) dynamicFieldFilters.remove(key);
    }

    /**
     * Unlike isFilterSet, this treats an empty string as set, because it only checks for null.
     */
    public boolean isDynamicRadioFilterSet(String filterKey) {
        if (dynamicRadioFilters != null) {
            return dynamicRadioFilters.get(filterKey) != null;
        }
        return false;
    }

    public String getDynamicRadioFilterValue(String filterType) {
        if (dynamicRadioFilters != null)
            return dynamicRadioFilters.get(filterType);
        return null;
    }

    public int getDynamicRadioFiltersSize() {
        if (dynamicRadioFilters != null)
            return dynamicRadioFilters.size();
        return 0;
    }

    public HashMap<String, Integer> getDynamicPickerFilters() {
        return dynamicPickerFilters;
    }

    public void setDynamicPickerFilters(String filterType, Integer value) {
        if (dynamicPickerFilters == null) dynamicPickerFilters = new HashMap<>();

        dynamicPickerFilters.put(filterType, value);
    }

    public Integer getDynamicPickerFilterValue(String filterType) {
        if (dynamicPickerFilters != null) return dynamicPickerFilters.get(filterType);
        return null;
    }

    public int getDynamicPickerFiltersSize() {
        if (dynamicPickerFilters != null) return dynamicPickerFilters.size();
        return 0;
    }

    public HashMap<String, String> getDynamicFieldFilters() {
        return dynamicFieldFilters;
    }

    public void setDynamicFieldFilters(String filterType, String value) {
        if (dynamicFieldFilters == null) dynamicFieldFilters = new HashMap<>();

        dynamicFieldFilters.put(filterType, value);
    }

    public String getDynamicFieldFilterValue(String filterType) {
        if (dynamicFieldFilters != null) return dynamicFieldFilters.get(filterType);
        return null;
    }

    public int getDynamicFieldFiltersSize() {
        if (dynamicFieldFilters != null) return dynamicFieldFilters.size();
        return 0;
    }

    // STATIC FILTERS

    public String getSearch() {
        return search;
    }

    public void setSearch(String query) {
        search = query;
    }

    /**
     * Whitespace-only text counts as no search, so "  " gives false.
     */
    public boolean hasSearch() {
        return search != null && search.trim().length() > 0;
    }

    // COMMON METHODS

    public int size() {
        // Counts filter names, not selected values: a category list with three items plus one
        // price_range gives 2.
        return getDynamicListFiltersSize() + getDynamicPickerFiltersSize() + getDynamicRadioFiltersSize() + getDynamicRangeFiltersSize() + getDynamicFieldFiltersSize();
    }


    /**
     * Writes list filters as arrays of ids, then picker, radio and field values as plain entries,
     * all under their filter names in one object. Because the maps are written in this order, a
     * name used in more than one map ends up with the value from the later map. Range filters and
     * the search text are not written.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject result = new JSONObject();
        if (getDynamicListFiltersSize() > 0) {
            HashMap<String, List<String>> listFilters = getDynamicListFilterIds();

            for (Map.Entry<String, List<String>> entry : listFilters.entrySet()) {
                // Lists with no ids are left out instead of being written as an empty array.
                if (entry.getValue().size() > 0) {
                    JSONArray jArray = new JSONArray(entry.getValue());
                    result.put(entry.getKey(), jArray);
                }
            }
        }

        if (getDynamicPickerFiltersSize() > 0) {
            HashMap<String, Integer> pickerFilters = getDynamicPickerFilters();
            for (Map.Entry<String, Integer> entry : pickerFilters.entrySet())
                result.put(entry.getKey(), entry.getValue());
        }

        if (getDynamicRadioFiltersSize() > 0) {
            HashMap<String, String> radioFilters = getDynamicRadioFilters();
            for (Map.Entry<String, String> entry : radioFilters.entrySet())
                result.put(entry.getKey(), entry.getValue());
        }

        if (getDynamicFieldFiltersSize() > 0) {
            HashMap<String, String> fieldFilters = getDynamicFieldFilters();
            for (Map.Entry<String, String> entry : fieldFilters.entrySet())
                    result.put(entry.getKey(), entry.getValue());
        }

        return result;
    }


    /**
     * Returns false only when a non-empty sort list exists and none of its ids is "distance". With
     * no list map, no sort entry or an empty sort list, it answers true.
     */
    public boolean isDistanceOrderedFilter() {

        if (dynamicListFilters == null) return true;

        if (dynamicListFilters.containsKey("sort") && dynamicListFilters.get("sort") != null) {
            ArrayList<FilterParent> sort = (ArrayList<FilterParent>) dynamicListFilters.get("sort");
            if (sort.size() > 0) {
                return getFilterIds("sort", "list").contains("distance");
            }
        }
        return true;

    }

    /**
     * Removes every element whose id equals id, using the iterator so removal during the walk is
     * allowed. It then drops the key once the list is empty, so isFilterSet and toJson no longer
     * see it. The list map must be non-null.
     */
    public void deleteDynamicListFilterElement(String key, String id) {
        if (dynamicListFilters.get(key) != null) {
            Iterator<FilterParent> iter = dynamicListFilters.get(key).iterator();
            while (iter.hasNext())
                if (iter.next().getId().equals(id))
                    iter.remove();

            if (dynamicListFilters.get(key).size() == 0)
                dynamicListFilters.remove(key);
        }
    }

    /**
     * Removing a category keeps only the static filters and then drops category and subcategory
     * whole. Removing a subcategory does the same but keeps category. The id is ignored in these
     * two cases; any other key loses only the element with that id.
     */
    public void deleteDynamicListFilterElementCascade(String filterKey, String id) {
        if (filterKey.equals("category")) {
            clearAllButStatics();
            clearDynamicListFilter("category");
            clearDynamicListFilter("subcategory");
        } else if (filterKey.equals("subcategory")) {
            clearAllButStatics();
            clearDynamicListFilter("subcategory");
        } else {
            deleteDynamicListFilterElement(filterKey, id);
        }
    }

    /**
     * Keeps the non-empty category, subcategory, location and sort lists, the price_range range
     * and the search text, and drops all other list, range and radio entries. Picker and field
     * entries stay, because clearAll leaves them alone.
     */
    public void clearAllButStatics() {
        HashMap<String, List<FilterParent>> parents = new HashMap<>();
        List<FilterParent> category = (List<FilterParent>)getFilter("category", "list");
        if (category != null && category.size() > 0) {
            parents.put("category", category);
        }

        List<FilterParent> subcategory = (List<FilterParent>)getFilter("subcategory", "list");
        if (subcategory != null && subcategory.size() > 0) {
            parents.put("subcategory", subcategory);
        }

        List<FilterParent> location = (List<FilterParent>)getFilter("location", "list");
        if (location != null && location.size() > 0) {
            parents.put("location", location);
        }

        List<FilterParent> sort = (List<FilterParent>)getFilter("sort", "list");
        if (sort != null && sort.size() > 0) {
            parents.put("sort", sort);
        }

        HashMap<String, List<Integer>> ranges = new HashMap<>();
        List<Integer> price_range = (List<Integer>)getFilter("price_range", "range");
        if (price_range != null && price_range.size() > 0) {
            ranges.put("price_range", price_range);
        }

        // The kept values are collected before clearAll, because it nulls the maps they live in.
        String search = getSearch();

        clearAll();

        setSearch(search);
        // After this the list and range maps are non-null, though possibly empty, while the radio
        // map stays null.
        setDynamicListFilters(parents);
        setDynamicRangeFilters(ranges);
    }

    /**
     * Gives the first selected element, using its title for "location" (matched ignoring case) and
     * its id otherwise. Returns an empty string when the filter is absent or empty.
     */
    public String getValueFirstSelectedOnDynamicListFilter(String filterName){
        String value = "";
        HashMap<String, List<FilterParent>> dynamicListFilters = getDynamicListFilters();

        if (dynamicListFilters != null && dynamicListFilters.get(filterName) != null) {
            List<FilterParent> listFilterValues = dynamicListFilters.get(filterName);
            if(listFilterValues.size() > 0) {
                FilterParent selectedFilterValue = listFilterValues.get(0);
                if (filterName.equalsIgnoreCase("location")) {
                    value = selectedFilterValue.getTitle();
                } else {
                    value = selectedFilterValue.getId();
                }
            }

        }
        return value;
    }

    /**
     * Joins all selected ids with ", ", so ids a, b and c give "a, b, c"; an absent or empty
     * filter gives an empty string.
     */
    public String getAllIdsSelectedOnDynamicListFilter(String filterName){
        String value = "";
        HashMap<String, List<FilterParent>> dynamicListFilters = getDynamicListFilters();

        if (dynamicListFilters != null && dynamicListFilters.get(filterName) != null) {
            List<FilterParent> listFilterValueSelected = dynamicListFilters.get(filterName);
            if(listFilterValueSelected.size() == 0){
                return "";
            }
            value = listFilterValueSelected.get(0).getId();

            for (int index = 1; index < listFilterValueSelected.size(); index++) {
                value += ", " + listFilterValueSelected.get(index).getId();
            }

        }
        return value;
    }

    /**
     * Returns the range value at index as text, or an empty string when the filter is absent or
     * has too few values. The index must be non-negative, since a negative value passes the size
     * check and reaches List.get.
     */
    public String getValueByPositionOnDynamicRangeFilter(String rangeName, int index){
        String value = "";
        HashMap<String, List<Integer>> dynamicRangeFilters = getDynamicRangeFilters();
        if (dynamicRangeFilters != null && dynamicRangeFilters.get(rangeName) != null) {
            List<Integer> listFilterValueSelected = dynamicRangeFilters.get(rangeName);
            if(listFilterValueSelected.size() > index){
                value = listFilterValueSelected.get(index).toString();
            }
        }
        return value;
    }

}
