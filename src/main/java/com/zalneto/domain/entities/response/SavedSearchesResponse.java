/*
 * Response wrapping saved searches data with a getter and setter; getData returns null until the
 * field is assigned.
 */
package com.zalneto.domain.entities.response;

import com.zalneto.domain.entities.SavedSearchesDataEntity;
import com.zalneto.domain.entities.response.base.BaseResponse;

public class SavedSearchesResponse extends BaseResponse {

    private SavedSearchesDataEntity data;

    public SavedSearchesDataEntity getData() { return data; }

    public void setData(SavedSearchesDataEntity data) {
        this.data = data;
    }

}
