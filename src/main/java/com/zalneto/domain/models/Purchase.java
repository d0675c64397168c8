package com.zalneto.domain.models;

/**
 * A purchase's state: 0 created, 1 failed, 2 pending, 3 succeeded, -1 unknown.
 */
public class Purchase {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
