package com.landeto.bkie.models;

/**
 * The shop's cart, as ShopCartResponse carries it and SessionObject keeps it. It has the same
 * fields as the marketplace Cart.
 */
public class ShopCart extends Cart {

}
