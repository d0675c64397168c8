/*
 * The presenter's one action, getLocalUser, answers through the view: setChatView on success, the
 * inherited onError on failure.
 */
package com.landeto.bkie.view.chat;

import com.landeto.bkie.view.base.fragment.BaseFragmentContract;
import com.zalneto.domain.models.User;

public interface ChatFragmentContract {

    interface UserActionListener {
        void getLocalUser();
    }

    interface View extends BaseFragmentContract {

        void setChatView(User user);
    }
}
