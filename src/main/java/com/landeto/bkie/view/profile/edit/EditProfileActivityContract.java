/*
 * Defines the edit-profile view, which shows a loaded User or an error, and the presenter actions
 * that load the local user and save an edited one.
 */
package com.landeto.bkie.view.profile.edit;

import com.landeto.bkie.view.base.activity.BaseActivityContract;
import com.zalneto.domain.models.User;

public interface EditProfileActivityContract {

    interface View extends BaseActivityContract {

        void setEditProfile(User user);
    }

    interface UserActionListener {

        void getLocalUser();

        void saveUser(User user);

    }

}
