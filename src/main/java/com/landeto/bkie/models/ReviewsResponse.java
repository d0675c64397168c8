/*
 * Extends BaseModelResponse with a ReviewsData payload in data.
 */
package com.landeto.bkie.models;

public class ReviewsResponse extends BaseModelResponse {

    private ReviewsData data;

    public ReviewsResponse() { }

    public ReviewsData getData() { return data; }

    public void setData(ReviewsData data) { this.data = data; }
}
