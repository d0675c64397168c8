package com.landeto.bkie.models;

/**
 * Answer to the password recovery; only the response block (status and message) is read.
 */
public class PWRecoverResponse extends BaseModelResponse {

}
