/*
 * Shows saved searches as rows and reports row actions to a listener. onCreateViewHolder inflates
 * a row holder, and onBindViewHolder fills its texts and switch from the list entry at that
 * position. On a click or switch change, each holder looks up its current entry through
 * getSaveSearch and forwards that SavedSearch to the OnAdapterInteractionsListener given at
 * construction. The list is shared with the caller: updateItemList appends to it and
 * updateItemName edits an entry in place.
 */
package com.landeto.bkie.view.searches;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landeto.bkie.R;
import com.zalneto.domain.models.SavedSearch;

import java.util.Collections;
import java.util.List;

public class SearchesAdapter extends RecyclerView.Adapter<SearchesAdapter.SearchesViewHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 when the constructor returns early for a
     * null context.
     */
    private List<SavedSearch> savedSearchList = Collections.emptyList();

    private LayoutInflater inflater;

    private Context context;

    private OnAdapterInteractionsListener mListener;

    /**
     * Holds the most recently created holder; each onCreateViewHolder call overwrites it.
     */
    private SearchesViewHolder holder;

    public SearchesAdapter(Context context, List<SavedSearch> savedSearchList, OnAdapterInteractionsListener listener) {

        // With this check we avoid NullPointerException
        if (context == null) {
            return;
        }

        inflater = LayoutInflater.from(context);
        // The caller's list is stored by reference, so later appends and renames modify that same
        // list object.
        this.savedSearchList = savedSearchList;
        this.context = context;
        this.mListener = listener;
    }

    public void updateItemList(List<SavedSearch> savedSearchList) {
        // Without a context the constructor never stored the caller's list, so nothing is
        // appended.
        if (context == null) {
            return;
        }
        this.savedSearchList.addAll(savedSearchList);
        notifyDataSetChanged();
    }

    /**
     * Renames the first entry whose id matches searchId ignoring case (for example 'AB12' matches
     * 'ab12') and refreshes only that row; i counts the entries passed before the match.
     */
    public void updateItemName(String searchId, String name) {
        int i = 0;
        for (SavedSearch savedSearch : savedSearchList) {
            if (savedSearch.getId().equalsIgnoreCase(searchId)) {
                savedSearch.setName(name);
                break;
            }
            i++;
        }
        notifyItemChanged(i);
    }

    @Override
    public SearchesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the row's layout params come from it.
        View view = inflater.inflate(R.layout.row_saved_search, parent, false);
        holder = new SearchesViewHolder(view);
        return holder;
    }

    // In this method we set the content of each row according to the position.
    @Override
    public void onBindViewHolder(SearchesAdapter.SearchesViewHolder holder, int position) {

        SavedSearch current = savedSearchList.get(position);

        holder.titleTextView.setText(current.getName());
        holder.descriptionTextView.setText(current.getDescription());
        holder.aSwitch.setChecked(current.isActive());

        // The holder itself is the listener, so a toggle is handled by onCheckedChanged, which
        // looks the entry up again by adapter position rather than using current.
        holder.aSwitch.setOnCheckedChangeListener(holder);

    }

    @Override
    public int getItemCount() {
        return savedSearchList.size();
    }

    /**
     * Row holder, which also listens for whole-row clicks and switch toggles. As an inner class,
     * it reads the adapter's list and listener directly.
     */
    class SearchesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            CompoundButton.OnCheckedChangeListener {

        @BindView(R.id.row_saved_search_title_text_view)
        TextView titleTextView;

        @BindView(R.id.row_saved_search_description_text_view)
        TextView descriptionTextView;

        @BindView(R.id.row_saved_search_switch)
        Switch aSwitch;

        public SearchesViewHolder(View itemView) {
            super(itemView);

            // Binding fills the three view fields and attaches the rename, edit and delete
            // handlers below; the itemView listener handles taps on the rest of the row.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @OnClick(R.id.row_saved_search_rename_text_view)
        public void onRenameButtonClick() {
            SavedSearch savedSearch = getSaveSearch();
            // A null entry means the row has no adapter position, and the tap is dropped instead
            // of reaching the listener; the edit, delete and row-click handlers follow the same
            // rule.
            if (savedSearch != null) {
                mListener.onRenameButtonClick(savedSearch);
            }
        }

        @OnClick(R.id.row_saved_search_edit_text_view)
        public void onEditButtonClick() {
            SavedSearch savedSearch = getSaveSearch();
            if (savedSearch != null) {
                mListener.onEditButtonClick(savedSearch);
            }
        }

        @OnClick(R.id.row_saved_search_delete_text_view)
        public void onDeleteButtonClick() {
            SavedSearch savedSearch = getSaveSearch();
            if (savedSearch != null) {
                mListener.onDeleteButtonClick(savedSearch);
            }
        }

        @Override
        public void onClick(View v) {
            SavedSearch savedSearch = getSaveSearch();
            if (savedSearch != null) {
                mListener.onClick(savedSearch);
            }
        }

        /**
         * Follows the row's current position; valid only while the row is bound, since the lookup
         * uses getAdapterPosition; returns null while the row has no adapter position.
         */
        public SavedSearch getSaveSearch() {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return null;
            }
            return savedSearchList.get(position);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            SavedSearch savedSearch = getSaveSearch();

            // To avoid calling the listener unnecessarily we compare both states
            if (savedSearch != null && savedSearch.isActive() != isChecked) {
                // Writing the state into the entry keeps it when the row is rebound after
                // scrolling, because onBindViewHolder reads isActive.
                savedSearch.setActive(isChecked); // mantain state for every item
                mListener.onSwitchChange(savedSearch);
            }

        }
    }

    /**
     * Implemented by the screen hosting the list. Each call comes only after the holder has found
     * an entry for its current position.
     */
    public interface OnAdapterInteractionsListener {

        void onClick(SavedSearch savedSearch);

        void onSwitchChange(SavedSearch savedSearch);

        void onRenameButtonClick(SavedSearch savedSearch);

        void onEditButtonClick(SavedSearch savedSearch);

        void onDeleteButtonClick(SavedSearch savedSearch);

    }
}
