/*
 * Request for buying one product, built empty and filled through setters for product, price and
 * promo code.
 */
package com.zalneto.domain.entities.request;

import com.zalneto.domain.entities.request.base.BaseRequest;

public class AplazamePurchaseRequest extends BaseRequest {
    private String product_id;
    private Double purchase_price;
    private String promo_code;

    public void setProductId(String productID) {
        this.product_id = productID;
    }

    /**
     * The comma is swapped for a dot before parsing, so "9,99" yields 9.99; null or non-numeric
     * text throws.
     */
    public void setPurchasePrice(String price){
        purchase_price = Double.parseDouble(price.replace(",", "."));
    }

    public void setPromoCode(String promoCode) {
        this.promo_code = promoCode;
    }
}
