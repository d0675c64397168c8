package com.landeto.bkie.models;

/**
 * Answer to a product or user report; only the response block (status and message) is read.
 */
public class ReportResponse extends BaseModelResponse {

}
