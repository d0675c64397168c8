/*
 * Request type adding no fields or behavior to BaseModelRequest.
 */
package com.landeto.bkie.models;

public class FilterListRequest extends BaseModelRequest {
}
