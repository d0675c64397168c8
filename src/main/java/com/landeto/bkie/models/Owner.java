package com.landeto.bkie.models;

import java.io.Serializable;

/**
 * The seller of a cart basket or of a product (CartItem.seller, ProductDetail.owner).
 */
public class Owner implements Serializable {

    private String id;
    private String first_name;
    private String photo_url_80;

    public String getId() {
        return id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getPhoto_url_80() {
        return photo_url_80;
    }
}
