/*
 * Response wrapper holding one ChatsData under data, with plain accessors.
 */
package com.landeto.bkie.models;

public class ChatsResponse extends BaseModelResponse{

	private ChatsData data;

	public ChatsData getData() {
		return data;
	}

	public void setData(ChatsData data) {
		this.data = data;
	}
}
