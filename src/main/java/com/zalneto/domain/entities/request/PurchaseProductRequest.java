/*
 * Request for buying one product, built empty and filled by setters for product, price and promo
 * code.
 */
package com.zalneto.domain.entities.request;

import com.zalneto.domain.entities.request.base.BaseRequest;

public class PurchaseProductRequest extends BaseRequest {
    private String product_id;
    private Double purchase_price;
    private String promo_code;

    public void setProductId(String productID) {
        this.product_id = productID;
    }

    /**
     * The comma becomes a dot before parsing, so "1,5" gives 1.5; a null argument throws
     * NullPointerException.
     */
    public void setPurchasePrice(String price){
        purchase_price = Double.parseDouble(price.replace(",", "."));
    }

    public void setPromoCode(String promoCode) {
        this.promo_code = promoCode;
    }
}
