/*
 * Turns a list of FilterGeneric selections into tappable bubble rows for a RecyclerView and lets
 * the user remove them. setLists flattens the filters into FilterApplied bubbles: an optional
 * save-search bubble first, then the filter bubbles, then a trailing delete-all bubble.
 * onBindViewHolder styles each bubble. A tap goes to the view holder, which does one of three
 * things: asks the home view to create a saved search, clears everything, or removes one value,
 * drops the filters that depend on it and rebuilds the bubbles. Both removal paths report the
 * remaining filters to the home view through saveFiltersApplied with skip set to 0.
 */
package com.landeto.bkie.view.home.all.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.landeto.bkie.R;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.home.all.HomeFragmentContract;
import com.landeto.bkie.widgets.RobotoTextView;
import com.zalneto.domain.models.FilterApplied;
import com.zalneto.domain.models.FilterGeneric;
import com.zalneto.domain.models.FilterRangeValue;
import com.zalneto.domain.models.FiltersApplied;

import java.util.ArrayList;
import java.util.List;

public class FiltersAppliedAdapter extends RecyclerView.Adapter<FiltersAppliedAdapter.BubbleFilterViewHolder> {

    /**
     * Value stored on range bubbles; on a tap it means clear every selected value of that filter
     * instead of removing just one.
     */
    public static String BUBBLE_TYPE_RANGE = "range";
    private static String BUBBLE_TYPE_DELETE_ALL = "delete_all";
    private static String BUBBLE_TYPE_SAVE_SEARCH = "save_search";


    private Context context;
    /**
     * The very list the caller passed in, not a copy, so removeAll's clear empties the caller's
     * list too.
     */
    private ArrayList<FilterGeneric> filterList;
    private HomeFragmentContract.View homeFragmentView;
    /**
     * When true the save-search bubble is left out; removing a single value sets it to false, so
     * the next rebuild shows that bubble again.
     */
    private boolean isSavedSearch;
    /**
     * Bubbles actually displayed, in order: save-search (if shown), one per filter value, then
     * delete-all; empty when no filter yields a bubble.
     */
    private List<FilterApplied> itemList;
    /**
     * Filters found to depend on a changed filter, gathered by filterGenericChanged and then used
     * and cleared by updateFilterGenericList.
     */
    ArrayList<FilterGeneric> filterGenericsToDelete = new ArrayList<>();

    public FiltersAppliedAdapter(HomeFragmentContract.View homeFragmentView, ArrayList<FilterGeneric> items, boolean isSavedSearch) {
        this.homeFragmentView = homeFragmentView;
        this.isSavedSearch = isSavedSearch;
        // Context must be set before setLists runs, because building titles reads string
        // resources.
        context = homeFragmentView.getContext();
        setLists(items);
    }

    /**
     * Entry point for new filters from outside, and also used after a removal to rebuild the
     * bubbles and redraw the whole list.
     */
    public void setData(final ArrayList<FilterGeneric> items) {
        setLists(items);
        notifyDataSetChanged();
    }

