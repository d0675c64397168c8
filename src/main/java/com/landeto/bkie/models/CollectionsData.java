/*
 * Holder of one List of Product entries, stored and returned by reference, null until set.
 */
package com.landeto.bkie.models;

import java.util.List;

public class CollectionsData {
    List<Product> collections;

    public List<Product> getCollections() {
        return collections;
    }

    public void setCollections(List<Product> collections) {
        this.collections = collections;
    }
}
