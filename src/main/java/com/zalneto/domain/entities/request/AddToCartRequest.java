/*
 * Request carrying one product identifier, set only through the constructor and never exposed by a
 * getter.
 */
package com.zalneto.domain.entities.request;

import com.zalneto.domain.entities.request.base.BaseRequest;

public class AddToCartRequest extends BaseRequest {

    private String product_id;

    public AddToCartRequest(String product_id){
        this.product_id = product_id;
    }

}
