/*
 * Read-only holder of one product from an answer: it has getters and no setters, so nothing here
 * changes its id, title, status, price, availability or images.
 */
package com.landeto.bkie.models;

import com.zalneto.domain.models.Price;

import java.io.Serializable;

/**
 * A product as the cart, chat and product list answers carry it.
 */
public class Product implements Serializable {

    private String id;
    private String title;
    private String status;
    private String queueType;
    private Price price;
    private boolean available;
    private Images images;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getQueueType() {
        return queueType;
    }

    public Price getPrice() {
        return price;
    }

    /**
     * False whenever the answer left the flag out, as a boolean field starts false.
     */
    public boolean isAvailable() {
        return available;
    }

    public Images getImages() {
        return images;
    }
}
