/*
 * Response wrapping text suggestions, read by getData; the field is package-private and has no
 * setter.
 */
package com.zalneto.domain.entities.response;

import com.zalneto.domain.entities.FilterTextSuggestionsEntity;
import com.zalneto.domain.entities.response.base.BaseResponse;

public class FilterTextSuggestionsResponse extends BaseResponse {

    FilterTextSuggestionsEntity data;

    public FilterTextSuggestionsEntity getData() {
        return data;
    }

}
