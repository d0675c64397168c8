package com.landeto.bkie.models;

/**
 * A size/colour pairing of a shop product: the ps_ids of the two options it joins.
 */
public class ShopCombinationsModel {

    private String id1;
    private String id2;

    public String getId1() {
        return id1;
    }

    public String getId2() {
        return id2;
    }
}
