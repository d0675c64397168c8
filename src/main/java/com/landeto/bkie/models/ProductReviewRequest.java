package com.landeto.bkie.models;

/**
 * Body of a product review (service_product_review, service_product_review_sold_to): the comment
 * and the stars given.
 */
public class ProductReviewRequest extends BaseModelRequest {

    private String comment;
    private int stars;

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }
}
