package com.zalneto.domain.models;

import java.util.List;

/**
 * One page of chats. nextSkip is -1 when there are no more pages.
 */
public class Chats {

    private List<Chat> results;
    private int nextSkip;

    public List<Chat> getResults() {
        return results;
    }

    public void setResults(List<Chat> results) {
        this.results = results;
    }

    public int getNextSkip() {
        return nextSkip;
    }

    public void setNextSkip(int nextSkip) {
        this.nextSkip = nextSkip;
    }
}
