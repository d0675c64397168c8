package com.zalneto.domain.models;

/**
 * One home row. type tells what item holds: 0 product, 1 carousel, 2 sequence, 3 collection,
 * 4 promo, 5 spacer, 6 banner, 7 multi product, 8 ad.
 */
public class Item {

    private int type;
    private String title;
    private Object item;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getItem() {
        return item;
    }

    public void setItem(Object item) {
        this.item = item;
    }
}
