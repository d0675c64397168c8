/*
 * Response wrapping a purchase payload, readable through getData; no setter is declared.
 */
package com.zalneto.domain.entities.response;

import com.zalneto.domain.entities.PurchaseEntity;
import com.zalneto.domain.entities.response.base.BaseResponse;

public class PurchaseEntityResponse extends BaseResponse {
    private PurchaseEntity data;

    public PurchaseEntity getData() { return data;  }
}
