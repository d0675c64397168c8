package com.landeto.bkie.models;

/**
 * Answer to the password change; only the response block (status and message) is read.
 */
public class PWChangeResponse extends BaseModelResponse {

}
