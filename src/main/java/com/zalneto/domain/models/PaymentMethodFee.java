package com.zalneto.domain.models;

import java.io.Serializable;

/**
 * The fee of one payment method. id is matched, ignoring case, against Checkout.PaymentMethod
 * names; service holds the fee amount.
 */
public class PaymentMethodFee implements Serializable {

    private String id;
    private String serviceTitle;
    private String description;
    private Price service;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Price getService() {
        return service;
    }

    public void setService(Price service) {
        this.service = service;
    }
}
