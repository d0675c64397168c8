/*
 * Contract for the contact screen: the view shows a user in its footer, and the listener asks for
 * the locally stored user.
 */
package com.landeto.bkie.view.settings.contact;

import com.landeto.bkie.view.base.activity.BaseActivityContract;
import com.zalneto.domain.models.User;

public interface ContactActivityContract {

    interface View extends BaseActivityContract {
        void setFooterInfo(User user);
    }

    interface UserActionListener {
        void getLocalUser();
    }
}
