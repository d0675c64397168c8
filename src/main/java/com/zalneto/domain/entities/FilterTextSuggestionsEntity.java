/*
 * Wraps a list of suggestion strings.
 */
package com.zalneto.domain.entities;

import java.util.ArrayList;
import java.util.List;

public class FilterTextSuggestionsEntity {
    private List<String> suggestions = new ArrayList<>();

    /**
     * Rebuilds an empty list if a setter or reflection left it null, so callers can iterate
     * without a null check.
     */
    public List<String> getSuggestions() {
        if (suggestions == null)
            suggestions = new ArrayList<>();
        return suggestions;
    }

    public void setSuggestions(List<String> suggestions) {
        this.suggestions = suggestions;
    }
}
