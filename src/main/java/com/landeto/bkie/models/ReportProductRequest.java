package com.landeto.bkie.models;

/**
 * Body of a product report (service_reportproduct): the report type and an optional comment.
 */
public class ReportProductRequest extends BaseModelRequest {

    private String type;
    private String comment;

    public void setType(String type) {
        this.type = type;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
