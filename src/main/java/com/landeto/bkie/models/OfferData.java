package com.landeto.bkie.models;

/**
 * The data of the offer answer (OfferResponse): the id of the offer, which is also the chat id.
 */
public class OfferData {

    private String id;

    public String getId() {
        return id;
    }
}
