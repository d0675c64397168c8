/*
 * Defines the two sides of the saved-search screen. The View receives loader toggles, the filter
 * list to show, and the create or edit success callbacks. The UserActionListener takes the load,
 * create and edit requests that the view sends.
 */
package com.landeto.bkie.view.searches.management;

import com.landeto.bkie.view.base.activity.BaseActivityContract;
import com.zalneto.domain.models.FilterGeneric;

import java.util.ArrayList;

public interface ManageSavedSearchActivityContract {

    interface View extends BaseActivityContract {
        void showLoader();

        void hideLoader();

        void setupManageSavedSearchActivity(ArrayList<FilterGeneric> filterGenericList);

        void searchCreatedSuccessfully();

        void savedSearchEditedSuccessfully();
    }

    interface UserActionListener {
        void getFilters();

        void getSavedSearch(String searchId);

        void createSearch(ArrayList<FilterGeneric> filterGenericList);

        void editSavedSearch(String searchId, ArrayList<FilterGeneric> filterGenericList);
    }
}