    private void setLists(ArrayList<FilterGeneric> items) {
        filterList = items;
        itemList = new ArrayList<>();
        List<FilterApplied> filterApplieds = new ArrayList<>();
        FilterApplied filterApplied;
        for (FilterGeneric filterGeneric : items) {

            // Type 2 with exactly two values is a price range. Example with S as the
            // currency_symbol string: values "10" and "500" give "10S - 500S"; if the range end is
            // 300, the title becomes "10S - 300+S".
            if (filterGeneric.getType() == 2 && filterGeneric.getSelectedValues().size() == 2) {
                filterApplied = new FilterApplied();
                filterApplied.setId(filterGeneric.getId());
                String title = "" + filterGeneric.getSelectedValues().get(0) + context.getString(R.string.currency_symbol) + " - " + filterGeneric.getSelectedValues().get(1) + context.getString(R.string.currency_symbol);
                if ("verticalMooms".equals("verticalBabu")) {
                    title = context.getString(R.string.currency_symbol) + filterGeneric.getSelectedValues().get(0) + " - " + context.getString(R.string.currency_symbol) + "" + filterGeneric.getSelectedValues().get(1);
                }

                // parseInt throws NumberFormatException if the upper value is not an integer
                // string; the lower value is only used as text.
                int endValue = Integer.parseInt(filterGeneric.getSelectedValues().get(1));

                FilterRangeValue filterRangeValue = filterGeneric.getFilterRangeValue();
                if (filterRangeValue != null) {
                    int prod_price_high = filterRangeValue.getEnd();
                    if (endValue > prod_price_high) {
                        title = "" + filterGeneric.getSelectedValues().get(0) + context.getString(R.string.currency_symbol) + " - " + prod_price_high + "+" + context.getString(R.string.currency_symbol);
                    }
                    if ("verticalMooms".equals("verticalBabu")) {
                        title = context.getString(R.string.currency_symbol) + filterGeneric.getSelectedValues().get(0) + " - " + context.getString(R.string.currency_symbol) + prod_price_high + "+";
                    }
                }

                filterApplied.setTitle(title);
                filterApplied.setValue(BUBBLE_TYPE_RANGE);
                filterApplieds.add(filterApplied);

            } else if (filterGeneric.getType() == 3 && filterGeneric.getSelectedValues().size() == 1) {
                // Type 3 with one value is free text shown as typed; a null or empty value
                // produces no bubble at all.
                String selectedText = filterGeneric.getSelectedValues().get(0);

                if (selectedText != null && !selectedText.equalsIgnoreCase("")) {
                    filterApplied = new FilterApplied();
                    filterApplied.setId(filterGeneric.getId());
                    filterApplied.setTitle(selectedText);
                    filterApplied.setValue(selectedText);
                    filterApplieds.add(filterApplied);
                }
            } else {
                // Any other type, or type 2 or 3 with a different value count, gives one bubble
                // per selected value, titled by looking the value up in its filter; the raw value
                // is kept so a tap can remove exactly it.
                for (String selectedId : filterGeneric.getSelectedValues()) {
                    filterApplied = new FilterApplied();
                    filterApplied.setId(filterGeneric.getId());
                    filterApplied.setTitle(filterGeneric.getFilterValueTitleByFilterId(selectedId));
                    filterApplied.setValue(selectedId);
                    filterApplieds.add(filterApplied);
                }
            }
        }

        // The extra bubbles are added only when at least one filter bubble exists, so with no
        // filters the list stays empty and nothing is shown.
        if (filterApplieds.size() > 0) {

            if (!isSavedSearch) {
                filterApplied = new FilterApplied();
                filterApplied.setId("");
                filterApplied.setTitle(context.getString(R.string.save_search));
                filterApplied.setValue(BUBBLE_TYPE_SAVE_SEARCH);
                itemList.add(filterApplied);
            }
            itemList.addAll(filterApplieds);
            filterApplied = new FilterApplied();
            filterApplied.setId("");
            filterApplied.setTitle("");
            // Delete-all has an empty title, so onBindViewHolder hides its text and only the
            // delete button shows.
            filterApplied.setValue(BUBBLE_TYPE_DELETE_ALL);
            itemList.add(filterApplied);
        }
    }

