/*
 * Contract between the settings screen and its presenter. The view shows loading, user settings or
 * an app reload, and the listener handles logout and loading the local user.
 */
package com.landeto.bkie.view.settings;

import com.landeto.bkie.view.base.fragment.BaseFragmentContract;
import com.zalneto.domain.models.Communications;
import com.zalneto.domain.models.User;

public interface SettingsFragmentContract {

  interface View extends BaseFragmentContract {
    void showLoader();

    void hideLoader();

    void setSettingsView(User currentUser, Communications communications);

    void reloadApp();
  }

  interface UserActionListener {
    void logout();

    void getLocalUser();
  }
}
