package com.zalneto.domain.models;

import java.util.List;

/**
 * A home poll sequence, read from JSON with underscore naming (items_type, final_message). Its
 * items are shown one at a time and removed from the list as they are answered.
 */
public class Sequence {

    private List<SequenceItem> items;
    private String itemsType;
    private String finalMessage;

    public List<SequenceItem> getItems() {
        return items;
    }

    public String getItemsType() {
        return itemsType;
    }

    public String getFinalMessage() {
        return finalMessage;
    }
}
