/*
 * Keeps the current filter list and reacts to filter choices. When a pill is tapped, it
 * recursively collects every filter whose afterFilterId points at the tapped filter or at one of
 * those dependants, and drops them from the list. If the first selected value names a next filter,
 * it then fetches that path through the use case and shows the loader until a result or error
 * arrives. Results from the list screen and clearing edit selections in place and push the list
 * back to the view.
 */
package com.landeto.bkie.view.filters;

import com.landeto.bkie.view.base.fragment.BaseFragmentPresenter;
import com.zalneto.domain.models.FilterGeneric;
import com.zalneto.domain.models.FilterValue;
import com.zalneto.domain.usecase.PerformFilterWebServiceUseCase;

import java.util.ArrayList;

import javax.inject.Inject;

public class FiltersFragmentPresenter extends BaseFragmentPresenter implements FiltersFragmentContract.UserActionListener {

	ArrayList<FilterGeneric> filterGenericList;
	ArrayList<FilterGeneric> filterGenericsToDelete = new ArrayList<>();

	PerformFilterWebServiceUseCase performFilterWebServiceUseCase;

	@Inject
	public FiltersFragmentPresenter(FiltersFragmentContract.View filtersFragmentView, PerformFilterWebServiceUseCase performFilterWebServiceUseCase) {
		super(filtersFragmentView);
		this.performFilterWebServiceUseCase = performFilterWebServiceUseCase;
	}

	private FiltersFragmentContract.View getView() {
		return (FiltersFragmentContract.View) view;
	}

	@Override
	public void setFilterGenericList(ArrayList<FilterGeneric> filterGenericList) {
		this.filterGenericList = filterGenericList;
	}

	@Override
	public void onPillsClick(FilterGeneric filterGeneric) {
		// Each tap starts with an empty removal set.
		filterGenericsToDelete = new ArrayList<>();
		filterGenericChanged(filterGeneric);
		updateFilterGenericList();

		if (filterGeneric.getSelectedValues() != null && filterGeneric.getValues() != null && filterGeneric.getSelectedValues().size() > 0 &&
				filterGeneric.getValues().size() > 0) {
			// Only the first selected value decides whether a follow-up filter is fetched.
			FilterValue filterValue = filterGeneric.getFilterValueByFilterId(filterGeneric.getSelectedValues().get(0));
			if (filterValue != null && filterValue.getNextFilter() != null) {
				getView().showLoader();
				performFilterWebServiceUseCase.setRelativePath(filterValue.getNextFilter());
				// Inside the lambda, filterGenericList is the fetched result and shadows the
				// field; it goes to the view as an update and is not stored.
				performFilterWebServiceUseCase.execute().subscribe(filterGenericList -> {
					getView().hideLoader();
					getView().updateFiltersFragment(filterGenericList);
				}, e -> {
					getView().hideLoader();
					getView().onError(e);
				});
			}
		}
	}

	@Override
	public void onListClickResult(FilterGeneric filterGeneric) {
		//search in filter list and add the selected values
		for (FilterGeneric filterGeneric1 : filterGenericList) {
			// Ids are compared ignoring case, and only the first match takes the new selections.
			if (filterGeneric.getId().equalsIgnoreCase(filterGeneric1.getId())) {
				filterGeneric1.setSelectedValues(filterGeneric.getSelectedValues());
				break;
			}
		}
		getView().newFiltersFragment(filterGenericList);
	}

	@Override
	public void clearSelectedValues() {
		for (FilterGeneric filterGeneric : filterGenericList) {
			filterGeneric.getSelectedValues().clear();
		}
		getView().newFiltersFragment(filterGenericList);
	}

	@Override
	public ArrayList<FilterGeneric> getFilterGenericList() {
		return filterGenericList;
	}

	/**
	 * Works depth-first. Given B with afterFilterId A and C with afterFilterId B, tapping A
	 * collects B and then C. Id matching ignores case.
	 */
	private void filterGenericChanged(FilterGeneric filterGeneric) {
		for (FilterGeneric filterGeneric1 : filterGenericList) {
			if (filterGeneric1.getAfterFilterId() != null && filterGeneric1.getAfterFilterId().equalsIgnoreCase(filterGeneric.getId())) {
				filterGenericsToDelete.add(filterGeneric1);
				filterGenericChanged(filterGeneric1);
			}
		}
	}

	private void updateFilterGenericList() {
		if (filterGenericsToDelete == null || filterGenericsToDelete.size() == 0) {
			return;
		}

		ArrayList<FilterGeneric> newFilterGenericList = new ArrayList<>();

		for (FilterGeneric filterGeneric : filterGenericList) {
			// contains relies on FilterGeneric's equality.
			if (!filterGenericsToDelete.contains(filterGeneric)) {
				newFilterGenericList.add(filterGeneric);
			}
		}

		// Swaps in a new list rather than editing the one given to setFilterGenericList, so that
		// list still holds the removed filters.
		filterGenericList = newFilterGenericList;
		getView().newFiltersFragment(filterGenericList);
	}
}
