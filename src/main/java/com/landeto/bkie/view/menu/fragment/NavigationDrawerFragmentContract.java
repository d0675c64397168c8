/*
 * Pairs the drawer view, which receives the loaded local User, with the presenter-side action that
 * requests it.
 */
package com.landeto.bkie.view.menu.fragment;

import com.landeto.bkie.view.base.fragment.BaseFragmentContract;
import com.zalneto.domain.models.User;

public interface NavigationDrawerFragmentContract{

    interface View extends BaseFragmentContract {
        void setMenuView(User localUser);
    }

    interface UserActionListener{
        void getLocalUser();
    }
}
