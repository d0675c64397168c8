/*
 * Serializable view of one product: id and title, sold/new/favorite/review flags, list and seller
 * prices, a category title, owner and buyer, label, type and source strings, an OrderDetail
 * breakdown and a cart id. It only stores values. Many accessor names differ from their snake_case
 * field names, so search by accessor when tracing use.
 */
package com.zalneto.domain.models;

import java.io.Serializable;

/**
 * Serializing needs Review, UserProductDetailImages, Price and Owner to be Serializable too.
 * OrderDetail already is.
 */
public class UserProductDetail implements Serializable {

    private String id;
    private String title;
    /**
     * Read and written through getQueueType and setQueueType rather than a snake_case accessor.
     */
    private String queue_type;
    /**
     * These booleans default to false. Their accessors are isIs_sold, isIs_new, is_favorite, and
     * hasReview with setHasReview.
     */
    private boolean is_sold;
    private boolean is_new;
    private boolean is_favorite;
    private boolean has_review;
    /**
     * review is stored independently of has_review, and nothing here keeps the two consistent.
     */
    private Review review;
    private UserProductDetailImages images;
    private Price price;
    private Price seller_price;
    private String category_title;
    /**
     * em_owner and em_buyer are both Owner values, and their accessors keep the em_ prefix.
     */
    private Owner em_owner;
    private Owner em_buyer;
    private String label;
    private String ad_type;
    private String sold_source;
    /**
     * The field is named prices but is exposed as getOrderDetail and setOrderDetail.
     */
    private OrderDetail prices;
    /**
     * A plain string. Nothing here links it to a Cart object.
     */
    private String cart_id;

    public UserProductDetailImages getImages() {
        return images;
    }

    public void setImages(UserProductDetailImages images) {
        this.images = images;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public String getCategory_title() {
        return category_title;
    }

    public void setCategory_title(String category_title) {
        this.category_title = category_title;
    }

    public Owner getEm_owner() {
        return em_owner;
    }

    public void setEm_owner(Owner em_owner) {
        this.em_owner = em_owner;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Price getSeller_price() {
        return seller_price;
    }

    public void setSeller_price(Price seller_price) {
        this.seller_price = seller_price;
    }

    public Owner getEm_buyer() {
        return em_buyer;
    }

    public void setEm_buyer(Owner em_buyer) {
        this.em_buyer = em_buyer;
    }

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


    public Review getReview() {
        return review;
    }

    public void setReview(Review review) {
        this.review = review;
    }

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

    public String getQueueType() {
        return queue_type;
    }

    public void setQueueType(String queue_type) {
        this.queue_type = queue_type;
    }

    public OrderDetail getOrderDetail() {
        return prices;
    }

    public void setOrderDetail(OrderDetail prices) {
        this.prices = prices;
    }

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }
}
