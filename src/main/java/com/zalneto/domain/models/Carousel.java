/*
 * Describes one carousel: an int code saying what kind of items it holds, an untyped item list,
 * and an optional action, all set and read through plain accessors.
 */
package com.zalneto.domain.models;

import java.util.List;

public class Carousel {

    /**
     * These are the values meant for itemsType. Nothing here checks that itemsType holds one of
     * them or that the Object items match it.
     */
    public static final int TYPE_PRODUCT = 0;
    public static final int TYPE_FILTER = 1;
    public static final int TYPE_CATEGORY_FILTER = 2;

    /**
     * String tokens for action types. They are separate from the int item codes above.
     */
    public static final String ACTION_TYPE_COLLECTION = "collection";
    public static final String ACTION_TYPE_FILTER = "filter";
    public static final String ACTION_TYPE_SAVED_SEARCH = "search";

    /**
     * Defaults to 0, which equals TYPE_PRODUCT if it is never set.
     */
    private int itemsType;

    private List<Object> items;

    private CarouselAction action;

    public int getItemsType() {
        return itemsType;
    }

    public void setItemsType(int itemsType) {
        this.itemsType = itemsType;
    }

    public List<Object> getItems() {
        return items;
    }

    public void setItems(List<Object> items) {
        this.items = items;
    }


    public CarouselAction getAction() {
        return action;
    }

    public void setAction(CarouselAction action) {
        this.action = action;
    }
}
