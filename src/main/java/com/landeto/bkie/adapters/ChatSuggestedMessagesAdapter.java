/*
 * Backs a RecyclerView of suggested chat messages followed by one close row. The constructor
 * appends an empty string to the caller's list, and onBindViewHolder shows the close button
 * instead of text at that last position. A tap on either the text or the close button reports the
 * string at the tapped position to the listener, so a close tap arrives as the empty string.
 */
package com.landeto.bkie.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.landeto.bkie.R;
import com.landeto.bkie.widgets.RobotoTextView;

import java.util.List;

public class ChatSuggestedMessagesAdapter extends RecyclerView.Adapter<ChatSuggestedMessagesAdapter.MyViewHolder> {

    private List<String> filterList;
    private OnAdapterChatSuggestedMessageListener listener;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public RobotoTextView txtView;
        public Button closeButton;

        public MyViewHolder(View view) {

            super(view);
            txtView = (RobotoTextView) view.findViewById(R.id.row_chat_suggested_message_textview);
            closeButton = (Button) view.findViewById(R.id.row_chat_suggested_message_delete);
            txtView.setOnClickListener(this);
            closeButton.setOnClickListener(this);
        }

        @Override public void onClick(final View v) {

            // getAdapterPosition is NO_POSITION while the item is being removed or the data awaits
            // layout; such taps are ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemClicked(filterList.get(position));
        }
    }

    // ------------ Constructors ------------

    public ChatSuggestedMessagesAdapter(Context context, OnAdapterChatSuggestedMessageListener listener, List<String> filterList) {

        // The list is kept, not copied, so the empty entry added below also changes the caller's
        // list, and building two adapters on one list adds two empty entries.
        this.filterList = filterList;
        this.listener = listener;
        this.context = context;
        // Empty last entry is shown as the close button
        this.filterList.add("");
    }

    // ------------ Overridden methods ------------

    @Override public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chat_suggested_messages, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override public void onBindViewHolder(MyViewHolder holder, int position) {

        // Only the last position counts as the close row, whatever its text; both views are reset
        // on each bind because holders are recycled.
        if (position == filterList.size() - 1) {
            holder.txtView.setVisibility(View.GONE);
            holder.closeButton.setVisibility(View.VISIBLE);
        }
        else {
            holder.txtView.setVisibility(View.VISIBLE);
            holder.closeButton.setVisibility(View.GONE);
        }

        // Text is set even on the close row, where it stays hidden.
        holder.txtView.setText(filterList.get(position));
    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }

    public interface OnAdapterChatSuggestedMessageListener {

        public void onItemClicked(String item);
    }
}
