/*
 * Holds a product as shown from the user's own side: ids, text, owner and buyer, flags, a review,
 * images, two prices and an order-price breakdown, plus a cart id. Every member is an independent
 * getter/setter pair. Nothing is derived, checked or defaulted, so every reference or string field
 * returns null until set.
 */
package com.zalneto.domain.entities;

public class UserProductDetailEntity {

    private String id, label, ad_type, title, category_title, queue_type, sold_source, cart_id;
    /**
     * Both people are OwnerEntity values stored in separate fields, so setting one never changes
     * the other.
     */
    private OwnerEntity em_owner, em_buyer;
    /**
     * has_review and review are set independently; no code ties the flag to whether a ReviewEntity
     * is actually present.
     */
    private boolean is_new, is_favorite, has_review, is_sold;
    private ReviewEntity review;
    private UserProductDetailImagesEntity images;
    private PriceEntity price, seller_price;
    /**
     * prices is an OrderDetailEntity and is separate from the price and seller_price PriceEntity
     * fields.
     */
    private OrderDetailEntity prices;

    public UserProductDetailImagesEntity getImages() {
        return images;
    }

    public void setImages(UserProductDetailImagesEntity images) {
        this.images = images;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Boolean getters here come in several styles: isIs_new, isIs_sold, is_favorite and hasReview.
     */
    public boolean isIs_new() {
        return is_new;
    }

    public void setIs_new(boolean is_new) {
        this.is_new = is_new;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isIs_sold() {
        return is_sold;
    }

    public void setIs_sold(boolean is_sold) {
        this.is_sold = is_sold;
    }

    public PriceEntity getPrice() {
        return price;
    }

    public void setPrice(PriceEntity price) {
        this.price = price;
    }

    public String getCategory_title() {
        return category_title;
    }

    public void setCategory_title(String category_title) {
        this.category_title = category_title;
    }

    public OwnerEntity getEm_owner() {
        return em_owner;
    }

    public void setEm_owner(OwnerEntity em_owner) {
        this.em_owner = em_owner;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public PriceEntity getSeller_price() {
        return seller_price;
    }

    public void setSeller_price(PriceEntity seller_price) {
        this.seller_price = seller_price;
    }

    public OwnerEntity getEm_buyer() {
        return em_buyer;
    }

    public void setEm_buyer(OwnerEntity em_buyer) {
        this.em_buyer = em_buyer;
    }

    /**
     * Named like the field, with no get or is prefix, while the setter is setIs_favorite.
     */
    public boolean is_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public boolean hasReview() {
        return has_review;
    }

    public void setHasReview(boolean has_review) {
        this.has_review = has_review;
    }

    public ReviewEntity getReview() {
        return review;
    }

    public void setReview(ReviewEntity review) {
        this.review = review;
    }

    /**
     * Returns null when unset, unlike ProductDetailEntity.getAd_type, which returns "".
     */
    public String getAd_type() {
        return ad_type;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public String getSold_source() {
        return sold_source;
    }

    public void setSold_source(String sold_source) {
        this.sold_source = sold_source;
    }

    /**
     * Uses camelCase (getQueueType) while most accessors in this class keep the underscore style.
     */
    public String getQueueType() {
        return queue_type;
    }

    public void setQueueType(String queue_type) {
        this.queue_type = queue_type;
    }

    public OrderDetailEntity getPrices() {
        return prices;
    }

    public void setPrices(OrderDetailEntity prices) {
        this.prices = prices;
    }

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }
}
