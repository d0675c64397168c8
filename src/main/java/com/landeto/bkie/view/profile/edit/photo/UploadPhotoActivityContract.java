/*
 * Defines the upload-photo view, which shows a loaded User or an error, and the presenter actions
 * that load the local user and save an updated one.
 */
package com.landeto.bkie.view.profile.edit.photo;

import com.landeto.bkie.view.base.activity.BaseActivityContract;
import com.zalneto.domain.models.User;

public interface UploadPhotoActivityContract {

    interface View extends BaseActivityContract {

        void setUploadPhotoView(User user);
    }

    interface UserActionListener {

        void getLocalUser();

        void saveUser(User user);

    }

}
