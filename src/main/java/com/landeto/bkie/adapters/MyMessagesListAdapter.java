/*
 * Shows the user's conversations as Chat rows and adds a multi-select mode on top of normal
 * navigation. Outside action mode a tap opens ChatActivity for the row. Once the owner turns
 * action mode on through actionModeActive, taps and long presses toggle row positions in
 * mSelecteds instead. Long presses are reported to the listener before the toggle, and every
 * handled press is then reported through onItemClicked. The owner reads the selection with
 * hasSelected, getSelectedCount and getSelected, and clears it with deleteSelected or deSelectAll.
 * Selected positions index into the shared list, so the list must not change between selecting and
 * acting on the selection.
 */
package com.landeto.bkie.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landeto.bkie.R;
import com.landeto.bkie.activities.ChatActivity;
import com.landeto.bkie.models.Chat;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.widgets.RobotoTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyMessagesListAdapter extends RecyclerView.Adapter<MyMessagesListAdapter.MyMessagesListViewHolder> {

    public static final String SELLER_REQUEST_MESSAGE = "seller_request";
    public static final String SELLER_REQUEST_CANCELED_MESSAGE = "seller_request_canceled";
    public static final String SELLER_REQUEST_REJECTED_MESSAGE = "seller_request_rejected";
    public static final String SELLER_REQUEST_EXPIRED_MESSAGE = "seller_request_expired";
    public static final String SELLER_REQUEST_SUCCESS_MESSAGE = "seller_request_paid";
    public static final String REQUEST_CANCELED_MESSAGE = "info_request_canceled";
    public static final String REQUEST_REJECTED_MESSAGE = "info_request_rejected";
    public static final String REQUEST_EXPIRED_MESSAGE = "info_request_expired";
    public static final String PAYMENT_SUCCESS_MESSAGE = "info_payment_success";
    /**
     * Shared with the caller; deleteSelected removes from it directly, so it must be a list that
     * supports removal.
     */
    private List<Chat> mMyMessageList= Collections.emptyList();
    private LayoutInflater inflater;
    private Context context;
    private MyMessagesListViewHolder holder;
    private DisplayImageOptions mLoaderOptions;
    /**
     * When true, taps toggle selection instead of opening a chat.
     */
    private boolean mActionModeActive = false;
    private OnAdapterInteractionsListener mListener;
    /**
     * Adapter positions of the selected rows, in the order they were selected.
     */
    private List<Integer> mSelecteds = new ArrayList<>();

    public MyMessagesListAdapter(Context context, List<Chat> list, OnAdapterInteractionsListener listener){
        // Without a context the adapter keeps no inflater and the empty default list.
        if(context == null) {
            return;
        }
        inflater = LayoutInflater.from(context);
        mMyMessageList = list;
        this.context = context;
        mLoaderOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        this.mListener = listener;
    }

    @Override
    public MyMessagesListViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View viewMessage = inflater.inflate(R.layout.row_my_messages_list,parent,false);
        holder = new MyMessagesListViewHolder(viewMessage);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyMessagesListViewHolder holder, int position) {
        Chat current = mMyMessageList.get(position);

        // Redrawn from mSelecteds on every bind so a recycled row does not carry another row's
        // highlight.
        holder.itemView.setSelected(mSelecteds.contains(new Integer(position)));

        holder.userNameTextView.setText(current.getFirst_name() + " " + current.getLast_name());
        holder.productNameTextView.setText(current.getTitle());

        // The last message is shown whenever it is present, whatever the chat type.
        if(current.getLast_message() != null) {
            holder.messageTextView.setText(current.getLast_message());
        } else {
            holder.messageTextView.setText("");
        }

        if (current.getDate() != null) {
            // The part from the first dot on is cut off before the date is parsed.
            String stringDate = current.getDate().split("\\.")[0];
            String timeOrDate = getTimeFromDateString(stringDate);
            holder.whenTextView.setText(timeOrDate);
        } else {
            holder.whenTextView.setText("");
        }

        // The counter badge shows only for UNREAD chats and keeps its space otherwise.
        if (current.getMessage_status().equalsIgnoreCase("UNREAD")) {
            holder.bulletView.setText(String.valueOf(current.getMessage_count()));
            holder.bulletView.setVisibility(View.VISIBLE);
        } else {
            holder.bulletView.setVisibility(View.INVISIBLE);
        }

        String url;
        // Product picture: the 80 URL first, then the full photo URL, then the placeholder.
        if(current.getPhoto_url_80() != null) {
            url = current.getPhoto_url_80();
        } else {
            url = current.getPhoto_url();
        }
        if (url != null) {
            url = url.replace("http://", "https://");
            // The callback writes into the bound holder parameter, not the holder field.
            ImageLoader.getInstance().displayImage(url, holder.productPicImageView, mLoaderOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    holder.productPicImageView.setImageBitmap(loadedImage);
                }
            });
        } else {
            holder.productPicImageView.setImageResource(R.drawable.product_placeholder);
        }

        if(current.getThumbnail() != null) {
            String url2 =  current.getThumbnail().replace("http://", "https://");
            ImageLoader.getInstance().displayImage(url2, holder.userPicImageView, mLoaderOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    holder.userPicImageView.setImageBitmap(loadedImage);
                }
            });
        } else {
            holder.userPicImageView.setImageResource(R.drawable.user_default_photo);
        }
    }

    /**
     * Does not notify; callers must refresh the view, and should clear selections, since
     * mSelecteds holds positions into the old list.
     */
    public void setmMyMessageList(List<Chat> pMyMessageList) {
        mMyMessageList = pMyMessageList;
    }

    @Override
    public int getItemCount() {
        return mMyMessageList.size();
    }

    // Returns the "yesterday" text if the message date is yesterday, else the time from the date
    private String getTimeFromDateString(String stringDate) {
        // Stays -1 if the date cannot be parsed.
        long millis = -1;
        try {
            millis = Utils.getMillisFromString(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        int isYesterday = Utils.compareMillisDate(millis);

        // Only a result of 1 produces the yesterday text; every other result shows the time.
        if(isYesterday == 0) {
            return Utils.getTimeFromMillis(millis);
        } else if(isYesterday == 1) {
            return context.getString(R.string.yesterday_date_rep);
        } else {
            return Utils.getTimeFromMillis(millis);
        }
    }

    /**
     * Only flips the flag; rows are not rebound, so existing highlights stay until deSelectAll or
     * another rebind.
     */
    public void actionModeActive(boolean active) {
        mActionModeActive = active;
    }

    public void deSelectAll() {
        // Skips the full rebind when nothing was selected.
        if(mSelecteds.size() > 0) {
            mSelecteds.clear();
            notifyDataSetChanged();
        }
    }

    public boolean hasSelected() {
        return !mSelecteds.isEmpty();
    }

    public int getSelectedCount() {
        return mSelecteds.size();
    }

    /**
     * Maps each selected position to its chat's offer id in selection order; e.g. selecting row 3
     * and then row 0 yields row 3's offer id first.
     */
    public List<String> getSelected() {
        List<String> selected = new ArrayList<>();
        for (Integer i : mSelecteds) {
            selected.add(mMyMessageList.get(i).getOffer_id());
        }
        return selected;
    }

    public void deleteSelected() {
        // Deleting from the highest position down keeps the lower positions valid: with rows 1 and
        // 3 selected, 3 goes first, whereas removing 1 first would shift row 3 to position 2.
        Collections.sort(mSelecteds, Collections.reverseOrder());
        for (Integer i : mSelecteds) {
            // intValue forces List.remove(int index); passing the Integer would call
            // remove(Object) and search for an equal element instead.
            mMyMessageList.remove(i.intValue());
            // Each removal is announced separately so the RecyclerView can animate it.
            notifyItemRemoved(i);
        }
        mSelecteds.clear();
    }


    class MyMessagesListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{

        TextView userNameTextView;
        TextView productNameTextView;
        TextView messageTextView;
        TextView whenTextView;
        RobotoTextView bulletView;
        CircleImageView userPicImageView;
        CircleImageView productPicImageView;

        public MyMessagesListViewHolder(View itemView) {
            super(itemView);

            userNameTextView = (TextView) itemView.findViewById(R.id.row_my_messages_list_user_name);
            productNameTextView = (TextView) itemView.findViewById(R.id.row_my_messages_list_product_name);
            messageTextView = (TextView) itemView.findViewById(R.id.row_my_messages_list_message);
            whenTextView = (TextView) itemView.findViewById(R.id.row_my_messages_list_when);
            bulletView = (RobotoTextView) itemView.findViewById(R.id.bullet);
            userPicImageView = (CircleImageView) itemView.findViewById(R.id.row_my_messages_list_user_pic);
            productPicImageView = (CircleImageView) itemView.findViewById(R.id.row_my_messages_list_product_pic);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            final int position = getAdapterPosition();
            selectItem(position);
        }

        @Override
        public boolean onLongClick(View v) {
            int position = getAdapterPosition();
            // The listener hears of the long press before the toggle, so if it turns action mode
            // on, this same press already selects the row.
            if (mListener != null) mListener.onItemLongClicked(position);
            selectItem(position);
            return true;
        }

        private void selectItem(int position) {
            // Also covers NO_POSITION, which is -1.
            if(position < 0) {
                return;
            }

            Chat mChat = mMyMessageList.get(position);

            if(!mActionModeActive) {
                // Normal mode: rebind all rows, then open the chat screen without a product id.
                notifyDataSetChanged();
                ChatActivity.start(context, mChat.getOffer_id(), mChat.getProduct_id(), mChat.getUser_id());
            } else {
                if (mSelecteds.contains(position)) {
                    // Boxing the position makes remove drop that value rather than the element at
                    // that index; e.g. with [5, 2] selected, removing 2 leaves [5] instead of
                    // failing on index 2.
                    mSelecteds.remove(new Integer(position));
                } else {
                    mSelecteds.add(position);
                }
                // Only the toggled row is rebound.
                notifyItemChanged(position);
            }

            // Reached in both modes, after the chat screen is started or the selection is toggled.
            mListener.onItemClicked(position);
        }
    }

    /**
     * Callbacks for row presses; MyMessagesDialogAdapter also takes this type.
     */
    public interface OnAdapterInteractionsListener {
        void onItemLongClicked(int position);
        void onItemClicked(int position);
    }
}
