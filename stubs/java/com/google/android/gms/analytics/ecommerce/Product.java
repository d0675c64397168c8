// Library stand-in for Google Analytics (com.google.android.gms:play-services-analytics), which no
// registry serves. Only the members the app calls: a plain value holder.
package com.google.android.gms.analytics.ecommerce;

public class Product {

    private String id;
    private String category;
    private String couponCode;
    private int quantity;
    private double price;

    public Product() {
    }

    public Product setId(String id) {
        this.id = id;
        return this;
    }

    public Product setCategory(String category) {
        this.category = category;
        return this;
    }

    public Product setCouponCode(String couponCode) {
        this.couponCode = couponCode;
        return this;
    }

    public Product setQuantity(int quantity) {
        this.quantity = quantity;
        return this;
    }

    public Product setPrice(double price) {
        this.price = price;
        return this;
    }

    public String getId() {
        return id;
    }
}
