/*
 * Mutable model of a shopping cart: its id, status and update stamp, several Price totals, a list
 * of CartItem entries held in baskets, and optional promotion data. Every field is stored and
 * returned as given, with no validation and no derived values.
 */
package com.zalneto.domain.models;

import java.util.ArrayList;

public class Cart {

    private String id;
    /**
     * Its accessors are isFirst and setFirst, named after the property rather than the field.
     */
    private boolean isFirst;
    private Price masterPrice;
    private Price shippingPrice;
    private Price totalPrice;
    private String status;
    /**
     * Kept as a raw string, and no date parsing happens here.
     */
    private String updated;

    /**
     * Null until setBaskets is called. The getter returns the stored list itself, so edits through
     * it change this cart.
     */
    private ArrayList<CartItem> baskets;

    /**
     * hasPromo is its own flag. Nothing here keeps it in step with promo, totalPriceDiscount or
     * discountPrice.
     */
    private boolean hasPromo;
    private Price totalPriceDiscount;
    private Promo promo;
    private Price discountPrice;

    public Price getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(Price discountPrice) {
        this.discountPrice = discountPrice;
    }

    /**
     * Named isHasPromo because the boolean field is itself called hasPromo.
     */
    public boolean isHasPromo() {
        return hasPromo;
    }

    public void setHasPromo(boolean hasPromo) {
        this.hasPromo = hasPromo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public Price getMasterPrice() {
        return masterPrice;
    }

    public void setMasterPrice(Price masterPrice) {
        this.masterPrice = masterPrice;
    }

    public Promo getPromo() {
        return promo;
    }

    public void setPromo(Promo promo) {
        this.promo = promo;
    }

    public Price getShippingPrice() {
        return shippingPrice;
    }

    public void setShippingPrice(Price shippingPrice) {
        this.shippingPrice = shippingPrice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Price getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Price totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Price getTotalPriceDiscount() {
        return totalPriceDiscount;
    }

    public void setTotalPriceDiscount(Price totalPriceDiscount) {
        this.totalPriceDiscount = totalPriceDiscount;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public ArrayList<CartItem> getBaskets() {
        return baskets;
    }

    public void setBaskets(ArrayList<CartItem> baskets) {
        this.baskets = baskets;
    }
}
