package com.zalneto.domain.models;

import java.io.Serializable;

/**
 * The bounds and step of a range filter, read from JSON with underscore naming.
 */
public class FilterRangeValue implements Serializable {

    private int start;
    private int end;
    private int step;

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int getStep() {
        return step;
    }
}
