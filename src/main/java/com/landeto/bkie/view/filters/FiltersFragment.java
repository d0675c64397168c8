/*
 * Shows a list of filters and passes user actions to the presenter. onCreateView inflates the
 * layout, binds views and injects the presenter. It then reads the filter list stored by
 * newInstance and gives that list to both the presenter and a new adapter. The presenter answers
 * through newFiltersFragment or updateFiltersFragment, which swap the adapter's data. Tapping a
 * list-type filter opens FilterListActivity, and its result comes back through onActivityResult to
 * the presenter.
 */
package com.landeto.bkie.view.filters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.landeto.bkie.R;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.view.base.fragment.BaseFragment;
import com.landeto.bkie.view.filters.list.FilterListActivity;
import com.zalneto.domain.models.FilterGeneric;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.inject.Inject;

public class FiltersFragment extends BaseFragment implements FiltersFragmentContract.View, FiltersRecyclerViewAdapter.OnAdapterInteractionsListener {

	@BindView(R.id.fragment_filters_recycler_view)
	RecyclerView recyclerView;

	FiltersRecyclerViewAdapter filtersRecyclerViewAdapter;

	@Inject
	FiltersFragmentContract.UserActionListener presenter;

	public static FiltersFragment newInstance(ArrayList<FilterGeneric> filterGenericList) {
		FiltersFragment fragment = new FiltersFragment();

		Bundle args = new Bundle();
		// The same key is read back in onCreateView.
		args.putSerializable("com.landeto.bkie.EXTRAS_FILTERS", filterGenericList);
		fragment.setArguments(args);

		return fragment;
	}

	public FiltersFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_filters, container, false);
		initView(rootView);
		// Must run after initView and before the presenter is used below, since presenter is unset
		// until injection.
		initializeInjection();

		// Set layout
		recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));

		Bundle bundle = getArguments();
		// Without arguments no adapter is made here; newFiltersFragment creates one later.
		if (bundle != null) {
			ArrayList<FilterGeneric> filterGenericList = (ArrayList<FilterGeneric>) bundle.getSerializable("com.landeto.bkie.EXTRAS_FILTERS");

			presenter.setFilterGenericList(filterGenericList);

			filtersRecyclerViewAdapter = new FiltersRecyclerViewAdapter(this, filterGenericList, getUseCaseComponent());
			recyclerView.setAdapter(filtersRecyclerViewAdapter);
		}

		return rootView;
	}

	@Override
	public void initializeInjection() {
		DaggerFiltersFragmentComponent.builder()
				.useCaseComponent(getUseCaseComponent())
				.filtersFragmentModule(new FiltersFragmentModule(this))
				.build()
				.inject(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		//if back pressed
		if (resultCode == Activity.RESULT_CANCELED) {
			return;
		}

		// Acts only on this request code and only when the result carries a filter under the
		// EXTRAS_FILTER key; that filter holds the selections to merge in.
		if (requestCode == 250 && data != null && data.getExtras() != null &&
				data.getExtras().get("com.landeto.bkie.EXTRAS_FILTER") != null) {
			FilterGeneric filterGeneric = (FilterGeneric) data.getExtras().getSerializable("com.landeto.bkie.EXTRAS_FILTER");

			presenter.onListClickResult(filterGeneric);
		}
	}

	@Override
	public void newFiltersFragment(ArrayList<FilterGeneric> filterGenericList) {

		// Creates the adapter on first use, otherwise replaces its items; this is how the
		// presenter pushes a rebuilt list.
		if (filtersRecyclerViewAdapter == null) {
			filtersRecyclerViewAdapter = new FiltersRecyclerViewAdapter(this, filterGenericList, getUseCaseComponent());
			recyclerView.setAdapter(filtersRecyclerViewAdapter);
		} else {
			filtersRecyclerViewAdapter.setItemList(filterGenericList);
		}
	}

	@Override
	public void updateFiltersFragment(ArrayList<FilterGeneric> filterGenericList) {
		// Updates that arrive before any adapter exists are dropped.
		if (filtersRecyclerViewAdapter == null) {
			return;
		}

		filtersRecyclerViewAdapter.updateItemList(filterGenericList);
	}

	@Override
	public void clearSelectedValues() {
		presenter.clearSelectedValues();
	}

	@Override
	public ArrayList<FilterGeneric> getFilterGenericList() {
		return presenter.getFilterGenericList();
	}

	@Override
	public void onPillsClick(FilterGeneric filterGeneric) {
		presenter.onPillsClick(filterGeneric);
	}

	@Override
	public void onListClick(FilterGeneric filterGeneric) {
		// Skips opening the list screen when the fragment is not attached to an activity.
		if (getActivity() != null) {
			FilterListActivity.start(this, filterGeneric);
		}
	}

	/**
	 * Sends an analytics event with the screen under "from", plus each filter that has a selection
	 * mapped from its id to its first selected value. For example, a filter with id color and
	 * selections [red, blue] adds color=red. LinkedHashMap keeps this insertion order.
	 */
	public void trackApplyFilters(String screen, ArrayList<FilterGeneric> filterGenerics) {
		LinkedHashMap<String, String> extras = new LinkedHashMap<>();
		extras.put("from", screen);

		for (FilterGeneric filterGeneric : filterGenerics) {
			if (filterGeneric.getSelectedValues().size() > 0) {
				extras.put(filterGeneric.getId(), filterGeneric.getSelectedValues().get(0));
			}
		}

		TrackManager.event(R.string.event_apply_filters, getActivity(), extras);
	}
}
