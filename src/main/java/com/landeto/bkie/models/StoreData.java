/*
 * Wraps the list of Store values that StoreResponse carries in its data field.
 */
package com.landeto.bkie.models;

import java.util.List;

public class StoreData {

    List<Store> values;

    public List<Store> getValues() {
        return values;
    }

    public void setValues(List<Store> values) {
        this.values = values;
    }
}
