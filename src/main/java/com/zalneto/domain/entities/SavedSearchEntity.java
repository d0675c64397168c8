/*
 * Describes one saved search: its id, name, active flag and a map of filters. Only getters are
 * present.
 */
package com.zalneto.domain.entities;

import java.util.LinkedHashMap;

public class SavedSearchEntity {

    private boolean is_active;
    private String id;
    /**
     * A raw LinkedHashMap keeps the filters in insertion order but has no key or value types, so
     * callers must cast what they read from it.
     */
    private LinkedHashMap filters;
    private String name;

    public boolean isActive() {
        return is_active;
    }

    public String getId() {
        return id;
    }

    public LinkedHashMap getFilters() {
        return filters;
    }

    public String getName() {
        return name;
    }
}
