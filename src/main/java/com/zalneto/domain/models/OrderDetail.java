/*
 * Serializable price breakdown for an order. It holds buyer service fee and total, seller service
 * fee and its IVA, a seller earnings title, a discount, a discounted buyer total, and a payment
 * service fee. Most Price values have a matching String title kept in a separate field. The class
 * only stores these values and computes nothing from them.
 */
package com.zalneto.domain.models;

import java.io.Serializable;

public class OrderDetail implements Serializable {

    /**
     * Each title and its amount are separate fields, set independently, and nothing here checks
     * that both are present.
     */
    private String buyerServiceTitle;
    private Price buyerService;
    /**
     * Price is used as a field type throughout, so Price must itself be Serializable for instances
     * of this class to serialize.
     */
    private Price buyerTotal;
    private String sellerServiceTitle;
    private Price sellerService;
    private String sellerServiceIvaTitle;
    private Price sellerServiceIva;
    /**
     * This entry has only a title. The class has no earnings Price field to go with it.
     */
    private String sellerEarningsTitle;
    /**
     * discountPrice and buyerTotalDiscount are stored as given. No code here derives one from
     * buyerTotal or the other.
     */
    private Price discountPrice;
    private Price buyerTotalDiscount;
    private Price paymentService;
    private String paymentServiceTitle;

    public String getBuyerServiceTitle() {
        return buyerServiceTitle;
    }

    public void setBuyerServiceTitle(String buyerServiceTitle) {
        this.buyerServiceTitle = buyerServiceTitle;
    }

    public Price getBuyerService() {
        return buyerService;
    }

    public void setBuyerService(Price buyerService) {
        this.buyerService = buyerService;
    }

    public Price getBuyerTotal() {
        return buyerTotal;
    }

    public void setBuyerTotal(Price buyerTotal) {
        this.buyerTotal = buyerTotal;
    }

    public String getSellerServiceTitle() {
        return sellerServiceTitle;
    }

    public void setSellerServiceTitle(String sellerServiceTitle) {
        this.sellerServiceTitle = sellerServiceTitle;
    }

    public Price getSellerService() {
        return sellerService;
    }

    public void setSellerService(Price sellerService) {
        this.sellerService = sellerService;
    }

    public String getSellerServiceIvaTitle() {
        return sellerServiceIvaTitle;
    }

    public void setSellerServiceIvaTitle(String sellerServiceIvaTitle) {
        this.sellerServiceIvaTitle = sellerServiceIvaTitle;
    }

    public Price getSellerServiceIva() {
        return sellerServiceIva;
    }

    public void setSellerServiceIva(Price sellerServiceIva) {
        this.sellerServiceIva = sellerServiceIva;
    }

    public String getSellerEarningsTitle() {
        return sellerEarningsTitle;
    }

    public void setSellerEarningsTitle(String sellerEarningsTitle) {
        this.sellerEarningsTitle = sellerEarningsTitle;
    }

    public Price getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(Price discountPrice) {
        this.discountPrice = discountPrice;
    }

    public Price getBuyerTotalDiscount() {
        return buyerTotalDiscount;
    }

    public void setBuyerTotalDiscount(Price buyerTotalDiscount) {
        this.buyerTotalDiscount = buyerTotalDiscount;
    }

    public String getPaymentServiceTitle() {
        return paymentServiceTitle;
    }

    public void setPaymentServiceTitle(String paymentServiceTitle) {
        this.paymentServiceTitle = paymentServiceTitle;
    }

    public Price getPaymentService() {
        return paymentService;
    }

    public void setPaymentService(Price paymentService) {
        this.paymentService = paymentService;
    }
}
