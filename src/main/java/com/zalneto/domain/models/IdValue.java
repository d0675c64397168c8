/*
 * A serializable id and value pair, such as a SequenceItem answer option; both fields stay null
 * until their setters run.
 */
package com.zalneto.domain.models;

import java.io.Serializable;

public class IdValue implements Serializable {

    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
