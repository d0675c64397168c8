/*
 * Response whose data field carries one HomeEntity, on top of the BaseResponse fields.
 */
package com.zalneto.domain.entities.response;

import com.zalneto.domain.entities.HomeEntity;
import com.zalneto.domain.entities.response.base.BaseResponse;

public class HomeResponse extends BaseResponse {
    private HomeEntity data;

    public HomeEntity getData() {
        return data;
    }
}
