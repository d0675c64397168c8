/*
 * Response wrapping one offer payload, readable through getData but with no setter declared.
 */
package com.zalneto.domain.entities.response;

import com.zalneto.domain.entities.OfferEntity;
import com.zalneto.domain.entities.response.base.BaseResponse;

public class OfferResponse extends BaseResponse {

    private OfferEntity data;

    public OfferEntity getData() {
        return data;
    }
}
