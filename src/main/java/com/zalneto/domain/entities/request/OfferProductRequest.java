/*
 * Request whose only caller-supplied value is the currency; the constructor fixes every other
 * field to a constant.
 */
package com.zalneto.domain.entities.request;

import com.zalneto.domain.entities.request.base.BaseRequest;

public class OfferProductRequest extends BaseRequest {

    private String currency;
    private double bid;
    private String source;
    private String offer_type;

    public OfferProductRequest(String currency) {
        this.currency = currency;
        bid = 0;
        source = "product_detail";
        offer_type = "no_offer";
    }
}
