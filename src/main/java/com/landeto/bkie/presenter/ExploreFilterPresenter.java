/*
 * Mediates a filter screen between a weakly held view and an ExploreFilterModel that stores the
 * chosen filter values and fetches filter definitions. initialize shows a progress dialog and asks
 * the model for filters. The model answers through onFiltersRequested, which fills local maps of
 * options to checked flags, builds the static views, and then replays any saved sort, category and
 * subcategory through the selection handlers so the view shows them. Selecting a category either
 * shows its subcategories or requests variable filters, and onVariableFiltersRequested then
 * redraws the variable views and closes the dialog. Save and cancel return the model's saved or
 * reset FiltersApplied.
 */
package com.landeto.bkie.presenter;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.landeto.bkie.R;
import com.landeto.bkie.activities.FilterListActivity;
import com.landeto.bkie.activities.LocationPickActivity;
import com.landeto.bkie.interfaces.ExploreFilterMVP;
import com.landeto.bkie.models.ExploreFilterModel;
import com.landeto.bkie.models.FiltersResponse;
import com.landeto.bkie.models.MultipleFiltersResponse;
import com.zalneto.domain.models.Filter;
import com.zalneto.domain.models.FilterParent;
import com.zalneto.domain.models.FiltersApplied;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both presenter interfaces: the view calls the PresenterOps methods, and the model
 * gets this instance as its callback target through RequiredPresenterOps.
 */
