/*
 * Response wrapper exposing its payload only by getData; with no setter it stays null unless
 * written directly.
 */
package com.zalneto.domain.entities.response;

import com.zalneto.domain.entities.CetelemDataEntity;
import com.zalneto.domain.entities.response.base.BaseResponse;

public class CetelemPurchaseResponse extends BaseResponse {
    private CetelemDataEntity data;

    public CetelemDataEntity getData() { return data;  }
}
