/*
 * Pairs the saved-searches screen with its presenter. UserActionListener receives the fragment's
 * requests, mostly keyed by saved-search id. View receives the results: a full list for
 * setSearchesView, a further page for updateSearchesView, a single renamed entry, or the signal
 * that the filters were applied.
 */
package com.landeto.bkie.view.searches;

import com.landeto.bkie.view.base.fragment.BaseFragmentContract;
import com.zalneto.domain.models.SavedSearch;

import java.util.List;

public interface SearchesFragmentContract {

    interface View extends BaseFragmentContract {
        void showLoader();

        void hideLoader();

        void setSearchesView(List<SavedSearch> savedSearchList);

        void updateSearchesView(List<SavedSearch> savedSearchList);

        void updateSavedSearchName(String searchId, String name);

        void filtersAppliedSavedSuccessfully();

    }

    interface UserActionListener {

        void getSearches();

        void loadMoreSearches();

        void deleteSavedSearch(String savedSearchId);

        void renameSavedSearch(String savedSearchId, String name);

        void updateSavedSearchNotificationStatus(String savedSearchId, boolean status);

        void applyFiltersInHome(String savedSearchId);
    }
}
