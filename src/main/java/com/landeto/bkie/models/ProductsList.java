/*
 * Static cache of Product objects grouped by a string key, each group mapping product id to
 * Product. Keyed lookups create the group on first use, and getProduct(id) searches every group.
 * All state sits in the static hashList, shared by every caller.
 */
package com.landeto.bkie.models;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Utility Class
 */
public class ProductsList {

    public static final String PRODUCTS_ALL = "AllProductsProducts";

    private static final HashMap<String, ClassList> hashList = new HashMap<>();

    private static class ClassList {

        private final HashMap<String, Product> productList;
        public boolean loadingProducts;

        public ClassList() {
            productList = new HashMap<>();
            loadingProducts = false;
        }

        public void setProduct(String id, Product product) {
            // An existing id is overwritten, so each group keeps at most one Product per id.
            productList.put(id, product);
        }

        public Product getProduct(String id) {
            return productList.get(id);
        }

        public int getSize() {
            return productList.size();
        }
    }

    /**
     * Creates and registers an empty group for an unseen key, so even a read such as
     * getProduct(id, key) leaves a new entry behind.
     */
    private static ClassList getClassList(String key) {
        if (!hashList.containsKey(key)) {
            ClassList classList = new ClassList();
            hashList.put(key, classList);
            return classList;
        } else {
            return hashList.get(key);
        }
    }

    public static void setProduct(String id, Product product, String key) {
        getClassList(key).setProduct(id, product);
    }

    public static Product getProduct(String id, String key) {
        return getClassList(key).getProduct(id);
    }

    /**
     * Returns null, not an empty array, when no group has the id; example: "p1" stored under two
     * keys gives a two-element array in HashMap iteration order.
     */
    public static Product[] getProduct(String id) {
        ArrayList<Product> list = new ArrayList<>();
        for (ClassList classList : hashList.values()) {
            if (classList.getProduct(id) != null)
                list.add(classList.getProduct(id));
        }
        if (list.isEmpty())
            return null;
        else
            return list.toArray(new Product[list.size()]);
    }
}
