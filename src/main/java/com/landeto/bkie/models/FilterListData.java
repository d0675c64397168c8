/*
 * Holder of a List of FilterParent values, stored and returned by reference and null until set.
 */
package com.landeto.bkie.models;

import com.zalneto.domain.models.FilterParent;

import java.util.List;

public class FilterListData {

	private List<FilterParent> values;

	public List<FilterParent> getValues() {
		return values;
	}

	public void setValues(List<FilterParent> values) {
		this.values = values;
	}

}
