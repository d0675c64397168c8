/*
 * Holds a single long behind $date accessors, defaulting to 0.
 */
package com.landeto.bkie.chat;

public class MessageDate {

    private long $date;

    public long get$date() { return $date;}

    public void set$date(long $date) { this.$date = $date; }
}
