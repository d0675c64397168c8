/*
 * One group within a cart: an id, three Price values, the seller as an Owner, and an ArrayList of
 * Product entries, all exposed through direct getters and setters.
 */
package com.landeto.bkie.models;

import com.zalneto.domain.models.Price;

import java.util.ArrayList;

public class CartItem
{
    private String id;

    private Price master_price;

    private Price shipping_price;

    private Price total_price;

    private Owner seller;

    /**
     * Stored and returned by reference; getProducts returns null until setProducts is called, so
     * code iterating it needs a null check.
     */
    private ArrayList<Product> products;

    /**
     * Some accessors qualify the field with this and others do not; there is no behavioral
     * difference between the two forms.
     */
    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Price getMaster_price() {
        return this.master_price;
    }

    public void setMaster_price(Price master_price) {
        this.master_price = master_price;
    }

    public Owner getSeller() {
        return this.seller;
    }

    public void setSeller(Owner seller) {
        this.seller = seller;
    }

    public Price getShipping_price() {
        return shipping_price;
    }

    public void setShipping_price(Price shipping_price) {
        this.shipping_price = shipping_price;
    }

    public Price getTotal_price() {
        return total_price;
    }

    public void setTotal_price(Price total_price) {
        this.total_price = total_price;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }
}
