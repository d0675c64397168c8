package com.landeto.bkie.models;

/**
 * One store of a store list (StoreData.values). Nothing reads its fields.
 */
public class Store {

}
