/*
 * Request carrying a single search text, fixed at construction with no getter or setter.
 */
package com.zalneto.domain.entities.request;

import com.zalneto.domain.entities.request.base.BaseRequest;

public class FilterTextSuggestionsRequest extends BaseRequest {

    private String search;

    public FilterTextSuggestionsRequest(String search) {
        this.search = search;
    }
}
