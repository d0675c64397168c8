/*
 * Serializable checkout pricing for one product: a buyer service title and fee, a buyer total, and
 * a list of payment method fees. getAplazameFee picks out the APLAZAME fee amount from that list.
 */
package com.zalneto.domain.models;

import java.io.Serializable;
import java.util.List;

public class ProductCheckout implements Serializable {

    /**
     * The fields use snake_case names while the accessors use camel case, and getters and setters
     * pass values straight through.
     */
    private String buyer_service_title;
    private Price buyer_service;
    private Price buyer_total;
    /**
     * Null until setPayments is called, which getAplazameFee allows for.
     */
    private List<PaymentMethodFee> payments;

    public String getBuyerServiceTitle() {
        return buyer_service_title;
    }

    public void setBuyerServiceTitle(String buyer_service_title) {
        this.buyer_service_title = buyer_service_title;
    }

    public Price getBuyerService() {
        return buyer_service;
    }

    public void setBuyerService(Price buyer_service) {
        this.buyer_service = buyer_service;
    }

    public Price getBuyerTotal() {
        return buyer_total;
    }

    public void setBuyerTotal(Price buyer_total) {
        this.buyer_total = buyer_total;
    }

    public List<PaymentMethodFee>  getPayments() {
        return payments;
    }

    public void setPayments(List<PaymentMethodFee>  payments) {
        this.payments = payments;
    }

    /**
     * Starts at "0" and returns the service amount of the first fee whose id matches APLAZAME's
     * token, ignoring case. A null list or no match keeps "0". Example: payments [A, APLAZAME with
     * amount 3] returns "3".
     */
    public String getAplazameFee(){
        String aplazameFee = "0";
        if(this.payments!=null){
            for(PaymentMethodFee paymentMethodFee : this.payments) {
                if(paymentMethodFee.getId().equalsIgnoreCase(Checkout.PaymentMethod.APLAZAME.toString())) {
                    aplazameFee = paymentMethodFee.getService().getAmount();
                    break;
                }
            }
        }
        return aplazameFee;
    }
}
