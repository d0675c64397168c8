/*
 * Pairs the filter screen's view and presenter interfaces: the presenter holds the filter list and
 * pushes new or updated lists back to the view, which shows a loader while more filters are
 * fetched.
 */
package com.landeto.bkie.view.filters;

import com.landeto.bkie.view.base.fragment.BaseFragmentContract;
import com.zalneto.domain.models.FilterGeneric;

import java.util.ArrayList;

public interface FiltersFragmentContract {

	interface View extends BaseFragmentContract {

		void newFiltersFragment(ArrayList<FilterGeneric> filterGenericList);

		void updateFiltersFragment(ArrayList<FilterGeneric> filterGenericList);

		void clearSelectedValues();

		ArrayList<FilterGeneric> getFilterGenericList();

		void showLoader();

		void hideLoader();
	}

	interface UserActionListener {

		void setFilterGenericList(ArrayList<FilterGeneric> filterGenericList);

		void onPillsClick(FilterGeneric filterGeneric);

		void onListClickResult(FilterGeneric filterGeneric);

		void clearSelectedValues();

		ArrayList<FilterGeneric> getFilterGenericList();

	}
}
