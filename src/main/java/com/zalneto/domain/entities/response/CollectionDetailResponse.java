/*
 * Response wrapping a collection detail payload behind a getter and setter; getData returns null
 * until the field is assigned.
 */
package com.zalneto.domain.entities.response;

import com.zalneto.domain.entities.CollectionDetailEntity;
import com.zalneto.domain.entities.response.base.BaseResponse;

public class CollectionDetailResponse extends BaseResponse {

    private CollectionDetailEntity data;

    public CollectionDetailEntity getData() {
        return data;
    }

    public void setData(CollectionDetailEntity data) { this.data = data; }

}
