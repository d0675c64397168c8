/*
 * Read-only id, title, type and status. status is a primitive boolean exposed as getStatus, so it
 * reads false when unset.
 */
package com.zalneto.domain.entities;

public class CommunicationEntity {
    private String id;
    private boolean status;
    private String title;
    private String type;

    public String getId() {
        return id;
    }

    public boolean getStatus() { return status; }

    public String getTitle() { return title; }

    public String getType() { return type; }
}
