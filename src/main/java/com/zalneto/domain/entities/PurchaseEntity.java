/*
 * Exposes a purchase's status string, with the four known values kept as constants. There is no
 * setter.
 */
package com.zalneto.domain.entities;

public class PurchaseEntity {

    /**
     * Compare getStatus() against these constants with equals, because status is a String. Null is
     * returned while it is unset.
     */
    public static final String STATUS_CREATED = "CREATED";
    public static final String STATUS_PENDING = "PENDING";
    public static final String STATUS_SUCCEEDED = "SUCCEEDED";
    public static final String STATUS_FAILED = "FAILED";

    private String status;

    public String getStatus() {
        return status;
    }
}
