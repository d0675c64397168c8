package com.landeto.bkie.models;

/**
 * The data of the shop answer (ShopResponse). Nothing reads its fields.
 */
public class ShopData {

}
