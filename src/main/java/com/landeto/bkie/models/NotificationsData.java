package com.landeto.bkie.models;

import java.util.List;

/**
 * The data of the notifications answer (NotificationsResponse).
 */
public class NotificationsData {

    private List<Notification> notifications;

    public List<Notification> getNotifications() {
        return notifications;
    }
}
