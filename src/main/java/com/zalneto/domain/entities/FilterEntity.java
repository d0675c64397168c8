/*
 * Describes one filter: its id and title, the service it refers to, how it is picked
 * (selector_type and type), and either a range given as strings with an int step or a list of
 * id-title values.
 */
package com.zalneto.domain.entities;

import java.util.List;

public class FilterEntity {
    private String id;
    private String title;
    private String service;
    private String selector_type;
    private String type;
    /**
     * step is an int that reads 0 when never set, so code stepping through value_range must handle
     * a zero step.
     */
    private int step;
    /**
     * value_range holds its bounds as strings, so parse them before numeric use; both lists are
     * stored and returned as the same references, so changing a returned list changes this filter.
     */
    private List<String> value_range;
    private List<IdTitleEntity> values;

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

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getSelector_type() {
        return selector_type;
    }

    public void setSelector_type(String selector_type) {
        this.selector_type = selector_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public List<String> getValue_range() {
        return value_range;
    }

    public void setValue_range(List<String> value_range) {
        this.value_range = value_range;
    }

    public List<IdTitleEntity> getValues() {
        return values;
    }

    public void setValues(List<IdTitleEntity> values) {
        this.values = values;
    }
}
