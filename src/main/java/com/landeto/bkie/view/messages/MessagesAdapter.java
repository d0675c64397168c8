/*
 * Shows a RecyclerView of chats and runs a tap-or-select workflow over them. Each row binds names,
 * title, last message, a short date, an unread counter and two images loaded through Universal
 * Image Loader. Outside action mode a tap opens ChatActivity for that chat. Once the owner
 * switches action mode on through actionModeActive, taps instead toggle the row's position in the
 * selection. The owner reads the selection with getSelected or getSelectedCount, then removes it
 * with deleteSelected or clears it with deSelectAll; the listener hears every click and long
 * press.
 */
package com.landeto.bkie.view.messages;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landeto.bkie.R;
import com.landeto.bkie.activities.ChatActivity;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.widgets.RobotoTextView;
import com.zalneto.domain.models.Chat;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.MessagesViewHolder>{

    /**
     * Starts empty, so getItemCount returns 0 when the constructor exits early on a null context.
     */
    private List<Chat> messageList = Collections.emptyList();
    private LayoutInflater inflater;
    private Context context;
    private MessagesViewHolder holder;
    private DisplayImageOptions mLoaderOptions;
    private boolean mActionModeActive = false;
    /**
     * Holds adapter positions, not chat ids; deleteSelected and deSelectAll empty it.
     */
    private List<Integer> mSelecteds = new ArrayList<>();
    private OnAdapterInteractionsListener mListener;

    /**
     * With a null context nothing is set up and the list stays empty. Otherwise the given list is
     * kept by reference, and images are cached in memory and on disk.
     */
    public MessagesAdapter(final Context context, List<Chat> messageList,OnAdapterInteractionsListener listener) {
        if (context == null) {
            return;
        }
        inflater = LayoutInflater.from(context);
        this.messageList = messageList;
        this.context = context;
        mLoaderOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        mListener = listener;
    }

    /**
     * Appends rather than replaces, then redraws every row. It does nothing when the constructor
     * skipped setup.
     */
    public void updateItemList(List<Chat> messageList){
        if (context == null) {
            return;
        }
        this.messageList.addAll(messageList);
        notifyDataSetChanged();
    }

    @Override
    public MessagesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_my_messages_list, parent, false);
        holder = new MessagesViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MessagesViewHolder holder, int position) {
        final Chat item = messageList.get(position);
        // Selection is reapplied on every bind because recycled rows would otherwise keep another
        // position's highlight. The boxed Integer is compared by value in contains.
        holder.itemView.setSelected(mSelecteds.contains(new Integer(position)));
        holder.userNameTextView.setText(item.getFirstName()+" "+item.getLastName());
        holder.productNameTextView.setText(item.getTitle());
        if(item.getLastMessage()!=null){
            holder.messageTextView.setText(item.getLastMessage());
        } else{
            holder.messageTextView.setText("");
        }
        //Parsing date to see if it was today
        if(item.getDate()!=null) {
            // Keeps only the text before the first dot, which getTimeFromDateString then parses
            // and compares with today.
            String date = item.getDate().split("\\.")[0];
            holder.whenTextView.setText(getTimeFromDateString(date));
        }else{
            holder.whenTextView.setText("");
        }
        // Only an UNREAD status, in any letter case, shows the count. Otherwise the bullet becomes
        // INVISIBLE, which, unlike GONE, keeps its layout space.
        if (item.getMessageStatus().equalsIgnoreCase("UNREAD")) {
            holder.bulletView.setText(String.valueOf(item.getMessageCount()));
            holder.bulletView.setVisibility(View.VISIBLE);
        } else {
            holder.bulletView.setVisibility(View.INVISIBLE);
        }

        String urlImage;
        if (item.getPhotoUrl80() != null) {
            urlImage = item.getPhotoUrl80();
        } else {
            urlImage = item.getPhotoUrl();
        }
        if (urlImage != null) {
            ImageLoader.getInstance().displayImage(urlImage.replace("http://", "https://"), holder.productPicImageView, mLoaderOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    holder.productPicImageView.setImageBitmap(loadedImage);
                }
            });
        } else {
            holder.productPicImageView.setImageResource(R.drawable.product_placeholder);
        }

        // The user picture follows the same rule with getThumbnail, falling back to the default
        // user photo so a recycled row doesn't keep an old image.
        if (item.getThumbnail() != null) {
            ImageLoader.getInstance().displayImage(item.getThumbnail().replace("http://", "https://"), holder.userPicImageView, mLoaderOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    holder.userPicImageView.setImageBitmap(loadedImage);
                }
            });
        } else {
            holder.userPicImageView.setImageResource(R.drawable.user_default_photo);
        }
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }


    class MessagesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
        TextView userNameTextView;
        TextView productNameTextView;
        TextView messageTextView;
        TextView whenTextView;
        RobotoTextView bulletView;
        CircleImageView userPicImageView;
        CircleImageView productPicImageView;

        public MessagesViewHolder(View itemView) {
            super(itemView);
            userNameTextView = (TextView)itemView.findViewById(R.id.row_my_messages_list_user_name);
            productNameTextView = (TextView)itemView.findViewById(R.id.row_my_messages_list_product_name);
            messageTextView = (TextView)itemView.findViewById(R.id.row_my_messages_list_message);
            whenTextView = (TextView)itemView.findViewById(R.id.row_my_messages_list_when);
            bulletView = (RobotoTextView) itemView.findViewById(R.id.bullet);
            userPicImageView = (CircleImageView)itemView.findViewById(R.id.row_my_messages_list_user_pic);
            productPicImageView = (CircleImageView)itemView.findViewById(R.id.row_my_messages_list_product_pic);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            selectItem(position);
        }

        @Override
        public boolean onLongClick(View v) {
            int position = getAdapterPosition();
            // The listener runs before selectItem, so if it turns action mode on, the long-pressed
            // row is selected instead of opening a chat. Returning true consumes the press, so no
            // plain click follows.
            if (mListener != null)
                mListener.onItemLongClicked(position);
            selectItem(position);
            return true;
        }

        /**
         * getAdapterPosition gives -1 when the row no longer has a position, hence the early
         * return. Outside action mode the chat opens with its offer, product and user ids. In
         * action mode the position is toggled and only that row is redrawn. The listener is told
         * in both cases.
         */
        private void selectItem(final int position) {
            if (position < 0)
                return;

            Chat item = messageList.get(position);
            if (!mActionModeActive) {
                notifyDataSetChanged();
                //Entry point to Chat
                ChatActivity.start(context,item.getOfferId(),item.getProductId(),item.getUserId());

            } else {
                if (mSelecteds.contains(position)) {
                    // Passing an Integer object removes that value; a plain int would remove by
                    // index instead.
                    mSelecteds.remove(new Integer(position));
                } else {
                    mSelecteds.add(new Integer(position));
                }
                notifyItemChanged(position);
            }
            if (mListener != null)
                mListener.onItemClicked(position);
        }
    }

    /**
     * If parsing fails, millis stays -1 and is still compared. Only a comparison result of 1
     * yields the localized yesterday text; every other result, including 0, is formatted by
     * getTimeFromMillis.
     */
    private String getTimeFromDateString(String date){
        long millis = -1;
        try {
            millis = Utils.getMillisFromString(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        final int comparison = Utils.compareMillisDate(millis);
        if(comparison == 0){
            return Utils.getTimeFromMillis(millis);
        } else if (comparison == 1){
            return context.getString(R.string.yesterday_date_rep);
        } else{
            return Utils.getTimeFromMillis(millis);
        }
    }

    public void actionModeActive(boolean activeMode){
        mActionModeActive = activeMode;
    }

    public void deSelectAll(){
        if (mSelecteds.size() > 0){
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
     * Maps each selected position to its chat's offer id, in the order the rows were selected.
     */
    public List<String> getSelected() {
        final List<String> selectedProductsIds = new ArrayList<>();
        for (Integer i : mSelecteds) {
            Chat item = messageList.get(i);
            selectedProductsIds.add(item.getOfferId());
        }
        return selectedProductsIds;
    }

    /**
     * Removing from the highest index down keeps the lower indexes valid. For example, with [1, 3]
     * selected, removing 1 first would shift the row at 3 down to 2.
     */
    public void deleteSelected() {
        // Reverse-sort the list
        Collections.sort(mSelecteds, Collections.reverseOrder());

        for (Integer i : mSelecteds) {
            // intValue forces remove(int) by index rather than remove(Object).
            messageList.remove(i.intValue());
            notifyItemRemoved(i);
        }
        mSelecteds.clear();
    }


    public interface OnAdapterInteractionsListener {
        void onItemClicked(int adapterPosition);
        void onItemLongClicked(int adapterPosition);
    }

}
