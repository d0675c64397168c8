package com.zalneto.domain.models;

import java.io.Serializable;
import java.util.List;

/**
 * A filter of the explore and upload screens, read by Gson with underscore naming. type is "list",
 * "range", "field" and the like; service is the path its values are fetched from; value_range holds
 * the bounds of a range, as text, stepped by step.
 */
public class Filter implements Serializable {

    private String id;
    private String title;
    private String type;
    private String service;
    private String selector_type;
    private int step;
    private List<String> value_range;
    private List<IdTitle> values;

    public Filter() {

    }

    public Filter(String id, String title, String type) {
        this.id = id;
        this.title = title;
        this.type = type;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public List<IdTitle> getValues() {
        return values;
    }

    public void setValues(List<IdTitle> values) {
        this.values = values;
    }
}
