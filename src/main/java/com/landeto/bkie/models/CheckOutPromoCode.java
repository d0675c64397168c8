/*
 * Holder of two Price values, buyerTotalDiscount and discountPrice, with direct accessors. A
 * nested Response class wraps one instance under data and inherits BaseModelResponse state.
 */
package com.landeto.bkie.models;

import com.zalneto.domain.models.Price;

public class CheckOutPromoCode {

    private Price buyerTotalDiscount;
    private Price discountPrice;

    public Price getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(Price discountPrice) {
        this.discountPrice = discountPrice;
    }

    public Price getBuyerTotalDiscount() {
        return buyerTotalDiscount;
    }

    public void setBuyerTotalDiscount(Price buyerTotalDiscount) {
        this.buyerTotalDiscount = buyerTotalDiscount;
    }

    // ------------------------------------------------------------------------
    // INNER CLASSES
    // ------------------------------------------------------------------------

    public static class Response extends BaseModelResponse {
        /**
         * Package-private, so same-package code can set it directly; inside this file, the name
         * Response means this nested class rather than the package-level Response.
         */
        CheckOutPromoCode data;

        public CheckOutPromoCode getData() {
            return data;
        }

        public void setData(CheckOutPromoCode data) {
            this.data = data;
        }
    }

}
