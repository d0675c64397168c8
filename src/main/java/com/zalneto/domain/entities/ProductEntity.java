/*
 * Holds a short summary of a product, such as the kind listed inside the related-products block of
 * the detail entity: id, title, category, label, queue type, ad type, favourite flag, images,
 * price and owner. Every member is a plain getter/setter pair with no derived values. The
 * accessors use camelCase names over underscore fields.
 */
package com.zalneto.domain.entities;

public class ProductEntity {

    private String id, title, category_title, label, queue_type, ad_type;
    private boolean is_favorite;
    /**
     * Images are held as a single ImagesEntity here, whereas the detail entity holds a List of
     * strings.
     */
    private ImagesEntity images;
    private PriceEntity price;
    private OwnerEntity owner;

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
        return category_title;
    }

    public void setCategoryTitle(String category_title) {
        this.category_title = category_title;
    }

    /**
     * The boolean pair is named isFavorite/setFavorite, dropping the is_ of the field.
     */
    public boolean isFavorite() {
        return is_favorite;
    }

    public void setFavorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public PriceEntity getPrice() {
        return price;
    }

    public void setPrice(PriceEntity price) {
        this.price = price;
    }

    public String getQueueType() {
        return queue_type;
    }

    public void setQueueType(String queue_type) {
        this.queue_type = queue_type;
    }

    public OwnerEntity getOwner() {
        return owner;
    }

    public void setOwner(OwnerEntity owner) {
        this.owner = owner;
    }

    /**
     * Returns null when unset, unlike the detail entity's getAd_type, which returns "".
     */
    public String getAdType() {
        return ad_type;
    }

    public void setAdType(String ad_type) {
        this.ad_type = ad_type;
    }

    public ImagesEntity getImages() {
        return images;
    }

    public void setImages(ImagesEntity images) {
        this.images = images;
    }
}
