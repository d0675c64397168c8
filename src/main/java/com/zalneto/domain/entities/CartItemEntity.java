/*
 * Models one group inside a cart: an id, the seller as an OwnerEntity, master, shipping and total
 * prices as PriceEntity, and a list of CartItemProductEntity products. Getters and setters store
 * references with no checks, so any field may be null.
 */
package com.zalneto.domain.entities;

import java.util.ArrayList;

public class CartItemEntity {
    private String id;
    private PriceEntity master_price;
    private OwnerEntity seller;
    private PriceEntity shipping_price;
    private PriceEntity total_price;
    private ArrayList<CartItemProductEntity> products;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public PriceEntity getMaster_price() {
        return master_price;
    }

    public void setMaster_price(PriceEntity master_price) {
        this.master_price = master_price;
    }

    public OwnerEntity getSeller() {
        return seller;
    }

    public void setSeller(OwnerEntity seller) {
        this.seller = seller;
    }

    public PriceEntity getShipping_price() {
        return shipping_price;
    }

    public void setShipping_price(PriceEntity shipping_price) {
        this.shipping_price = shipping_price;
    }

    public PriceEntity getTotal_price() {
        return total_price;
    }

    public void setTotal_price(PriceEntity total_price) {
        this.total_price = total_price;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this item; null until set.
     */
    public ArrayList<CartItemProductEntity> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<CartItemProductEntity> products) {
        this.products = products;
    }
}
