/*
 * Holds one cart product's id, title, price and images with getters only, so this class never
 * assigns a field and each reads null until filled elsewhere.
 */
package com.zalneto.domain.entities;

/**
 * One product inside a cart basket.
 */
public class CartItemProductEntity {
    private String id;
    private String title;
    private PriceEntity price;
    private ImagesEntity images;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public PriceEntity getPrice() {
        return price;
    }

    public ImagesEntity getImages() {
        return images;
    }
}
