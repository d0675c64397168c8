package com.landeto.bkie.models;

/**
 * One variable field of a product as stored (ProductNewEditProduct.specs): the filter id and its
 * value (for list filters, the id of the value chosen).
 */
public class ProductSpecs {

    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
