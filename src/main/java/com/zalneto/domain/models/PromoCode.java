/*
 * Result of applying a promo code: a discount Price, a discounted buyer total, the code itself,
 * and the payment method fees that come with it, all stored as given.
 */
package com.zalneto.domain.models;

import java.util.List;

public class PromoCode {

    private Price discountPrice;
    private Price buyerTotalDiscount;
    private String promoCode;
    /**
     * Stored as given. Nothing here recomputes fees from the discount or checks them against
     * buyerTotalDiscount.
     */
    private List<PaymentMethodFee> payments;

    public Price getDiscountPrice() {
        return discountPrice;
    }

    public Price getBuyerTotalDiscount() {
        return buyerTotalDiscount;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setDiscountPrice(Price discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setBuyerTotalDiscount(Price buyerTotalDiscount) {
        this.buyerTotalDiscount = buyerTotalDiscount;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public List<PaymentMethodFee> getPayments() {
        return payments;
    }

    public void setPayments(List<PaymentMethodFee> payments) {
        this.payments = payments;
    }

}
