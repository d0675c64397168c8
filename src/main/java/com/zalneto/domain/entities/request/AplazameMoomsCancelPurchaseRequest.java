/*
 * Request carrying only a cart identifier, given at construction; the class offers no way to
 * change or read it.
 */
package com.zalneto.domain.entities.request;

import com.zalneto.domain.entities.request.base.BaseRequest;

public class AplazameMoomsCancelPurchaseRequest extends BaseRequest {
    private String cart_id;

    public AplazameMoomsCancelPurchaseRequest(String cart_id){
        this.cart_id = cart_id;
    }
}
