/*
 * Response wrapper whose payload is read through getData; with no setter, it stays null unless
 * written directly.
 */
package com.zalneto.domain.entities.response;

import com.zalneto.domain.entities.AplazamePurchase;
import com.zalneto.domain.entities.response.base.BaseResponse;

public class AplazamePurchaseResponse extends BaseResponse {
    private AplazamePurchase data;

    public AplazamePurchase getData() { return data;  }
}
