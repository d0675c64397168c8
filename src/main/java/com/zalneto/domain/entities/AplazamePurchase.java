package com.zalneto.domain.entities;

/**
 * The purchase the server opened for an Aplazame payment; only its id is read.
 */
public class AplazamePurchase {
    private String id;

    public String getId() {
        return id;
    }
}
