/*
 * Wraps a Buyer list, offers, that starts empty rather than null; setOffers replaces it outright.
 */
package com.landeto.bkie.models;

import java.util.ArrayList;
import java.util.List;

public class OffersData {

    private List<Buyer> offers = new ArrayList<>();

    public OffersData() {
    }

    public List<Buyer> getOffers() {
        return offers;
    }

    public void setOffers(List<Buyer> offers) {
        this.offers = offers;
    }
}
