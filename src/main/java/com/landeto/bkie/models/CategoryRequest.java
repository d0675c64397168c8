package com.landeto.bkie.models;

/**
 * Adds nothing to BaseModelRequest; it only gives category requests their own type.
 */
public class CategoryRequest extends BaseModelRequest{

}
