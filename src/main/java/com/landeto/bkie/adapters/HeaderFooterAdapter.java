/*
 * Wraps a subclass's items with one fixed header row at position 0 and one fixed footer row at the
 * last position. With 3 items the count is 5: position 0 is the header, positions 1 to 3 go to the
 * subclass as items 0 to 2, and position 4 is the footer. Item rows always get view type 0, so
 * onCreateItemViewHolder is always called with 0.
 */
package com.landeto.bkie.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView adapter with one header row before the items and one footer row after them, both
 * inflated from the given layouts. Subclasses see item positions only (0 = first item).
 */
public abstract class HeaderFooterAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Negative so they never equal the item type 0.
     */
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_FOOTER = -2;

    private final int headerLayoutRes;
    private final int footerLayoutRes;
    private View.OnClickListener footerClickListener;

    public HeaderFooterAdapter(int headerLayoutRes, int footerLayoutRes) {
        this.headerLayoutRes = headerLayoutRes;
        this.footerLayoutRes = footerLayoutRes;
    }

    public void setFooterClickListener(View.OnClickListener listener) {
        this.footerClickListener = listener;
    }

    public abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(VH holder, int position);

    public abstract int getItemsCount();

    @Override
    public int getItemCount() {
        // With no items the count is 2, and the list shows only the header and the footer.
        return getItemsCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new FixedViewHolder(LayoutInflater.from(parent.getContext()).inflate(headerLayoutRes, parent, false));
        } else if (viewType == TYPE_FOOTER) {
            View footer = LayoutInflater.from(parent.getContext()).inflate(footerLayoutRes, parent, false);
            // The wrapper reads the field at click time, so a listener set after the footer exists
            // still gets its clicks.
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (footerClickListener != null) {
                        footerClickListener.onClick(v);
                    }
                }
            });
            return new FixedViewHolder(footer);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header and footer are only inflated, with nothing bound to them.
        if (holder instanceof FixedViewHolder) {
            return;
        }
        // Position 1, the first item row, becomes subclass index 0.
        onBindItemViewHolder((VH) holder, position - 1);
    }

    static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
