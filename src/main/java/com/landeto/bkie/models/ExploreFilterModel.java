/*
 * Builds and holds the ordered filter definitions for an explore screen and reports results to an
 * ExploreFilterMVP presenter. requestFilters and requestVariableFilters send GET calls through
 * ConnectionUtils with this object as the callback. onSuccess tells the two replies apart by
 * request id, parses each one, rebuilds the shared filters map and then notifies the presenter.
 * The map keeps insertion order, so the order of put calls fixes iteration order: price range and
 * sort first, then server filters, then location. Failures and lost connectivity both end in
 * presenter.onError, and the presenter must return a usable Context whenever a request is made or
 * a reply arrives.
 */
package com.landeto.bkie.models;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.landeto.bkie.R;
import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.interfaces.ExploreFilterMVP;
import com.zalneto.domain.models.Filter;
import com.zalneto.domain.models.FilterParent;
import com.zalneto.domain.models.FiltersApplied;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class ExploreFilterModel implements ExploreFilterMVP.ModelOps, ConnectionUtils.CleanConnectionCallbacks {
    // ------------------------------------------------------------------------
    // CONSTANTS
    // ------------------------------------------------------------------------

    private static final String GET_FILTERS_REQ_ID = "multiple_filters_request_identifier";
    /**
     * Each request id is sent with its request and comes back in onSuccess, where the switch uses
     * it to choose the parser, so the two ids must stay distinct.
     */
    private static final String GET_VARIABLE_FILTERS_REQ_ID = "filter_variable_filters_request_identifier";

    // ------------------------------------------------------------------------
    // DATA
    // ------------------------------------------------------------------------

    private ExploreFilterMVP.RequiredPresenterOps mPresenter;
    /**
     * Applied values received from the caller; getValues, save and reset all return this same
     * reference.
     */
    private FiltersApplied filterValues;
    /**
     * Keyed by filter id with insertion order kept, so a later put with an existing id replaces
     * the entry in place without moving it.
     */
    private LinkedHashMap<String, Filter> filters = new LinkedHashMap<>();
    private HashMap<String, ArrayList<FilterParent>> dynamicFilterValues = new HashMap<>();

    // ------------------------------------------------------------------------
    // INITIALIZATION
    // ------------------------------------------------------------------------

    public ExploreFilterModel(ExploreFilterMVP.RequiredPresenterOps presenter, FiltersApplied filtersApplied) {
        mPresenter = presenter;
        filterValues = filtersApplied;
    }

    // ------------------------------------------------------------------------
    // PRIVATE API
    // ------------------------------------------------------------------------

    private void clearFilterValues(boolean resetPrice) {
    }

    /**
     * Puts the price range filter and then the sort filter into filters. With no server price
     * filter, it builds a default range from 0 to 2500 with step 50. In both cases it forces
     * selector type to multiple, and a server Filter is changed in place, so the response object
     * passed on to the presenter carries that change too.
     */
    private void setStaticTopFilters(Context context, Filter priceFilter) {
        // price range
        if (priceFilter == null) {
            priceFilter = new Filter("price_range",
                    context.getString(R.string.filter_price_title), "range");
            List<String> valueRange = new ArrayList<>();
            valueRange.add("0");
            valueRange.add("2500");
            priceFilter.setValue_range(valueRange);
            priceFilter.setStep(50);
        }
        priceFilter.setSelector_type("multiple");
        filters.put(priceFilter.getId(), priceFilter);

        // order by
        Filter orderBy = new Filter("sort",
                context.getString(R.string.filter_order_by_title), "list");
        orderBy.setSelector_type("unique");
        orderBy.setService(context.getString(R.string.service_search_filter_sort));
        filters.put(orderBy.getId(), orderBy);
    }

    /**
     * Adds the location filter; because it is called after the server filters are put, location
     * iterates last.
     */
    private void setStaticBottomFilters(Context context) {
        // location
        Filter location = new Filter("location",
                context.getString(R.string.filter_location_title), "list");
        filters.put(location.getId(), location);
    }

    // ------------------------------------------------------------------------
    // PUBLIC API
    // ------------------------------------------------------------------------

    @Override
    public LinkedHashMap<String, Filter> getFilters() {
        // Returns the live map, not a copy, so callers see later rebuilds and any edits they make
        // change this model's state.
        return filters;
    }

    @Override
    public FiltersApplied getValues() {
        return filterValues;
    }

    @Override
    public Object getFilterValue(String filterId, String selectorType) {
        return new Object();
    }

    @Override
    public List<String> getFilterIds(String filterId, String selectorType) {
        return new ArrayList<>();
    }

    @Override
    public void setFilterValue(String filterId, String selectorType, Object value) {
    }

    @Override
    public String getFilterSearch() {
        return "";
    }

    @Override
    public boolean isFilterSet(String filterId, String selectorType) {
        return false;
    }

    @Override
    public void setLocation(double latitude, double longitude, String address) {
        FilterParent location = new FilterParent();
        location.setId("location");
        location.setLatLng(longitude, latitude);
        location.setTitle(address);
        setFilterValue("location", "list", location);
    }

    @Override
    public void setFilterSearch(String text) {
    }

    @Override
    public boolean hasSubcategories(FilterParent filterChild) {
        // True only for a non-null entry whose subcategory list is non-null and non-empty; an
        // empty list, for example, gives false.
        return (filterChild != null && filterChild.getSubcategories() != null && !filterChild.getSubcategories().isEmpty());
    }

    @Override
    public FiltersApplied save() {
        return filterValues;
    }

    @Override
    public FiltersApplied reset() {
        return filterValues;
    }

    // ------------------------------------------------------------------------
    // Volley
    // ------------------------------------------------------------------------

    @Override
    public void requestFilters() {
        // Sends a GET for the full filter set with no body and a null request object; the reply
        // arrives in onSuccess under GET_FILTERS_REQ_ID.
        Context context = mPresenter.getContext();
        ConnectionUtils.performRequestWithoutLoader(
                context.getString(R.string.service_search_filters),
                null,
                GET_FILTERS_REQ_ID,
                context,
                this,
                Request.Method.GET,
                null,
                mPresenter.getApplication());
    }

    @Override
    public void putInitialVariableFilters(List<Filter> filters) {
        // Null input is ignored. Each filter is put by id, so an id already present, such as
        // price_range, replaces the stored filter while keeping its position.
        if (filters != null) {
            for (Filter filter : filters) {
                this.filters.put(filter.getId(), filter);
            }
        }
    }

    /**
     * Appends the category id as a path segment, e.g. the base URL plus /42, and a null id
     * requests the base URL alone. The clearFilters flag travels as the request object and comes
     * back in onSuccess.
     */
    @Override
    public void requestVariableFilters(String categoryId, boolean clearFilters) {
        Context context = mPresenter.getContext();
        String url = context.getString(R.string.service_search_variable_filters);
        ConnectionUtils.performRequestWithoutLoader(
                url + (categoryId == null ? "" : "/" + categoryId),
                null,
                GET_VARIABLE_FILTERS_REQ_ID,
                context,
                this,
                Request.Method.GET,
                clearFilters,
                mPresenter.getApplication());
    }

    @Override
    public void onSuccess(String requestId, JSONObject response, Object requestObject) {
        // Dispatches on the id given when the request was made; an id matching neither case falls
        // through the switch and nothing happens.
        switch (requestId) {
            case GET_FILTERS_REQ_ID:
                MultipleFiltersResponse filtersResponse = (MultipleFiltersResponse)ConnectionUtils.parseJsonObjectRequestResponse(
                        response.toString(), MultipleFiltersResponse.class, null);

                // Clears the map before rebuilding, so only price and sort remain after this
                // branch and any filters put earlier are dropped.
                filters.clear();
                // get price filter from response
                Filter priceFilter = null;
                // Takes the first server entry with id price_range; if the list is missing or has
                // no match, priceFilter stays null and the default range is used.
                if (filtersResponse.getData().getFilters() != null) {
                    for (Filter f : filtersResponse.getData().getFilters()) {
                        if (f.getId().equals("price_range")) {
                            priceFilter = f;
                            break;
                        }
                    }
                }

                setStaticTopFilters(mPresenter.getContext(), priceFilter);
                // The presenter is notified only after the map is rebuilt, so it reads the new
                // filters.
                mPresenter.onFiltersRequested(filtersResponse);

                break;
            case GET_VARIABLE_FILTERS_REQ_ID:
                FiltersResponse variableFiltersResponse =  (FiltersResponse)ConnectionUtils.parseJsonObjectRequestResponse(
                        response.toString(), FiltersResponse.class, null);

                // The request object is the flag given to requestVariableFilters; that method
                // passes a primitive boolean, so the boxed value here is never null and unboxing
                // cannot fail.
                boolean clearFilters = (Boolean)requestObject;

                if (clearFilters) {
                    clearFilterValues(true);
                }

                // Rebuild order is default price and sort, then server filters in reply order,
                // then location. A server entry with the same id as the default price filter
                // replaces it in place, keeping it first.
                filters.clear();
                setStaticTopFilters(mPresenter.getContext(), null);
                for (Filter f : variableFiltersResponse.getData().getFilters()) {
                    filters.put(f.getId(), f);
                }
                setStaticBottomFilters(mPresenter.getContext());

                mPresenter.onVariableFiltersRequested(variableFiltersResponse);


                break;
        }
    }

    @Override
    public void onFail(String requestId, VolleyError error, String errorMessage, Object obj) {
        // Every failure, whichever request caused it, reaches the presenter only as the message
        // text.
        mPresenter.onError(errorMessage);
    }

    @Override
    public void onDisconnected(String requestId) {
        // Lost connectivity goes through the same onError path with a fixed English message.
        mPresenter.onError("No network connection");
    }
}
