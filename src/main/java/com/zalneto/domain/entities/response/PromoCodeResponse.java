/*
 * Response wrapping a promo code payload, exposed only through getData and null until written.
 */
package com.zalneto.domain.entities.response;

import com.zalneto.domain.entities.PromoCodeEntity;
import com.zalneto.domain.entities.response.base.BaseResponse;

public class PromoCodeResponse extends BaseResponse {
    private PromoCodeEntity data;

    public PromoCodeEntity getData() { return data;  }
}
