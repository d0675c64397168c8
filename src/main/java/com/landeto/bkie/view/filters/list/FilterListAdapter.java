/*
 * Displays FilterValue rows with a radio-style mark and keeps the chosen ids directly in the
 * shared FilterGeneric's selected list. The activity feeds it lists through animateTo(), which
 * turns the difference from the current rows into item-level remove, insert and move
 * notifications. Row taps change the selection, either replacing it for a unique selector or
 * toggling one id. Section lookups for the fast scroller are delegated to an alphabet indexer over
 * the same row list.
 */
package com.landeto.bkie.view.filters.list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.landeto.bkie.R;
import com.landeto.bkie.adapters.BkieAlphabetIndexer;
import com.landeto.bkie.utils.Utils;
import com.zalneto.domain.models.FilterGeneric;
import com.zalneto.domain.models.FilterValue;

import java.util.ArrayList;
import java.util.List;

public class FilterListAdapter extends RecyclerView.Adapter<FilterListAdapter.FilterListViewHolder> implements SectionIndexer {

    /**
     * Rows currently shown; it holds FilterValue objects only, since every read casts to that
     * type.
     */
    private List<Object> itemList = new ArrayList<>();
    private BkieAlphabetIndexer mAlphabetIndexer;
    private FilterGeneric filterGeneric;

    public FilterListAdapter(FilterGeneric filterGeneric) {
        this.filterGeneric = filterGeneric;
        // The indexer is given this exact list instance, and dataSetChanged() tells it when the
        // list has changed.
        mAlphabetIndexer = new BkieAlphabetIndexer(itemList,
                "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ");
    }

    @Override
    public FilterListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_linear_layout, parent, false);
        return new FilterListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FilterListViewHolder holder, int position) {
        FilterValue filterValue = (FilterValue) itemList.get(position);
        holder.titleTextView.setText(filterValue.getTitle());
        holder.id = filterValue.getId();

        // Selection is read from the filter rather than from the holder, so a recycled holder
        // always reflects the id it is now bound to.
        holder.setSelected(filterGeneric.getSelectedValues().contains(filterValue.getId()));
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Keeps the order of the current rows and includes only ids that are both selected and shown;
     * for rows A, B, C with A and C selected it yields [A, C].
     */
    public List<String> getSelectedValues() {
        List<String> result = new ArrayList<>();
        for (Object filterValue: itemList) {
            if (filterGeneric.getSelectedValues().contains(((FilterValue) filterValue).getId())) {
                result.add(((FilterValue) filterValue).getId());
            }
        }
        return result;
    }

    class FilterListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleTextView;
        String id;
        ImageView roundImageView;
        private boolean selected;

        public FilterListViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            titleTextView = (TextView) itemView.findViewById(R.id.row_text);
            roundImageView = (ImageView) itemView.findViewById(R.id.row_radio_button);
        }

        /**
         * Updates the mark and the text colour together with the flag that onClick reads.
         */
        public void setSelected(boolean selected) {
            if (selected) {
                roundImageView.setImageResource(R.drawable.radio_button_on);
                titleTextView.setTextColor(Utils.getColorFromStyle(titleTextView.getContext(), R.style.Verticals_Colors_filterSelectedColor, android.R.attr.color));
            } else {
                roundImageView.setImageResource(R.drawable.radio_button_off);
                titleTextView.setTextColor(Utils.getColorFromStyle(titleTextView.getContext(), R.style.Verticals_Colors_filterUnselectedColor, android.R.attr.color));
            }
            this.selected = selected;
        }

        @Override
        public void onClick(View v) {
            // Selecting a new value in a unique selector replaces the previous selection
            if (filterGeneric.getSelectorType() == FilterGeneric.SelectorType.UNIQUE && !selected) {
                filterGeneric.getSelectedValues().clear();
                filterGeneric.getSelectedValues().add(id);
                // A full refresh is needed because the previously selected row, elsewhere in the
                // list, must redraw as unselected.
                dataSetChanged();
            } else {
                // Any other tap toggles this row; in a unique selector that includes tapping the
                // selected row, which clears the selection.
                this.selected = !this.selected;

                if (this.selected) {
                    filterGeneric.getSelectedValues().add(id);
                } else {
                    filterGeneric.getSelectedValues().remove(id);
                }
                notifyItemChanged(getAdapterPosition());
            }
        }
    }

    @Override
    public Object[] getSections() {
        return mAlphabetIndexer.getSections();
    }

    @Override
    public int getPositionForSection(int section) {
        return mAlphabetIndexer.getPositionForSection(section);

    }

    @Override
    public int getSectionForPosition(int position) {
        return mAlphabetIndexer.getSectionForPosition(position);
    }

    public void dataSetChanged() {
        notifyDataSetChanged();
        mAlphabetIndexer.onDataChanged();
    }

    /**
     * The order matters: removals first, then insertions, then moves. For current [A, B, C] and
     * new [C, A], B is removed giving [A, C], nothing is added, and A moves from 0 to 1 giving [C,
     * A].
     */
    public void animateTo(List<Object> models) {
        applyAndAnimateRemovals(models);
        applyAndAnimateAdditions(models);
        applyAndAnimateMovedItems(models);
    }

    private void applyAndAnimateRemovals(List<Object> newModels) {
        // Walks backwards so that removing an item does not shift the indices still to be checked.
        for (int i = itemList.size() - 1; i >= 0; i--) {
            final FilterValue model = (FilterValue)itemList.get(i);
            if (!newModels.contains(model)) {
                removeItem(i);
            }
        }
    }

    private void applyAndAnimateAdditions(List<Object> newModels) {
        for (int i = 0, count = newModels.size(); i < count; i++) {
            final FilterValue model = (FilterValue)newModels.get(i);
            if (!itemList.contains(model)) {
                // Each missing model is inserted at its index in the new list.
                addItem(i, model);
            }
        }
    }

    private void applyAndAnimateMovedItems(List<Object> newModels) {
        for (int toPosition = newModels.size() - 1; toPosition >= 0; toPosition--) {
            final FilterValue model = (FilterValue)newModels.get(toPosition);
            final int fromPosition = itemList.indexOf(model);
            // Models not found in the rows give -1 and are skipped; only items out of place are
            // moved.
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveItem(fromPosition, toPosition);
            }
        }
    }

    public FilterValue removeItem(int position) {
        final FilterValue model = (FilterValue)itemList.remove(position);
        notifyItemRemoved(position);
        return model;
    }

    public void addItem(int position, FilterValue model) {
        itemList.add(position, model);
        notifyItemInserted(position);
    }

    public void moveItem(int fromPosition, int toPosition) {
        final FilterValue model = (FilterValue)itemList.remove(fromPosition);
        itemList.add(toPosition, model);
        // The notification must use the same positions as the list change so the RecyclerView's
        // picture of the data stays in step.
        notifyItemMoved(fromPosition, toPosition);
    }
}
