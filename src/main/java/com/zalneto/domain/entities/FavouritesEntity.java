/*
 * Holds favourite products as raw JsonObjects. Gson maps the JSON key favorite_products onto the
 * products field, and the constructor stores the list as given, including null.
 */
package com.zalneto.domain.entities;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FavouritesEntity {

    @SerializedName("favorite_products")
    private List<JsonObject> products;

    public FavouritesEntity(List<JsonObject> products) {
        this.products = products;
    }

    public List<JsonObject> getProducts() {
        return products;
    }

    public void setProducts(List<JsonObject> products) {
        this.products = products;
    }
}
