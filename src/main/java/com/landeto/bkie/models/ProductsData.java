package com.landeto.bkie.models;

/**
 * The data of a products answer (ProductsResponse). Nothing reads its content yet.
 */
public class ProductsData {

}
