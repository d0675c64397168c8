package com.landeto.bkie.view.splash;

import com.landeto.bkie.view.base.activity.BaseActivityContract;

/**
 * Pairs the splash view, which adds nothing to BaseActivityContract, with one presenter action:
 * checking communications.
 */
public interface SplashActivityContract {
    interface View extends BaseActivityContract {

    }
    interface UserActionListener{
        void checkCommunications();
    }
}