    @Override
    public FiltersAppliedAdapter.BubbleFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_bubble_filter, parent, false);

        return new FiltersAppliedAdapter.BubbleFilterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FiltersAppliedAdapter.BubbleFilterViewHolder holder, int position) {

        FilterApplied filterApplied = itemList.get(position);
        holder.txtView.setText(filterApplied.getTitle());
        holder.view.setEnabled(true);
        holder.view.setTag(filterApplied);
        // Null or empty titles hide the text view; setting VISIBLE again matters because recycled
        // rows may carry GONE from a previous bubble.
        if (filterApplied.getTitle() != null && !filterApplied.getTitle().equalsIgnoreCase("")) {
            holder.txtView.setVisibility(View.VISIBLE);
        } else {
            holder.txtView.setVisibility(View.GONE);
        }

        // Only the save-search bubble gets the selected style and no delete button; delete-all and
        // filter bubbles share the white style with a delete button.
        if (filterApplied.getValue() == BUBBLE_TYPE_SAVE_SEARCH) {
            holder.containerView.setBackground(context.getResources().getDrawable(R.drawable.background_oval_filter_pill_selected));
            Utils.setTextAppearance(holder.txtView, R.style.Verticals_TextViews_RowBubbleFilterTextSelected, context);
            holder.deleteButton.setVisibility(View.GONE);
        } else {
            holder.containerView.setBackground(context.getResources().getDrawable(R.drawable.background_oval_white_solid));
            Utils.setTextAppearance(holder.txtView, R.style.Verticals_TextViews_RowBubbleFilterText, context);
            holder.deleteButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public class BubbleFilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View containerView;
        public View view;
        public RobotoTextView txtView;
        public Button deleteButton;

        public BubbleFilterViewHolder(View v) {
            super(v);
            containerView = v.findViewById(R.id.row_filter_container_view);
            txtView = (RobotoTextView) v.findViewById(R.id.row_filter_flow_textview);
            deleteButton = (Button) v.findViewById(R.id.row_filter_flow_delete);
            view = v;
            // The whole row takes the click; the delete button has no listener of its own here.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Disabled at once to ignore repeat taps while the list changes; onBindViewHolder
            // enables it again when the row is reused.
            v.setEnabled(false);
            FilterApplied filterApplied = (FilterApplied) v.getTag();

            // The tapped bubble leaves itemList right away in every branch; for a single value,
            // the later setData rebuilds itemList from the filters anyway.
            itemList.remove(filterApplied);
            notifyDataSetChanged();

            if (filterApplied.getValue() == BUBBLE_TYPE_SAVE_SEARCH) {
                createSearchFromFiltersApplied();
            } else if (filterApplied.getValue() == BUBBLE_TYPE_DELETE_ALL) {
                removeAll();
            } else {
                isSavedSearch = false;
                FilterGeneric filterGeneric = getFilterGenericById(filterApplied.getId());
                if (filterGeneric != null) {
                    // A range bubble clears both ends; any other bubble removes only the tapped
                    // value, matched by string equality.
                    if (filterApplied.getValue().equalsIgnoreCase(BUBBLE_TYPE_RANGE)) {
                        filterGeneric.getSelectedValues().clear();
                    } else {
                        filterGeneric.getSelectedValues().remove(filterApplied.getValue());
                    }
                    // Dependents are gathered before updateFilterGenericList so they are dropped
                    // in the same rebuild.
                    filterGenericChanged(filterGeneric);
                    updateFilterGenericList();
                }
            }
        }
    }

    /**
     * Case-insensitive id match, first match wins, null if none; in that case the tap only removes
     * the bubble from the display.
     */
    private FilterGeneric getFilterGenericById(String id) {
        FilterGeneric ret = null;

        for (FilterGeneric filterGeneric : filterList) {
            if (filterGeneric.getId().equalsIgnoreCase(id)) {
                ret = filterGeneric;
                break;
            }
        }
        return ret;
    }


    /**
     * Recursively queues every filter whose afterFilterId equals the changed id, then that
     * filter's own dependents. Example: if C follows B and B follows A, changing A queues B and
     * then C.
     */
    private void filterGenericChanged(FilterGeneric value) {

        //si filterGeneric fue modificado tengo que revisar todas los filterGeneric subsecuentes para ver si se tienen que borrar
        for (FilterGeneric filterGeneric : filterList) {
            if (filterGeneric.getAfterFilterId() != null && filterGeneric.getAfterFilterId().equalsIgnoreCase(value.getId())) {

                //si tengo otro filterGeneric subsecuente lo tengo que borrar
                filterGenericsToDelete.add(filterGeneric);
                //subsecuente a él tambien tengo que revisarlo para borrarlo
                filterGenericChanged(filterGeneric);

            }
        }
    }

    private void updateFilterGenericList() {
        if (filterGenericsToDelete != null && filterGenericsToDelete.size() > 0) {
            ArrayList<FilterGeneric> newFilterGenericList = new ArrayList<>();
            for (FilterGeneric filterGeneric : filterList) {
                if (!filterGenericsToDelete.contains(filterGeneric)) {
                    newFilterGenericList.add(filterGeneric);
                }
            }
            // setData makes the trimmed list the new filterList, so the filters saved below
            // exclude the removed dependents.
            setData(newFilterGenericList);
            filterGenericsToDelete.clear();
        } else {
            // No dependents: the same list is rebuilt so the changed selected values show up.
            setData(filterList);
        }

        FiltersApplied filtersApplied = new FiltersApplied();
        filtersApplied.setSkip(0);
        filtersApplied.setFilterGenericArrayList(filterList);
        homeFragmentView.saveFiltersApplied(filtersApplied);
    }

    public void removeAll() {
        // Clears the shared caller list as well as the bubbles, then saves an empty filter list.
        filterList.clear();
        itemList.clear();
        notifyDataSetChanged();
        FiltersApplied filtersApplied = new FiltersApplied();
        filtersApplied.setSkip(0);
        filtersApplied.setFilterGenericArrayList(new ArrayList<FilterGeneric>());
        homeFragmentView.saveFiltersApplied(filtersApplied);
    }

    /**
     * Sends the current filters, flagged as a saved search, without changing the list or the
     * bubbles.
     */
    public void createSearchFromFiltersApplied() {
        FiltersApplied filtersApplied = new FiltersApplied();
        filtersApplied.setSavedSearch(true);
        filtersApplied.setSkip(0);
        filtersApplied.setFilterGenericArrayList(filterList);

        homeFragmentView.createSearchFromFiltersApplied(filtersApplied);
    }

}
