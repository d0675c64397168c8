/*
 * Models a cart: its id, status, update time, promo flag and promo, several PriceEntity amounts,
 * and a list of CartItemEntity groups in baskets. It has plain fields with getters and setters.
 * Nothing is computed or checked, so every reference may be null until it is set. Accessor names
 * keep the snake_case spelling of the fields.
 */
package com.zalneto.domain.entities;

import java.util.ArrayList;

public class CartEntity {

    /**
     * discount_price, total_price and total_price_discount are stored side by side; nothing here
     * derives one from another, so each must be set on its own.
     */
    private PriceEntity discount_price;
    private boolean has_promo;
    private String id;
    private boolean is_first;
    private PriceEntity master_price;
    private PromoEntity promo;
    private PriceEntity shipping_price;
    private String status;
    private PriceEntity total_price;
    private PriceEntity total_price_discount;
    private String updated;
    /**
     * Each CartItemEntity carries its own seller, master, shipping and total prices and products,
     * so the per-group prices sit alongside the cart-level ones.
     */
    private ArrayList<CartItemEntity> baskets;

    public PriceEntity getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(PriceEntity discount_price) {
        this.discount_price = discount_price;
    }

    public boolean isHas_promo() {
        return has_promo;
    }

    public void setHas_promo(boolean has_promo) {
        this.has_promo = has_promo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The getter is is_first(), not isIs_first(), so it does not follow the pattern of
     * isHas_promo; code that looks it up by name must use this spelling.
     */
    public boolean is_first() {
        return is_first;
    }

    public void setIs_first(boolean is_first) {
        this.is_first = is_first;
    }

    public PriceEntity getMaster_price() {
        return master_price;
    }

    public void setMaster_price(PriceEntity master_price) {
        this.master_price = master_price;
    }

    public PromoEntity getPromo() {
        return promo;
    }

    public void setPromo(PromoEntity promo) {
        this.promo = promo;
    }

    public PriceEntity getShipping_price() {
        return shipping_price;
    }

    public void setShipping_price(PriceEntity shipping_price) {
        this.shipping_price = shipping_price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public PriceEntity getTotal_price() {
        return total_price;
    }

    public void setTotal_price(PriceEntity total_price) {
        this.total_price = total_price;
    }

    public PriceEntity getTotal_price_discount() {
        return total_price_discount;
    }

    public void setTotal_price_discount(PriceEntity total_price_discount) {
        this.total_price_discount = total_price_discount;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in the cart; null until set.
     */
    public ArrayList<CartItemEntity> getBaskets() {
        return baskets;
    }

    public void setBaskets(ArrayList<CartItemEntity> baskets) {
        this.baskets = baskets;
    }
}
