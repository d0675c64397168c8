/*
 * Pairs the search screen's view with its presenter. The presenter loads the applied filters into
 * setupSearchActivity and saves a new list, reporting success through
 * filtersAppliedSavedSuccessfully.
 */
package com.landeto.bkie.view.home.search;

import com.landeto.bkie.view.base.activity.BaseActivityContract;
import com.zalneto.domain.models.FilterGeneric;

import java.util.ArrayList;

public interface SearchActivityContract {

    interface View extends BaseActivityContract {

        void setupSearchActivity(ArrayList<FilterGeneric> filterList);

        void filtersAppliedSavedSuccessfully();
    }

    interface UserActionListener {

        void saveFiltersApplied(ArrayList<FilterGeneric> filtersList);

        void getFiltersApplied();
    }
}
