/*
 * One page of SavedSearch results together with the nextSkip offset that comes with it.
 */
package com.zalneto.domain.models;

import java.util.List;

public class SavedSearchesData {

    private List<SavedSearch> results;
    /**
     * Defaults to 0 when it is never set.
     */
    private int nextSkip;

    public List<SavedSearch> getResults() {
        return results;
    }

    public void setResults(List<SavedSearch> results) {
        this.results = results;
    }

    public int getNextSkip() {
        return nextSkip;
    }

    public void setNextSkip(int nextSkip) {
        this.nextSkip = nextSkip;
    }
}
