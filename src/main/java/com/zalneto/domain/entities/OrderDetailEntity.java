/*
 * Price breakdown of an order split into buyer and seller sides. The buyer side has a service
 * title and amount, a total and a discounted total. The seller side has a service amount and its
 * IVA part, each with a title, and an earnings title. A discount price is kept as well. Each
 * amount is a PriceEntity and each label is a String. Getters and setters store references without
 * checks or arithmetic.
 */
package com.zalneto.domain.entities;

public class OrderDetailEntity {
    /**
     * Titles are display strings held next to their amounts; none is derived from a PriceEntity
     * here.
     */
    private String buyerServiceTitle;
    private PriceEntity buyerService;
    private PriceEntity buyerTotal;
    private String sellerServiceTitle;
    private PriceEntity sellerService;
    /**
     * sellerServiceIva is its own PriceEntity; nothing here adds it to sellerService or subtracts
     * it from it.
     */
    private String sellerServiceIvaTitle;
    private PriceEntity sellerServiceIva;
    private String sellerEarningsTitle;
    private PriceEntity discountPrice;
    /**
     * buyerTotalDiscount sits beside buyerTotal and discountPrice, and nothing here computes one
     * from the others, so each must be set on its own.
     */
    private PriceEntity buyerTotalDiscount;

    public String getBuyerServiceTitle() {
        return buyerServiceTitle;
    }

    public void setBuyerServiceTitle(String buyerServiceTitle) {
        this.buyerServiceTitle = buyerServiceTitle;
    }

    public PriceEntity getBuyerService() {
        return buyerService;
    }

    public void setBuyerService(PriceEntity buyerService) {
        this.buyerService = buyerService;
    }

    public PriceEntity getBuyerTotal() {
        return buyerTotal;
    }

    public void setBuyerTotal(PriceEntity buyerTotal) {
        this.buyerTotal = buyerTotal;
    }

    public String getSellerServiceTitle() {
        return sellerServiceTitle;
    }

    public void setSellerServiceTitle(String sellerServiceTitle) {
        this.sellerServiceTitle = sellerServiceTitle;
    }

    public PriceEntity getSellerService() {
        return sellerService;
    }

    public void setSellerService(PriceEntity sellerService) {
        this.sellerService = sellerService;
    }

    public String getSellerServiceIvaTitle() {
        return sellerServiceIvaTitle;
    }

    public void setSellerServiceIvaTitle(String sellerServiceIvaTitle) {
        this.sellerServiceIvaTitle = sellerServiceIvaTitle;
    }

    public PriceEntity getSellerServiceIva() {
        return sellerServiceIva;
    }

    public void setSellerServiceIva(PriceEntity sellerServiceIva) {
        this.sellerServiceIva = sellerServiceIva;
    }

    public String getSellerEarningsTitle() {
        return sellerEarningsTitle;
    }

    public void setSellerEarningsTitle(String sellerEarningsTitle) {
        this.sellerEarningsTitle = sellerEarningsTitle;
    }

    public PriceEntity getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(PriceEntity discountPrice) {
        this.discountPrice = discountPrice;
    }

    public PriceEntity getBuyerTotalDiscount() {
        return buyerTotalDiscount;
    }

    public void setBuyerTotalDiscount(PriceEntity buyerTotalDiscount) {
        this.buyerTotalDiscount = buyerTotalDiscount;
    }
}
