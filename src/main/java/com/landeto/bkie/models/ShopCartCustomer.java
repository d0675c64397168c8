package com.landeto.bkie.models;

/**
 * The customer of a shop order (ShopCartOrder.customer). Nothing reads its content yet.
 */
public class ShopCartCustomer {

}
