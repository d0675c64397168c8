/*
 * Response wrapper holding one FiltersData; ExploreFilterModel parses variable filter replies into
 * it.
 */
package com.landeto.bkie.models;

public class FiltersResponse extends BaseModelResponse {

	private FiltersData data;

	public FiltersData getData() {
		return data;
	}

	public void setData(FiltersData data) {
		this.data = data;
	}

}
