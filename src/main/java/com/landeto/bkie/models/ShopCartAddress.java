package com.landeto.bkie.models;

/**
 * The delivery address of a shop order (ShopCartOrder.address). Nothing reads its content yet.
 */
public class ShopCartAddress {

}
