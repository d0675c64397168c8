/*
 * Response whose payload is an untyped Object, so callers must cast it.
 */
package com.zalneto.domain.entities.response;

import com.zalneto.domain.entities.response.base.BaseResponse;

public class PurchaseResponse extends BaseResponse {
    private Object data;

    public Object getData() { return data;  }
}
