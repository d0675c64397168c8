package com.landeto.bkie.models;

import java.io.Serializable;

/**
 * The "more products" block of a product detail (ProductDetail.moreProducts). Nothing reads its
 * content yet.
 */
public class ProductDetailMoreProducts implements Serializable {

}
