/*
 * Request holding one promo code, built empty and set through a single setter; no getter exists.
 */
package com.zalneto.domain.entities.request;

import com.zalneto.domain.entities.request.base.BaseRequest;

public class PromoCodeRequest extends BaseRequest {

    private String promo_code;

    public void setPromo_code(String promo_code) {
        this.promo_code = promo_code;
    }
}
