/*
 * Splits the GDPR screen into a view side, which adds nothing beyond the base contract, and the
 * one action the presenter handles.
 */
package com.landeto.bkie.view.gdpr;

import com.landeto.bkie.view.base.activity.BaseActivityContract;

public interface GDPRActivityContract {

    interface View extends BaseActivityContract {
    }

    interface UserActionListener {

        void acceptTermsConditions(boolean receiveNotifications);
    }
}
