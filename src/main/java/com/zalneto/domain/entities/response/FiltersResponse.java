/*
 * Response holding a list of generic filters, read only through getData, which returns the stored
 * list or null.
 */
package com.zalneto.domain.entities.response;

import com.zalneto.domain.entities.FilterGenericEntity;
import com.zalneto.domain.entities.response.base.BaseResponse;

import java.util.List;

public class FiltersResponse extends BaseResponse {

    private List<FilterGenericEntity> data;

    public List<FilterGenericEntity> getData() {
        return data;
    }
}
