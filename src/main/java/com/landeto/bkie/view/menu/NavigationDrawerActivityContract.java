/*
 * Defines both sides of the navigation drawer screen: the View, which the presenter calls to
 * navigate or open the GDPR screen, and the UserActionListener, which the presenter implements.
 */
package com.landeto.bkie.view.menu;

import android.os.Bundle;

import com.landeto.bkie.view.base.activity.BaseActivityContract;
import com.zalneto.domain.models.FiltersApplied;

public interface NavigationDrawerActivityContract {

    interface View extends BaseActivityContract {

        /**
         * hasUserSession carries the session check result; extras may be null, because the
         * one-argument checkForUserSession passes null.
         */
        void navigateToNextSection(boolean hasUserSession, String sectionToNavigate,
                                   Bundle extras);

        void showGDPRActivity();

    }

    interface UserActionListener {

        void checkForUserSession(String sectionToCheckUserSession);

        void checkForUserSession(String sectionToCheckUserSession, Bundle extras);

        void saveFiltersApplied(FiltersApplied filterApplied);

        void checkAcceptGDPR();


    }

}
