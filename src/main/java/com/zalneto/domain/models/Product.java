package com.zalneto.domain.models;

import java.io.Serializable;

/**
 * A product card of the home, collection, favourites and related-products lists. Besides the
 * mapping from ProductEntity, ModelMapper reads it straight from JSON with underscore naming, so
 * categoryTitle comes from category_title, queueType from queue_type and is_favorite keeps its
 * JSON name. Of the owner only the id is kept. Serializable, as ProductDetail holds a list of them.
 */
public class Product implements Serializable {

    private String id;
    private String title;
    private String categoryTitle;
    private String label;
    private String queueType;
    private String thumbnail;
    private boolean is_favorite;
    private Price price;
    private String ownerId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    /**
     * "discounted", "hot" or "sold", or null for a plain product.
     */
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getQueueType() {
        return queueType;
    }

    public void setQueueType(String queueType) {
        this.queueType = queueType;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public boolean isFavorite() {
        return is_favorite;
    }

    public void setFavorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    /**
     * Takes the owner's id, not the owner.
     */
    public void setOwner(String ownerId) {
        this.ownerId = ownerId;
    }
}
