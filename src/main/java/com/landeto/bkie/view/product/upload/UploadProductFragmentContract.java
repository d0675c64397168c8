/*
 * Pairs the upload screen's view calls (loader toggling and showing a User) with the one user
 * action that requests the locally stored user.
 */
package com.landeto.bkie.view.product.upload;

import com.landeto.bkie.view.base.fragment.BaseFragmentContract;
import com.zalneto.domain.models.User;

public interface UploadProductFragmentContract {

  interface View extends BaseFragmentContract {

    void showLoader();

    void hideLoader();

    void setUploadProductView(User user);
  }

  interface UserActionListener {

    void getLocalUser();
  }
}
