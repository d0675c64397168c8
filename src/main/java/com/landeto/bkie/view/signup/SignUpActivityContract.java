/*
 * Pairs the sign-up view, which adds nothing to BaseActivityContract, with a presenter that has
 * one action: saving a User.
 */
package com.landeto.bkie.view.signup;

import com.landeto.bkie.view.base.activity.BaseActivityContract;
import com.zalneto.domain.models.User;

public interface SignUpActivityContract {
    interface View extends BaseActivityContract {

    }
    interface UserActionListener{

        void saveUser(User user);

    }
}
