/*
 * Four lower-case constants; name() and valueOf use these exact spellings.
 */
package com.landeto.bkie.models;

public enum ExplorerProductType {
    product, collection, shop_product, spacer
}
