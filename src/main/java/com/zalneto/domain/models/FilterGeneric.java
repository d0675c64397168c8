package com.zalneto.domain.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A filter of the filters screen and of the applied filters. type is 0 pills, 1 list, 2 range,
 * 3 search or 4 text field. values holds FilterValue elements for pills and list filters and one
 * FilterRangeValue for a range; search and text field filters have none. selectedValues holds the
 * chosen value ids, the two bounds of a range, or the typed text. afterFilterId and afterValueId
 * name the filter and value this one was opened from. Serializable, so every element of values
 * must be serializable too.
 */
public class FilterGeneric implements Serializable {

    public enum SelectorType {
        UNIQUE,
        MULTIPLE,
        NONE
    }

    private String id;
    private String title;
    private int type;
    private SelectorType selectorType;
    private List<String> selectedValues;
    private ArrayList<Object> values;
    private String afterFilterId;
    private String afterValueId;

    public FilterGeneric() {

    }

    public FilterGeneric(String id, String title) {
        this.id = id;
        this.title = title;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SelectorType getSelectorType() {
        return selectorType;
    }

    public void setSelectorType(SelectorType selectorType) {
        this.selectorType = selectorType;
    }

    public List<String> getSelectedValues() {
        return selectedValues;
    }

    public void setSelectedValues(List<String> selectedValues) {
        this.selectedValues = selectedValues;
    }

    public ArrayList<Object> getValues() {
        return values;
    }

    public void setValues(ArrayList<Object> values) {
        this.values = values;
    }

    public String getAfterFilterId() {
        return afterFilterId;
    }

    public void setAfterFilterId(String afterFilterId) {
        this.afterFilterId = afterFilterId;
    }

    public String getAfterValueId() {
        return afterValueId;
    }

    public void setAfterValueId(String afterValueId) {
        this.afterValueId = afterValueId;
    }

    public boolean hasSelectedValues() {
        return selectedValues != null && !selectedValues.isEmpty();
    }

    /**
     * Returns the FilterValue with the given id, or null when no value has it.
     */
    public FilterValue getFilterValueByFilterId(String filterValueId) {
        if (values != null && filterValueId != null) {
            for (Object value : values) {
                if (value instanceof FilterValue && filterValueId.equals(((FilterValue) value).getId())) {
                    return (FilterValue) value;
                }
            }
        }
        return null;
    }

    /**
     * Returns the title of the FilterValue with the given id. A filter without such a value, as a
     * text field whose selected value is the text itself, gives the id back. A pills filter built
     * on the device with no values (category tab, carousel filter) is titled with its one value.
     */
    public String getFilterValueTitleByFilterId(String filterValueId) {
        FilterValue filterValue = getFilterValueByFilterId(filterValueId);
        if (filterValue == null && type == 0 && (values == null || values.isEmpty())) {
            return title;
        }
        return filterValue != null ? filterValue.getTitle() : filterValueId;
    }

    /**
     * Returns the first value when it is a FilterRangeValue, else null.
     */
    public FilterRangeValue getFilterRangeValue() {
        if (values != null && !values.isEmpty() && values.get(0) instanceof FilterRangeValue) {
            return (FilterRangeValue) values.get(0);
        }
        return null;
    }
}
