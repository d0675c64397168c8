/*
 * Wraps a list of products, storing and returning the very list reference it is given.
 */
package com.zalneto.domain.models;

import java.util.List;

public class MultiProduct {

    private List<Product> items;

    public List<Product> getItems() {
        return items;
    }

    public void setItems(List<Product> items) {
        this.items = items;
    }
}
