/*
 * Holds the next_skip offset for the following page; it reads 0 when never set.
 */
package com.zalneto.domain.entities;

public class PaginationEntity {
    private int next_skip;

    public int getNext_skip() { return next_skip; }
}
