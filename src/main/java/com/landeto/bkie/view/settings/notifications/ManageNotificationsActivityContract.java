/*
 * Contract for the notification settings screen: a view with no screen-specific methods, and a
 * listener that saves one communication's status.
 */
package com.landeto.bkie.view.settings.notifications;

import com.landeto.bkie.view.base.activity.BaseActivityContract;

public interface ManageNotificationsActivityContract {

    interface View extends BaseActivityContract {

    }

    interface UserActionListener {
        void saveCommunication(String notificationId, boolean status, String notificationType);
    }
}
