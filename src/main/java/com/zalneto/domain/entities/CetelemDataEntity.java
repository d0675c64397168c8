/*
 * Read-only holder of a url, data, a return url and a purchase id. No setter or constructor
 * assigns them, so they stay null unless filled by reflection.
 */
package com.zalneto.domain.entities;

public class CetelemDataEntity {
    private String data;
    private String return_url;
    private String url;
    private String purchase_id;

    public String getUrl() { return url; }

    public String getData() { return data; }

    public String getReturnUrl() { return return_url; }

    public String getPurchaseId() { return purchase_id; }
}
