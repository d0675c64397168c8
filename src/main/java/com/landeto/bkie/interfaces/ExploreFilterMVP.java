/*
 * Declares the contracts of the explore-filter screen as four nested interfaces inside an
 * otherwise empty class: view, presenter, model and the callbacks the presenter offers the model.
 * A view reaches the presenter through onConfigurationChanged. The ModelOps request methods return
 * void, so their results have to come back through RequiredPresenterOps as a
 * MultipleFiltersResponse, a FiltersResponse or an error message.
 */
package com.landeto.bkie.interfaces;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.landeto.bkie.models.FiltersResponse;
import com.landeto.bkie.models.MultipleFiltersResponse;
import com.zalneto.domain.models.Filter;
import com.zalneto.domain.models.FilterParent;
import com.zalneto.domain.models.FiltersApplied;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Class to make abstractions of ExploreFilter components
 */

public class ExploreFilterMVP {

    public interface RequiredViewOps {
        Context getContext();

        Application getApplication();

        void setTitleRes(int title);

        /**
         * The outer map is keyed by String and maps each FilterParent to a boolean. The filters
         * arrive as a LinkedHashMap, so iteration follows insertion order.
         */
        void setupStaticViews(HashMap<String, HashMap<FilterParent, Boolean>> data, LinkedHashMap<String, Filter> filters);

        void setSubcategoriesVisibility(boolean isEnabled, HashMap<FilterParent, Boolean> filters);

        void setSubcategoryView(FilterParent option);

        void setupVariableViews(LinkedHashMap<String, Filter> filters, FiltersApplied filterApplied);

        void setupPriceView(Filter price);

        void setupOrderByView(Filter orderBy);

        void setFlowView(FilterParent option, String category);

        String getFilterSearch();

        Intent getIntent();

        void showProgressDialog();

        void dismissProgressDialog();

        void showToast(String msg, int duration);

        /**
         * Overload taking a resource id instead of literal text.
         */
        void showToast(int res, int duration);

        void startActivityForResult(Intent intent, int request);
    }

    public interface PresenterOps {
        Filter getFilter(String category);

        String getFilterSearch();

        boolean onCategorySelected(FilterParent option, boolean showSubcategories);

        boolean onSubcategorySelected(FilterParent option, boolean expand);

        boolean isFilterSet(String category, String key);

        /**
         * Filter values travel as Object here, in onFilterSelected and in ModelOps.setFilterValue,
         * so the stored type for each category and key is a convention that the compiler does not
         * check.
         */
        Object getFilterValue(String category, String key);

        void onFilterSelected(String category, String key, Object value);

        void onViewClicked(String key);

        void onLocationSelected(double latitude, double longitude, String address);

        boolean onOrderSelected(FilterParent servicesID);

        /**
         * Save and cancel both yield a FiltersApplied, matching the return types of ModelOps.save
         * and ModelOps.reset.
         */
        FiltersApplied onSaveFiltersClicked();

        FiltersApplied onCancelFiltersClicked();

        void initialize();

        /**
         * Hands over a replacement view together with a FiltersApplied value.
         */
        void onConfigurationChanged(RequiredViewOps view, FiltersApplied values);
    }

    public interface ModelOps {
        void requestFilters();

        LinkedHashMap<String, Filter> getFilters();

        boolean hasSubcategories(FilterParent option);

        void requestVariableFilters(String category, boolean isCategory);

        FiltersApplied getValues();

        void setFilterSearch(String searchText);

        FiltersApplied reset();

        void putInitialVariableFilters(List<Filter> filters);

        String getFilterSearch();

        boolean isFilterSet(String category, String key);

        Object getFilterValue(String category, String key);

        void setFilterValue(String category, String key, Object value);

        void setLocation(double latitude, double longitude, String address);

        FiltersApplied save();

        /**
         * Unlike getFilterValue, this returns the values for a category and key as a list of
         * strings.
         */
        List<String> getFilterIds(String category, String key);
    }

    public interface RequiredPresenterOps {
        Context getContext();

        Application getApplication();

        void onError(String msg);

        void onFiltersRequested(MultipleFiltersResponse result);

        void onVariableFiltersRequested(FiltersResponse result);
    }

}
