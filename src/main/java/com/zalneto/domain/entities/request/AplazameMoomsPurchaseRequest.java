/*
 * Request for a cart purchase, filled by setters after default construction.
 */
package com.zalneto.domain.entities.request;

import com.zalneto.domain.entities.request.base.BaseRequest;

public class AplazameMoomsPurchaseRequest extends BaseRequest {
    private String cart_id;
    private Double purchase_price;
    private String promo_code;

    public void setCartId(String cart_id) {
        this.cart_id = cart_id;
    }

    /**
     * Accepts a comma decimal separator: "12,50" becomes "12.50" and parses to 12.5; a null or
     * non-numeric string throws.
     */
    public void setPurchasePrice(String price){
        purchase_price = Double.parseDouble(price.replace(",", "."));
    }
}
