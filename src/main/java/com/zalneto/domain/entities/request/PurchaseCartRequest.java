/*
 * Request for buying a cart, built empty and filled by setters for cart, price and promo code.
 */
package com.zalneto.domain.entities.request;

import com.zalneto.domain.entities.request.base.BaseRequest;

public class PurchaseCartRequest extends BaseRequest {
    private String cart_id;
    private Double purchase_price;
    private String promo_code;

    /**
     * "25,00" becomes "25.00" and parses to 25.0; null or non-numeric text throws.
     */
    public void setPurchasePrice(String price) {
        purchase_price = Double.parseDouble(price.replace(",", "."));
    }

    public void setPromoCode(String promoCode) {
        this.promo_code = promoCode;
    }

    public void setCartId(String cart_id) { this.cart_id = cart_id;    }
}
