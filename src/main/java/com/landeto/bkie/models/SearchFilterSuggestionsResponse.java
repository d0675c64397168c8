/*
 * Response wrapper whose data field holds filter suggestions; its other fields come from
 * BaseModelResponse.
 */
package com.landeto.bkie.models;

public class SearchFilterSuggestionsResponse extends BaseModelResponse {

    SearchFilterSuggestions data;

    public SearchFilterSuggestions getData() {
        return data;
    }

    public void setData(SearchFilterSuggestions data) {
        this.data = data;
    }
}
