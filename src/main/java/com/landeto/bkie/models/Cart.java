/*
 * Cart model holding header prices, promo state, status and an update string, plus a list of
 * CartItem groups under baskets and a list of PaymentMethodFee entries. The nested Response class
 * wraps one Cart under data and inherits BaseModelResponse state. Every accessor assigns or
 * returns the field reference directly, so a list passed to setBaskets or setPayments stays shared
 * with the caller and changes on either side show on both.
 */
package com.landeto.bkie.models;

import com.zalneto.domain.models.PaymentMethodFee;
import com.zalneto.domain.models.Price;

import java.util.ArrayList;
import java.util.List;

public class Cart {

    private String id;
    private String status;
    private Price master_price;
    private Price total_price;
    private Price discount_price;
    private Promo promo;
    private Price total_price_discount;
    private boolean has_promo;
    private Price shipping_price;
    private boolean is_first;
    private String updated;
    /**
     * Typed as ArrayList rather than List, so setBaskets accepts only an ArrayList while
     * setPayments accepts any List implementation.
     */
    private ArrayList<CartItem> baskets;
    private List<PaymentMethodFee> payments;

    public Price getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(Price discount_price) {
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
     * Named is_first after the field itself, unlike the other accessors here, which use a get or
     * is prefix before the field name.
     */
    public boolean is_first() {
        return is_first;
    }

    public void setIs_first(boolean is_first) {
        this.is_first = is_first;
    }

    public Price getMaster_price() {
        return master_price;
    }

    public void setMaster_price(Price master_price) {
        this.master_price = master_price;
    }

    public Promo getPromo() {
        return promo;
    }

    public void setPromo(Promo promo) {
        this.promo = promo;
    }

    public Price getShipping_price() {
        return shipping_price;
    }

    public void setShipping_price(Price shipping_price) {
        this.shipping_price = shipping_price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Price getTotal_price() {
        return total_price;
    }

    public void setTotal_price(Price total_price) {
        this.total_price = total_price;
    }

    public Price getTotal_price_discount() {
        return total_price_discount;
    }

    public void setTotal_price_discount(Price total_price_discount) {
        this.total_price_discount = total_price_discount;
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

    public List<PaymentMethodFee> getPayments() {
        return payments;
    }

    public void setPayments(List<PaymentMethodFee> payments) {
        this.payments = payments;
    }

    /**
     * Inside Cart, the bare name Response refers to this nested class, not to the package-level
     * Response that BaseModelResponse extends; code outside must write Cart.Response.
     */
    public static class Response extends BaseModelResponse{
        /**
         * Package-private, so classes in this package can read or assign it directly without the
         * accessors.
         */
        Cart data;

        public Cart getData() {
            return data;
        }

        public void setData(Cart data) {
            this.data = data;
        }
    }

}
