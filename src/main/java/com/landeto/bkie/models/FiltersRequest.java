/*
 * Request type with no members beyond those of BaseModelRequest.
 */
package com.landeto.bkie.models;

public class FiltersRequest extends BaseModelRequest{
}
