/*
 * Adds nothing to BaseModelResponse; it only gives that response its own type.
 */
package com.landeto.bkie.models;

public class ProductNewResponse extends BaseModelResponse {

}
