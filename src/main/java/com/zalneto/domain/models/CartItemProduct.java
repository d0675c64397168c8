package com.zalneto.domain.models;

/**
 * A product inside a cart basket. The thumbnail is never null when built by ModelMapper.
 */
public class CartItemProduct {

    private String id;
    private String title;
    private String thumbnail;
    private Price price;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setPrice(Price price) {
        this.price = price;
    }
}
