/*
 * Request type carrying a list of offer id strings; the list is stored by reference, not copied.
 */
package com.landeto.bkie.models;

import java.util.List;

public class ChatsDeleteRequest extends BaseModelRequest{

    private List<String> offer_ids;

    public List<String> getOffer_ids() {
        return offer_ids;
    }

    public void setOffer_ids(List<String> offer_ids) {
        this.offer_ids = offer_ids;
    }
}
