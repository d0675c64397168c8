/*
 * Checkout figures for a product: a buyer service title and amount, the buyer total, and a list of
 * PaymentMethodFeeEntity entries.
 */
package com.zalneto.domain.entities;

import java.util.List;

public class ProductCheckoutEntity {
    private String buyer_service_title;
    private PriceEntity buyer_service;
    private PriceEntity buyer_total;
    /**
     * Stored and returned as the same list reference, so a caller's edits change this entity; null
     * until set.
     */
    private List<PaymentMethodFeeEntity> payments;

    public String getBuyerServiceTitle() {
        return buyer_service_title;
    }

    public void setBuyerServiceTitle(String buyer_service_title) {
        this.buyer_service_title = buyer_service_title;
    }

    public PriceEntity getBuyerService() {
        return buyer_service;
    }

    public void setBuyerService(PriceEntity buyer_service) {
        this.buyer_service = buyer_service;
    }

    public PriceEntity getBuyerTotal() {
        return buyer_total;
    }

    public void setBuyerTotal(PriceEntity buyer_total) {
        this.buyer_total = buyer_total;
    }

    public List<PaymentMethodFeeEntity> getPayments() {
        return payments;
    }

    public void setPayments(List<PaymentMethodFeeEntity> payments) {
        this.payments = payments;
    }
}
