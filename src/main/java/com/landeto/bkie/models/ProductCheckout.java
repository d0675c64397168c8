/*
 * Serializable holder for buyer-side checkout figures: a service title, service and total amounts
 * as Price, and a list of PaymentMethodFee entries. Nothing is derived here; each field is only
 * stored and returned.
 */
package com.landeto.bkie.models;

import com.zalneto.domain.models.PaymentMethodFee;
import com.zalneto.domain.models.Price;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks every non-null field, so Price, PaymentMethodFee and the payments list
 * implementation must be Serializable too.
 */
public class ProductCheckout  implements Serializable {
    private String buyerServiceTitle;
    private Price buyerService;
    private Price buyerTotal;

    private List<PaymentMethodFee> payments;

    public String getBuyerServiceTitle() {
        return buyerServiceTitle;
    }

    public void setBuyerServiceTitle( String buyerServiceTitle ) {
        this.buyerServiceTitle = buyerServiceTitle;
    }

    public Price getBuyerService() {
        return buyerService;
    }

    public void setBuyerService( Price buyerService ) {
        this.buyerService = buyerService;
    }

    public Price getBuyerTotal() {
        return buyerTotal;
    }

    public void setBuyerTotal( Price buyerTotal ) {
        this.buyerTotal = buyerTotal;
    }

    public List<PaymentMethodFee> getPayments() {
        return payments;
    }

    public void setPayments( List<PaymentMethodFee> payments ) {
        this.payments = payments;
    }
}
