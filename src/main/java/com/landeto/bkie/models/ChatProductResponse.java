/*
 * Response wrapper holding one ChatProductData in its data field, null until set.
 */
package com.landeto.bkie.models;

public class ChatProductResponse extends BaseModelResponse{

	private ChatProductData data;

	public ChatProductData getData() {
		return data;
	}

	public void setData(ChatProductData data) {
		this.data = data;
	}
}
