/*
 * Pairs the presenter side, which is asked to load the local user, with the view side, which
 * receives the loaded User to display.
 */
package com.landeto.bkie.view.verifyemail;

import com.landeto.bkie.view.base.fragment.BaseFragmentContract;
import com.zalneto.domain.models.User;

public interface VerifyEmailFragmentContract {

    interface UserActionListener {
        void getLocalUser();
    }

    interface View extends BaseFragmentContract {
        void setVerifyEmailView(User user);
    }
}
