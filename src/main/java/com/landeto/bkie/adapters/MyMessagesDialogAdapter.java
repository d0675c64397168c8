/*
 * Shows a list of Chat records as rows of the shared messages layout. Each row has names, a title,
 * the last message, a time label, an unread counter and two images loaded asynchronously. Tapping
 * or long-pressing a row reports the position to the listener, rebinds every row and opens
 * ChatActivity for that chat, passing the id of the ProductDetail given at construction. The list
 * reference is shared with the caller and can be swapped through setmMyMessageList. That setter
 * does not notify the view, so the caller must request a refresh afterwards.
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
import com.zalneto.domain.models.ProductDetail;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyMessagesDialogAdapter extends RecyclerView.Adapter<MyMessagesDialogAdapter.MyMessagesDialogViewHolder> {

    private List<Chat> mMyMessageList= Collections.emptyList();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds the most recently created view holder; only onCreateViewHolder writes it, and binding
     * works on the holder passed to onBindViewHolder instead.
     */
    private MyMessagesDialogViewHolder holder;
    private DisplayImageOptions mLoaderOptions;
    /**
     * The listener type is the one declared by MyMessagesListAdapter; only onItemClicked is called
     * here.
     */
    private MyMessagesListAdapter.OnAdapterInteractionsListener mListener;
    /**
     * Positions drawn in the selected state; onBindViewHolder checks membership by boxed value.
     */
    private List<Integer> mSelecteds = new ArrayList<>();
    /**
     * Must be non-null by the time a row is tapped, because selectItem reads its id.
     */
    private ProductDetail mProductDetail;

    public MyMessagesDialogAdapter(Context context, List<Chat> list, MyMessagesListAdapter.OnAdapterInteractionsListener listener, ProductDetail productDetail){
        mProductDetail = productDetail;
        inflater = LayoutInflater.from(context);
        mMyMessageList = list;
        this.context = context;
        // Images are cached in memory and on disk, so scrolling back to a row does not download
        // its pictures again.
        mLoaderOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        this.mListener = listener;
    }

    @Override
    public MyMessagesDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View viewMessage = inflater.inflate(R.layout.row_my_messages_list,parent,false);
        holder = new MyMessagesDialogViewHolder(viewMessage);
        return holder;
    }

    @Override
    public int getItemCount() {
        return mMyMessageList.size();
    }

    @Override
    public void onBindViewHolder(MyMessagesDialogViewHolder holder, int position) {
        Chat current = mMyMessageList.get(position);

        // Selection state is set on every bind because a recycled view keeps the state of the row
        // it showed before.
        holder.itemView.setSelected(mSelecteds.contains(new Integer(position)));

        holder.userNameTextView.setText(current.getFirst_name() + " " + current.getLast_name());
        holder.productNameTextView.setText(current.getTitle());
        // The last message is shown only when the chat also has a type; if either is missing the
        // text is cleared, so a recycled row loses its old message.
        if(current.getType() != null) {
            if(current.getLast_message() != null) {
                holder.messageTextView.setText(current.getLast_message());
            } else {
                holder.messageTextView.setText("");
            }
        } else {
            holder.messageTextView.setText("");
        }

        if (current.getDate() != null) {
            // Everything from the first dot on is dropped before parsing, e.g. a value ending in
            // ":45.123" is passed on ending in ":45".
            String stringDate = current.getDate().split("\\.")[0];
            String timeOrDate = getTimeFromDateString(stringDate);
            holder.whenTextView.setText(timeOrDate);
        } else {
            holder.whenTextView.setText("");
        }

        // The counter badge appears only for status UNREAD, in any letter case; INVISIBLE rather
        // than GONE keeps its space in the row.
        if (current.getMessage_status().equalsIgnoreCase("UNREAD")) {
            holder.bulletView.setText(String.valueOf(current.getMessage_count()));
            holder.bulletView.setVisibility(View.VISIBLE);
        } else {
            holder.bulletView.setVisibility(View.INVISIBLE);
        }

        String url;
        // Prefers the photo_url_80 value and falls back to photo_url; with neither, the product
        // placeholder drawable is shown.
        if(current.getPhoto_url_80() != null) {
            url = current.getPhoto_url_80();
        } else {
            url = current.getPhoto_url();
        }
        if (url != null) {
            url = url.replace("http://", "https://");
            // The completion callback sets the bitmap on the holder passed to this bind call,
            // which the anonymous class captures; the holder field is not involved.
            ImageLoader.getInstance().displayImage(url, holder.productPicImageView, mLoaderOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    holder.productPicImageView.setImageBitmap(loadedImage);
                }
            });
        } else {
            holder.productPicImageView.setImageResource(R.drawable.product_placeholder);
        }

        // The user thumbnail follows the same rewrite and load path, with the default user photo
        // when it is absent.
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
     * Replaces the backing list without notifying the RecyclerView.
     */
    public void setmMyMessageList(List<Chat> pMyMessageList) {
        mMyMessageList = pMyMessageList;
    }

    /**
     * Row views are looked up once per inflated layout; both a click and a long click end in
     * selectItem.
     */
    class MyMessagesDialogViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{

        TextView userNameTextView;
        TextView productNameTextView;
        TextView messageTextView;
        TextView whenTextView;
        CircleImageView userPicImageView;
        CircleImageView productPicImageView;
        RobotoTextView bulletView;

        public MyMessagesDialogViewHolder(View itemView) {
            super(itemView);

            userNameTextView = (TextView) itemView.findViewById(R.id.row_my_messages_list_user_name);
            productNameTextView = (TextView) itemView.findViewById(R.id.row_my_messages_list_product_name);
            messageTextView = (TextView) itemView.findViewById(R.id.row_my_messages_list_message);
            whenTextView = (TextView) itemView.findViewById(R.id.row_my_messages_list_when);
            bulletView = (RobotoTextView) itemView.findViewById(R.id.bullet);
            userPicImageView = (CircleImageView) itemView.findViewById(R.id.row_my_messages_list_user_pic);
            productPicImageView = (CircleImageView) itemView.findViewById(R.id.row_my_messages_list_product_pic);

            // The whole row, not a single child view, receives the clicks.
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
            selectItem(position);
            // Returning true consumes the long press, so no normal click follows it.
            return true;
        }

        private void selectItem(int position) {
            // getAdapterPosition gives NO_POSITION when the row was removed, the data set changed
            // since the last layout or the holder is recycled; such taps are ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            mListener.onItemClicked(position);
            Chat mChat = mMyMessageList.get(position);
            // Every visible row is rebound before the chat screen opens.
            notifyDataSetChanged();
            ChatActivity.start(context, mChat.getOffer_id(), mChat.getProduct_id(), mChat.getUser_id(), mProductDetail.getId());
        }
    }

    // Returns the "yesterday" text if the message date is yesterday, else the time from the date
    private String getTimeFromDateString(String stringDate) {
        // If parsing fails the value stays -1 and is still passed to the comparison and formatting
        // below.
        long millis = -1;
        try {
            millis = Utils.getMillisFromString(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        int isYesterday = Utils.compareMillisDate(millis);

        // A result of 1 selects the yesterday string; 0 and any other result both fall back to the
        // formatted time.
        if(isYesterday == 0) {
            return Utils.getTimeFromMillis(millis);
        } else if(isYesterday == 1) {
            return context.getString(R.string.yesterday_date_rep);
        } else {
            return Utils.getTimeFromMillis(millis);
        }
    }
}
