/*
 * Request holding a list of offer identifiers, built empty and filled by one setter.
 */
package com.zalneto.domain.entities.request;

import com.zalneto.domain.entities.request.base.BaseRequest;

import java.util.List;

public class DeleteChatsRequest extends BaseRequest {

    private List<String> offer_ids;

    /**
     * The list reference is stored as given, not copied.
     */
    public void setOfferIds(List<String> offer_ids) {
        this.offer_ids = offer_ids;
    }

}
