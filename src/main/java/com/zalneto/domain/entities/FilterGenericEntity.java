/*
 * Describes one filter: id, title, type, selector type, the selectable values as raw JsonObjects,
 * the chosen ids in selected_values, and after_value_id and after_filter_id. Getters and setters
 * rename the snake_case fields to camelCase and do no checks. FiltersAppliedEntity uses getId to
 * match filters across lists, and uses getSelectorType with getValues to judge validity.
 */
package com.zalneto.domain.entities;

import com.google.gson.JsonObject;

import java.util.List;

public class FilterGenericEntity {
    private String id;
    private String title;
    private String type;
    private String selector_type;
    private List<JsonObject> values;
    private List<String> selected_values;
    private String after_value_id;
    private String after_filter_id;

    /**
     * Ids are compared with equalsIgnoreCase when lists are merged, so ids that differ only in
     * case count as the same filter. A null id on a filter in the incoming list throws
     * NullPointerException there.
     */
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getSelectorType() {
        return selector_type;
    }

    public List<JsonObject> getValues() {
        return values;
    }

    public List<String> getSelectedValues() {
        return selected_values;
    }

    public String getAfterValueId() {
        return after_value_id;
    }

    public String getAfterFilterId() {
        return after_filter_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSelectorType(String selector_type) {
        this.selector_type = selector_type;
    }

    public void setValues(List<JsonObject> values) {
        this.values = values;
    }

    /**
     * setSelectedValuesInNewArray replaces this list wholesale with the list from the matching
     * incoming filter.
     */
    public void setSelectedValues(List<String> selected_values) {
        this.selected_values = selected_values;
    }

    public void setAfterValueId(String after_value_id) {
        this.after_value_id = after_value_id;
    }

    public void setAfterFilterId(String after_filter_id) {
        this.after_filter_id = after_filter_id;
    }
}
