/*
 * Response wrapping a categories payload with a getter and setter; getData returns null until the
 * field is assigned.
 */
package com.zalneto.domain.entities.response;

import com.zalneto.domain.entities.CategoriesEntity;
import com.zalneto.domain.entities.response.base.BaseResponse;

public class CategoriesResponse extends BaseResponse {
    private CategoriesEntity data;

    public CategoriesEntity getData() {
        return data;
    }

    public void setData(CategoriesEntity data) { this.data = data;  }
}