public class ExploreFilterPresenter implements
        ExploreFilterMVP.PresenterOps,
        ExploreFilterMVP.RequiredPresenterOps
{
    /**
     * Intent extra keys. The page is read from the view's launching intent, and both keys are
     * written next to the resulting filters.
     */
    public static final String ARG_FRAGMENT_PAGE = "fragment_adapter_page";
    public static final String ARG_FRAGMENT_FILTER = "fragment_adapter_filter";
    /**
     * A weak reference so the presenter does not keep a destroyed view alive. Every use calls
     * get() without a null check, so a view must be attached, or re-attached through
     * onConfigurationChanged, before any call or callback.
     */
    private WeakReference<ExploreFilterMVP.RequiredViewOps> mView;
    private ExploreFilterMVP.ModelOps mModel;
    /**
     * Each map pairs an option with its checked flag. The selection handlers set the flag true for
     * entries whose title matches the selection and false for all others. HashMap gives no
     * iteration order.
     */
    private HashMap<FilterParent, Boolean> categories = new HashMap<>();
    private HashMap<FilterParent, Boolean> subcategories = new HashMap<>();
    private HashMap<FilterParent, Boolean> orders = new HashMap<>();

    public ExploreFilterPresenter(ExploreFilterMVP.RequiredViewOps view, FiltersApplied filters)
    {
        mView = new WeakReference<>(view);
        mModel = new ExploreFilterModel(this, filters);
    }

    /**
     * The dialog is shown before the request because it is closed later, by onError or along the
     * onFiltersRequested path.
     */
    @Override
    public void initialize()
    {
        // Show dialog
        mView.get().showProgressDialog();

        // Get filters
        mModel.requestFilters();

        // Set title
        mView.get().setTitleRes(R.string.filters_title);
    }

    /**
     * Points the presenter at the new view after a configuration change and keeps the existing
     * model with its selections. A model is built from appliedFilters only when none exists.
     */
    @Override
    public void onConfigurationChanged(ExploreFilterMVP.RequiredViewOps view, FiltersApplied appliedFilters)
    {
        // Set the view reference again
        mView = new WeakReference<>(view);

        if(mModel == null)
        {
            mModel = new ExploreFilterModel(this, appliedFilters);
        }
    }

    /**
     * The view's search text is copied into the model before save, so the returned FiltersApplied
     * includes it. The page falls back to -1 when the launching intent has no ARG_FRAGMENT_PAGE.
     */
    @Override
    public FiltersApplied onSaveFiltersClicked()
    {
        mModel.setFilterSearch(mView.get().getFilterSearch());
        FiltersApplied newFilters = mModel.save();

        // Filters applied
        Intent data = new Intent();
        int fragment_page = mView.get().getIntent().getIntExtra(ARG_FRAGMENT_PAGE, -1);
        data.putExtra(ARG_FRAGMENT_PAGE, fragment_page);
        data.putExtra(ARG_FRAGMENT_FILTER, newFilters);
        return newFilters;
    }

    @Override
    public String getFilterSearch()
    {
        return mModel.getFilterSearch();
    }

    /**
     * Resets the model, writes the page and the reset filters into the view's own launching
     * intent, and returns the reset filters.
     */
    @Override
    public FiltersApplied onCancelFiltersClicked()
    {
        FiltersApplied newFilters = mModel.reset();

        // Filters applied
        Intent data = mView.get().getIntent();
        int fragment_page = data.getIntExtra(ARG_FRAGMENT_PAGE, -1);
        data.putExtra(ARG_FRAGMENT_PAGE, fragment_page);
        data.putExtra(ARG_FRAGMENT_FILTER, newFilters);
        return newFilters;
    }

    /**
     * Returns true and changes nothing when the first stored sort entry has the same id as
     * newParent. Otherwise it stores the new order, updates the checked flags and returns false.
     */
    @Override
    public boolean onOrderSelected(FilterParent newParent)
    {
        // Otherwise we proceed to set as checked the select order and uncheck all the others
        // Get the current selected order
        @SuppressWarnings("unchecked")
        List<FilterParent> orders = (List<FilterParent>) mModel.getFilterValue("sort", "list");

        // If current order is the same as selected order do nothing
        if(orders != null && !orders.isEmpty() && newParent.getId().equals(orders.get(0).getId()))
        {
            return true;
        }

        // Set the new filter within the model
        mModel.setFilterValue("sort", "list", newParent);

        // Flags are matched by title, not by id, so every entry whose title equals newParent's
        // becomes true and all the rest become false.
        for(Map.Entry<FilterParent, Boolean> order : this.orders.entrySet())
        {
            if(newParent.getTitle().equals(order.getKey().getTitle()))
            {
                order.setValue(true);
            }
            else
            {
                order.setValue(false);
            }
        }

        return false;
    }

    /**
     * Uses the same early exit and flag logic as onOrderSelected. After a switch the old
     * subcategory options are dropped. clearFilter also clears the stored subcategory. It is false
     * when a saved selection is replayed, so the stored subcategory survives and
     * onFiltersRequested can restore it.
     */
    @Override
    public boolean onCategorySelected(FilterParent newParent, boolean clearFilter)
    {
        // Otherwise we proceed to set as checked the select category
        // Get the current selected category
        @SuppressWarnings("unchecked")
        List<FilterParent> categories = (List<FilterParent>) mModel.getFilterValue("category", "list");

        // If current category is the same as selected category do nothing
        if(categories != null && !categories.isEmpty() && newParent.getId().equals(categories.get(0).getId()))
        {
            return true;
        }

        // Set the new filter within the model
        mModel.setFilterValue("category", "list", newParent);

        for(Map.Entry<FilterParent, Boolean> category : this.categories.entrySet())
        {
            if(newParent.getTitle().equals(category.getKey().getTitle()))
            {
                category.setValue(true);
            }
            else
            {
                category.setValue(false);
            }
        }

        subcategories.clear();
        if(clearFilter)
        {
            // Clear by default subcategories view
            mModel.setFilterValue("subcategory", "list", null);
        }

        // Determine if there are subcategories
        if(mModel.hasSubcategories(newParent))
        {
            // Reached only when the model reports subcategories. They are shown unchecked and
            // nothing is requested. Otherwise, the variable filters for the category id are
            // fetched, and the dialog shown there is closed by onVariableFiltersRequested or
            // onError.
            for(FilterParent subcategory : newParent.getSubcategories())
            {
                subcategories.put(subcategory, false);
            }

            mView.get().setSubcategoriesVisibility(true, this.subcategories);
        }
        else
        {
            mView.get().showProgressDialog();
            mModel.requestVariableFilters(newParent.getId(), clearFilter);
            mView.get().setSubcategoriesVisibility(false, this.subcategories);
        }

        return false;
    }

    @Override
    public boolean onSubcategorySelected(FilterParent newParent, boolean clearFilter)
    {
        // Unlike categories, the model stores the subcategory as its id string, so the comparison
        // and the stored value both use getId() directly.
        @SuppressWarnings("unchecked")
        List<String> subcategories = (List<String>) mModel.getFilterValue("subcategory", "list");

        // If current subcategory is the same as selected subcategory do nothing
        if(subcategories != null && !subcategories.isEmpty() && newParent.getId().equals(subcategories.get(0)))
        {
            return true;
        }

        mModel.setFilterValue("subcategory", "list", newParent.getId());

        for(Map.Entry<FilterParent, Boolean> subcategory : this.subcategories.entrySet())
        {
            if(newParent.getTitle().equals(subcategory.getKey().getTitle()))
            {
                subcategory.setValue(true);
            }
            else
            {
                subcategory.setValue(false);
            }
        }

        mView.get().showProgressDialog();
        // The request path is "subcategory/" plus the id, e.g. id 12 gives "subcategory/12". The
        // dialog shown just before is closed by onVariableFiltersRequested or onError.
        mModel.requestVariableFilters("subcategory/" + newParent.getId(), clearFilter);

        return false;
    }

    /**
     * Stores the value and then redraws only the affected part: the order-by view for "sort", or
     * all variable views for a "list" selector. Other selector types are stored without a redraw.
     */
    @Override
    public void onFilterSelected(String parentId, String selector_type, Object selectedValue)
    {
        mModel.setFilterValue(parentId, selector_type, selectedValue);

        // * Handling of static views

        // Handling of selectors
        if(parentId.equals("sort"))
        {
            mView.get().setupOrderByView(getFilter(parentId));
        }
        else // Otherwise is a variable filter view
        {
            if(selector_type.equals("list"))
            {
                // List of values
                mView.get().setupVariableViews(mModel.getFilters(), mModel.getValues());
            }
        }
    }

    /**
     * Stores the picked location and redraws the variable views so the location filter reflects
     * it.
     */
    @Override
    public void onLocationSelected(double latitud, double longitud, String address)
    {
        mModel.setLocation(longitud, latitud, address);
        mView.get().setupVariableViews(mModel.getFilters(), mModel.getValues());
    }

    /**
     * Looks up the id in the model's filter map and casts the entry to Filter.
     */
    @Override
    public Filter getFilter(String id)
    {
        return (Filter) mModel.getFilters().get(id);
    }

    @Override
    public Object getFilterValue(String filter_id, String selector_type)
    {
        return mModel.getFilterValue(filter_id, selector_type);
    }

    /**
     * For "location", opens LocationPickActivity with request code 9002 and the current
     * coordinates, or the string "0" for both when no location is set. Any other path opens
     * FilterListActivity with request code 9001. Both branches read the title of getFilter(path),
     * so the path must name a known filter.
     */
    @Override
    public void onViewClicked(String path)
    {
        Filter filter = getFilter(path);
        if(path.equals("location"))
        {
            Intent locationFilter = new Intent(mView.get().getContext(), LocationPickActivity.class);
            @SuppressWarnings("unchecked")
            List<FilterParent> location = (List<FilterParent>) getFilterValue("location", "list");
            if(location != null && !location.isEmpty())
            {
                FilterParent loc = location.get(0);
                locationFilter.putExtra("com.landeto.bkie.EXTRAS_FILTER_LOCATION_LONGITUD", loc.getLongitude());
                locationFilter.putExtra("com.landeto.bkie.EXTRAS_FILTER_LOCATION_LATITUD", loc.getLatitude());
            }
            else
            {
                locationFilter.putExtra("com.landeto.bkie.EXTRAS_FILTER_LOCATION_LONGITUD", "0");
                locationFilter.putExtra("com.landeto.bkie.EXTRAS_FILTER_LOCATION_LATITUD", "0");
            }

            locationFilter.putExtra("com.landeto.bkie.EXTRAS_FILTERS_NAME", filter.getTitle());
            mView.get().startActivityForResult(locationFilter, 9002);
        }
        else
        {
            Intent listFilter = new Intent(mView.get().getContext(), FilterListActivity.class);
            @SuppressWarnings("unchecked")
            ArrayList<FilterParent> data = (ArrayList<FilterParent>) mModel.getFilterValue(filter.getId(), filter.getType());
            ArrayList<String> possibleIds = new ArrayList<>();

            // Only add the ids of the selected parents
            if(data != null)
            {
                for(FilterParent parent : data)
                {
                    possibleIds.add(parent.getId());
                }
            }

            listFilter.putStringArrayListExtra("com.landeto.bkie.EXTRAS_FILTERS_DATA", possibleIds);
            listFilter.putExtra("com.landeto.bkie.EXTRAS_FILTERS_SERVICE", filter.getService());
            listFilter.putExtra("com.landeto.bkie.EXTRAS_FILTERS_TYPE", filter.getSelector_type());
            listFilter.putExtra("com.landeto.bkie.EXTRAS_FILTERS_ID", filter.getId());
            listFilter.putExtra("com.landeto.bkie.EXTRAS_FILTERS_NAME", filter.getTitle());
            mView.get().startActivityForResult(listFilter, 9001);
        }
    }

    @Override
    public boolean isFilterSet(String filter_id, String selector_type)
    {
        return mModel.isFilterSet(filter_id, selector_type);
    }

    @Override
    public void onFiltersRequested(MultipleFiltersResponse response)
    {
        HashMap<String, HashMap<FilterParent, Boolean>> data = new HashMap<>();
        // Categories and orders are filled only from the first response. Later responses keep the
        // existing maps and their checked flags.
        if(categories.isEmpty())
        {
            for(FilterParent category : response.getData().getCategories())
            {
                categories.put(category, false);
            }
        }

        if(orders.isEmpty())
        {
            for(FilterParent order : response.getData().getOrder_by())
            {
                orders.put(order, false);
            }
        }

        List<Filter> variable = response.getData().getFilters();
        LinkedHashMap<String, Filter> variables = new LinkedHashMap<>();
        if(variables != null && variable != null)
        {
            for(Filter filter : variable)
            {
                variables.put(filter.getId(), filter);
            }
        }

        // The view gets the category and sort option maps, keyed by those filter ids.
        data.put("category", categories);
        data.put("sort", orders);

        // Set view
        mView.get().setupStaticViews(data, mModel.getFilters());

        // Handling of orders
        @SuppressWarnings("unchecked")
        List<FilterParent> orderBy = (List<FilterParent>) mModel.getFilterValue("sort", "list");
        // To replay a saved order, the stored value is cleared first so that onOrderSelected's
        // same-id check fails. That call then stores the order again and sets its flag, and the
        // view shows it.
        if(orderBy != null && !orderBy.isEmpty())
        {
            for(FilterParent order : orders.keySet())
            {
                if(orderBy.get(0).getId().equals(order.getId()))
                {
                    // Clear order_by applied to reset
                    mModel.setFilterValue("sort", "list", null);
                    onOrderSelected(order);
                    mView.get().setFlowView(order, "sort");
                }
            }
        }

        // Handling of categories
        @SuppressWarnings("unchecked")
        List<FilterParent> category = (List<FilterParent>) mModel.getFilterValue("category", "list");
        // onCategorySelected runs with clearFilter false, so it either fills the subcategories map
        // or requests variable filters while keeping the stored subcategory for the lookup below.
        if(category != null && !category.isEmpty())
        {
            for(FilterParent cat : categories.keySet())
            {
                if(category.get(0).getId().equals(cat.getId()))
                {
                    // Clear category applied to reset
                    mModel.setFilterValue("category", "list", null);
                    onCategorySelected(cat, false);
                    mView.get().setFlowView(cat, "category");
                }
            }

            // Only if there is a category applied we have to search for a subcategory
            @SuppressWarnings("unchecked")
            List<String> subcategory = (List<String>) mModel.getFilterValue("subcategory", "list");
            // A match can only be found when the category had subcategories, because only that
            // branch fills the subcategories map.
            if(subcategory != null && !subcategory.isEmpty())
            {
                for(FilterParent subcat : subcategories.keySet())
                {
                    if(subcat.getId().equals(subcategory.get(0)))
                    {
                        // Clear subcategory applied to reset
                        mModel.setFilterValue("subcategory", "list", null);
                        onSubcategorySelected(subcat, false);
                        mView.get().setSubcategoryView(subcat);
                    }
                }
            }
            else
            {
                // Dismiss progress dialog if there are still no subcategories
                mView.get().dismissProgressDialog();
            }
        }
        else
        {
            // Dismiss progress dialog if there are no categories
            mView.get().dismissProgressDialog();
        }

        // Update model with variable fields
        mModel.putInitialVariableFilters(response.getData().getFilters());

        // Handling of selectors
        mView.get().setupVariableViews(mModel.getFilters(), mModel.getValues());
    }

    @Override
    public void onVariableFiltersRequested(FiltersResponse response)
    {
        // Redraws from the model's filters and values rather than from the response, then closes
        // the dialog opened before the request.
        mView.get().setupVariableViews(mModel.getFilters(), mModel.getValues());
        mView.get().dismissProgressDialog();
    }

    /**
     * Ends a pending request by closing the dialog and showing the message as a long toast.
     */
    @Override
    public void onError(String error)
    {
        // Dismiss progress dialog
        mView.get().dismissProgressDialog();
        mView.get().showToast(error, Toast.LENGTH_LONG);
    }

    /**
     * Both context getters delegate to the current view, so a view must be attached.
     */
    @Override
    public Context getContext()
    {
        return mView.get().getContext();
    }

    @Override
    public Application getApplication()
    {
        return mView.get().getApplication();
    }
}
