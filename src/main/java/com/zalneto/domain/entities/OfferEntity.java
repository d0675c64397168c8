/*
 * Holds only an offer id. No setter or constructor assigns it, so it is set by reflection.
 */
package com.zalneto.domain.entities;

public class OfferEntity {
    private String id;

    public String getId() {
        return id;
    }
}
