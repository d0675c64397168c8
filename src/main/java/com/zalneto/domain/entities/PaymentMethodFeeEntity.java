package com.zalneto.domain.entities;

/**
 * One payment method with the fee the buyer pays for it.
 */
public class PaymentMethodFeeEntity {
    private String id;
    private String service_title;
    private PriceEntity service;
    private String description;

    public String getId() {
        return id;
    }

    public String getServiceTitle() {
        return service_title;
    }

    public PriceEntity getService() {
        return service;
    }

    public String getDescription() {
        return description;
    }
}
