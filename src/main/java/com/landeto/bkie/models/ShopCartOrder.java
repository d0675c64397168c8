/*
 * Plain holder for a shop cart order: the cart id, prices, payment card, customer, address and a
 * token, with one getter and setter per field. Nothing is checked or computed here. The prices are
 * kept as the strings they were set to, so any parsing or arithmetic is left to the caller.
 */
package com.landeto.bkie.models;

import com.zalneto.domain.models.CreditCard;

public class ShopCartOrder {

    private String ps_cart_id;
    private String total_price;
    private String shipping_price;
    private CreditCard payment_method;
    private ShopCartCustomer customer;
    private ShopCartAddress address;
    /**
     * The token is stored and returned as given; this class never reads or checks it.
     */
    private String braintree_token;
    public String getBraintree_token() {
        return braintree_token;
    }

    public void setBraintree_token(String braintree_token) {
        this.braintree_token = braintree_token;
    }



    public String getPs_cart_id() {
        return ps_cart_id;
    }

    public void setPs_cart_id(String ps_cart_id) {
        this.ps_cart_id = ps_cart_id;
    }

    public String getShipping_price() {
        return shipping_price;
    }

    public void setShipping_price(String shipping_price) {
        this.shipping_price = shipping_price;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public CreditCard getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(CreditCard payment_method) {
        this.payment_method = payment_method;
    }

    public ShopCartCustomer getCustomer() {
        return customer;
    }

    public void setCustomer(ShopCartCustomer customer) {
        this.customer = customer;
    }

    public ShopCartAddress getAddress() {
        return address;
    }

    public void setAddress(ShopCartAddress address) {
        this.address = address;
    }
}
