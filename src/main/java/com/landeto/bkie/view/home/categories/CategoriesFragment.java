/*
 * Screen listing categories; tapping one saves it as the applied filter and asks the parent home
 * fragment to reload. onCreateView injects the presenter, prepares the view and requests
 * categories, and the presenter answers through setCategories, which installs a fresh
 * CategoriesAdapter, or through onError. A tap reaches onCategoryClick from the adapter, which
 * logs tracking, builds a FiltersApplied holding one category filter and hands it to the
 * presenter, whose success callback calls reloadHome.
 */
package com.landeto.bkie.view.home.categories;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.landeto.bkie.R;
import com.landeto.bkie.listeners.OnBackPressedListener;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.view.base.fragment.BaseFragment;
import com.landeto.bkie.view.home.HomeParentFragment;
import com.zalneto.domain.models.Category;
import com.zalneto.domain.models.FilterGeneric;
import com.zalneto.domain.models.FiltersApplied;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CategoriesFragment
        extends BaseFragment
        implements CategoriesFragmentContract.View, OnBackPressedListener {

    /**
     * Set by initializeInjection; null until then.
     */
    @Inject
    CategoriesFragmentContract.UserActionListener presenter;

    @BindView(R.id.fragment_categories_recycle_view)
    RecyclerView categoryRecyclerView;

    public CategoriesFragment() {
    }


    public static CategoriesFragment newInstance() {
        return new CategoriesFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* Tracking Screen Categories */
        TrackManager.screen(R.string.tracking_screen_categories, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);

        // Injection must come first, because presenter is null until it runs and is used below.
        initializeInjection();

        initView(view);

        Context context = view.getContext();
        // The layout manager is set before categories are requested, so the adapter installed by
        // setCategories has a layout to render in even if the answer comes back at once.
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        presenter.getCategories();

        return view;

    }

    @Override
    public void initializeInjection() {
        DaggerCategoriesFragmentComponent.builder()
                .useCaseComponent(getUseCaseComponent())
                .categoriesFragmentModule(new CategoriesFragmentModule(this))
                .build().inject(this);
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setHasOptionsMenu(false);
    }

    @Override
    public void setCategories(List<Category> categories) {
        // The loader is hidden even when no adapter can be set.
        hideLoader();

        if (categoryRecyclerView == null)
            return;

        CategoriesAdapter categoriesAdapter = new CategoriesAdapter(this, categories);
        categoryRecyclerView.setAdapter(categoriesAdapter);
    }

    @Override
    public void reloadHome() {
        // With no parent nothing happens; a parent of any type other than HomeParentFragment makes
        // the cast throw ClassCastException.
        if (getParentFragment() != null)
            ((HomeParentFragment) getParentFragment()).reloadHome();
    }

    @Override
    public boolean doBack() {
        return false;
    }

    @Override
    public void onCategoryClick(Category category) {
        Context c = getContext();

        /* Tracking Screen Category */
        TrackManager.screen(R.string.tracking_screen_category, c, "category_id", category.getId());
        /*
        Event name: Apply Filters
        Parameters: category_home (category_id) category_title
         */
        TrackManager.event(R.string.event_apply_filters, c, "category_home", category.getId(), "category_title", category.getTitle());

        // Save the selected category as the applied filter and reload home
        FiltersApplied filtersApplied = new FiltersApplied();
        filtersApplied.setSkip(0);

        // One filter named "category" whose single selected value is the category id; for example,
        // a category with id "12" and title "Shoes" yields FilterGeneric("category", "Shoes") with
        // selected values ["12"].
        FilterGeneric filterGeneric = new FilterGeneric("category", category.getTitle());
        filterGeneric.setSelectedValues(new ArrayList<>());
        filterGeneric.getSelectedValues().add(category.getId());

        // A new list holding only this filter, so no earlier filters are carried into what the
        // presenter saves.
        filtersApplied.setFilterGenericArrayList(new ArrayList<FilterGeneric>());
        filtersApplied.getFilterGenericArrayList().add(filterGeneric);
        presenter.setCategorieSelected(filtersApplied);
    }
}
