/*
 * Plain holder of two int counts, two boolean flags and an int cart item count, each with a direct
 * getter and setter.
 */
package com.landeto.bkie.models;

public class BulletsData {

    /**
     * Counts default to 0 and flags to false when never set, as Java field defaults; the setters
     * accept any int, negatives included.
     */
    private int message_bullet_count;
    private int notification_bullet_count;
    private boolean notification_bullet;
    private boolean message_bullet;
    private int cart_items;

    public int getMessage_bullet_count() {
        return message_bullet_count;
    }

    public void setMessage_bullet_count(int message_bullet_count) {
        this.message_bullet_count = message_bullet_count;
    }

    public int getNotification_bullet_count() {
        return notification_bullet_count;
    }

    public void setNotification_bullet_count(int notification_bullet_count) {
        this.notification_bullet_count = notification_bullet_count;
    }

    /**
     * Boolean accessors use the is prefix followed by the underscore name, e.g.
     * isNotification_bullet and isMessage_bullet.
     */
    public boolean isNotification_bullet() {
        return notification_bullet;
    }

    public void setNotification_bullet(boolean notification_bullet) {
        this.notification_bullet = notification_bullet;
    }

    public boolean isMessage_bullet() {
        return message_bullet;
    }

    public void setMessage_bullet(boolean message_bullet) {
        this.message_bullet = message_bullet;
    }

    public int getCart_items() {
        return cart_items;
    }

    public void setCart_items(int cart_items) {
        this.cart_items = cart_items;
    }
}
