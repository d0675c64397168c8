/*
 * Mutable model of one cart entry: its id, the seller Owner, three Price values and the products
 * it contains, all exposed through plain accessors.
 */
package com.zalneto.domain.models;

import java.util.List;

public class CartItem {

    private String id;
    private Owner seller;

    /**
     * The master, shipping and total prices are stored independently, and no code here sums them
     * or checks that they agree.
     */
    private Price masterPrice;
    private Price shippingPrice;
    private Price totalPrice;

    /**
     * Starts as null, so anyone iterating the products must check for null when setProducts was
     * never called.
     */
    private List<CartItemProduct> products = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Owner getSeller() {
        return seller;
    }

    public void setSeller(Owner seller) {
        this.seller = seller;
    }

    public Price getMasterPrice() {
        return masterPrice;
    }

    public void setMasterPrice(Price masterPrice) {
        this.masterPrice = masterPrice;
    }

    public Price getShippingPrice() {
        return shippingPrice;
    }

    public void setShippingPrice(Price shippingPrice) {
        this.shippingPrice = shippingPrice;
    }

    public Price getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Price totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<CartItemProduct> getProducts() {
        return products;
    }

    public void setProducts(List<CartItemProduct> products) {
        this.products = products;
    }
}
