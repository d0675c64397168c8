/*
 * Pairs the login view type, which adds nothing to the base activity contract, with the presenter
 * action for saving a user.
 */
package com.landeto.bkie.view.login;

import com.landeto.bkie.view.base.activity.BaseActivityContract;
import com.zalneto.domain.models.User;

public interface LoginActivityContract {
    interface View extends BaseActivityContract {

    }

    interface UserActionListener {
        void saveUser(User user);
    }
}
