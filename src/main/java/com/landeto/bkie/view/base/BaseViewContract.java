/*
 * Operations a view offers its presenter: context and activity access, toasts, loader visibility,
 * and toolbar or drawer setup.
 */
package com.landeto.bkie.view.base;

import android.app.Activity;
import android.content.Context;

public interface BaseViewContract {

    Context getContext();

    Activity getActivity();

    void showToast(String msg);

    void showLoader();

    void hideLoader();

    void setToolbarTitle(String title);

    void setToolbarBackButton();

    void setDrawerMenuButton();
}
