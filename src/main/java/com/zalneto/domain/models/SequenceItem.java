package com.zalneto.domain.models;

import java.util.List;

/**
 * One question of a Sequence, with its answer options as id and value pairs.
 */
public class SequenceItem {

    private String title;
    private String pollType;
    private List<IdValue> options;
    private boolean answered;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPollType() {
        return pollType;
    }

    public List<IdValue> getOptions() {
        return options;
    }

    public boolean isAnswered() {
        return answered;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }
}
