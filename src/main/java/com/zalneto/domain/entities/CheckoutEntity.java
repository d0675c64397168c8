/*
 * Gathers a checkout's id, total, discount, shipping price and per-product details, all as
 * strings, through setters only; with no getters, nothing in this class reads them back.
 */
package com.zalneto.domain.entities;

public class CheckoutEntity {
    private String checkoutId;
    private String totalPurchase;
    private String discount;
    private String shippingPrice;
    /**
     * Each of the four product arrays has its own setter, which stores the array it is given;
     * matching entries across them by index is left to the caller.
     */
    private String[] productIds;
    private String[] productImages;
    private String[] productPrices;
    private String[] productTitles;

    public void setCheckoutId(String checkoutId) {
        this.checkoutId = checkoutId;
    }

    public void setTotalPurchase(String totalPurchase) {
        this.totalPurchase = totalPurchase;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setShippingPrice(String shippingPrice) {
        this.shippingPrice = shippingPrice;
    }

    public void setProductIds(String[] productIds) {
        this.productIds = productIds;
    }

    public void setProductImages(String[] productImages) {
        this.productImages = productImages;
    }

    public void setProductPrices(String[] productPrices) {
        this.productPrices = productPrices;
    }

    public void setProductTitles(String[] productTitles) {
        this.productTitles = productTitles;
    }
}
