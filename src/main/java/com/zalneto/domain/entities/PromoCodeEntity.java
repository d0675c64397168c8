/*
 * Carries the outcome of applying a promo code: a discount price, the buyer's total discount and a
 * per-payment-method fee list. It has only getters, so its fields can only be filled from outside
 * these methods.
 */
package com.zalneto.domain.entities;

import java.util.List;

public class PromoCodeEntity {
    private PriceEntity discount_price;
    private PriceEntity buyer_total_discount;
    private List<PaymentMethodFeeEntity> payments;

    public PriceEntity getDiscountPrice() {
        return discount_price;
    }

    public PriceEntity getBuyerTotalDiscount() {
        return buyer_total_discount;
    }

    public List<PaymentMethodFeeEntity> getPayments() {
        return payments;
    }
}
