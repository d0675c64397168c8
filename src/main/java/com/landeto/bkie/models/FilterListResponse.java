/*
 * Response wrapper holding one FilterListData in a private data field.
 */
package com.landeto.bkie.models;

public class FilterListResponse extends BaseModelResponse {

	private FilterListData data;

	public FilterListData getData() {
		return data;
	}

	public void setData(FilterListData data) {
		this.data = data;
	}

}
