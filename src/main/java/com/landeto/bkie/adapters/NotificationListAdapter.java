/*
 * Shows Notification records as rows with message text, an optional rounded icon chosen by event,
 * and a photo loaded asynchronously over a default image. The hosting NotificationsFragment
 * supplies the context and must implement OnNotificationListListener. Rows whose type is "update"
 * open this app's store listing, and all other rows are handed to that listener.
 */
package com.landeto.bkie.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeto.bkie.R;
import com.landeto.bkie.connection.AppController;
import com.landeto.bkie.fragments.NotificationsFragment;
import com.landeto.bkie.models.Notification;
import com.landeto.bkie.utils.ImageHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Collections;
import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.NotificationListViewHolder> {

    private List<Notification> mNotificationList= Collections.emptyList();
    private LayoutInflater inflater;
    private Context context;
    private NotificationListViewHolder holder;
    private DisplayImageOptions mLoaderOptions;
    /**
     * Set from the fragment in the constructor; it receives every tap on a row whose type is not
     * update.
     */
    private OnNotificationListListener listener;

    public interface OnNotificationListListener{
        void onNotificationClicked(Notification pNotification);
    }
    public NotificationListAdapter(NotificationsFragment pFragment, List<Notification> pList){
        // The fragment must be attached to an activity at this point, since that activity provides
        // the inflater and the context.
        inflater = LayoutInflater.from(pFragment.getActivity());
        mNotificationList = pList;
        context = pFragment.getActivity();
        // Memory cache only; unlike the message adapters, images are not kept on disk.
        mLoaderOptions = new DisplayImageOptions.Builder().cacheInMemory(true).build();
        // Construction fails with a RuntimeException if the fragment does not implement the
        // listener.
        if(pFragment instanceof OnNotificationListListener) {
            listener = pFragment;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnNotificationListListener");
        }
    }

    @Override
    public NotificationListViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View viewMessage = inflater.inflate(R.layout.row_notifications_list,parent,false);
        holder = new NotificationListViewHolder(viewMessage);
        return holder;
    }

    @Override
    public void onBindViewHolder(NotificationListViewHolder holder, int position) {
        Notification current = mNotificationList.get(position);

        // On API 22 and above every row gets the top-stroke background; on 21 and below the
        // layout's own background stays.
        if(Build.VERSION.SDK_INT > 21){
            Drawable rectangle = context.getResources().getDrawable(R.drawable.rectangle_top_stroke_2);
            holder.itemView.setBackground(rectangle);
        }

        String mainText = "";
        if (current.getMessage() != null) {
            mainText = current.getMessage();
        }

        // Visibility is reset on each bind because a recycled row may have been hidden for an
        // event without an icon.
        holder.typeImageView.setVisibility(View.VISIBLE);
        Drawable typeImageIcon = getTypeImageDrawable(current);
        if(typeImageIcon != null) {
            // The cast requires a BitmapDrawable; its bitmap goes to
            // ImageHelper.getRoundedCornerSquaredBitmap with 80 before display.
            holder.typeImageView.setImageBitmap(ImageHelper.getRoundedCornerSquaredBitmap(((BitmapDrawable) typeImageIcon).getBitmap(), 80));
        } else {
            holder.typeImageView.setVisibility(View.GONE);
        }
        holder.textTextView.setText(mainText);

        String notificationPhoto = current.getPhoto_url();

        // The default image is set first, so a recycled row never keeps the previous photo while
        // loading or when there is no URL.
        holder.userPicImageView.setImageResource(R.drawable.ic_default_notification);
        if (notificationPhoto != null) {
            ImageLoader.getInstance().displayImage(notificationPhoto, holder.userPicImageView, mLoaderOptions);
        }
    }

    private Drawable getTypeImageDrawable(Notification pNotification) {
        String type = pNotification.getEvent();
        // A null event, or any event other than favourite or review in any case, gives null, which
        // hides the icon.
        if(type == null) {
            return null;
        }
        Drawable drawable = null;
        if(type.equalsIgnoreCase("favourite")) {
            drawable = AppController.getInstance().getResources().getDrawable(R.drawable.favorites_notif);
        } else if(type.equalsIgnoreCase("review")) {
            drawable = AppController.getInstance().getResources().getDrawable(R.drawable.rating);
        }

        return drawable;
    }

    private void goToGooglePlay() {
        final String appPackageName = context.getPackageName();
        try {
            // Tries the store app's market scheme first; if no activity handles it, the web store
            // page opens instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @Override
    public int getItemCount() {
        return mNotificationList.size();
    }

    class NotificationListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView textTextView;
        CircleImageView userPicImageView;
        ImageView typeImageView;

        public NotificationListViewHolder(View itemView) {
            super(itemView);

            textTextView = (TextView) itemView.findViewById(R.id.row_notifications_list_text);
            userPicImageView = (CircleImageView) itemView.findViewById(R.id.row_notifications_list_user_pic);
            typeImageView = (ImageView) itemView.findViewById(R.id.row_notifications_list_type_pic);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Gives the row's current position, used to look up the tapped notification.
            int position = getPosition();
            Notification current = mNotificationList.get(position);
            // Type "update", in any case, goes to the store page instead of the listener.
            if(current.getType().equalsIgnoreCase("update")) {
                goToGooglePlay();
            } else {
                listener.onNotificationClicked(current);
            }
        }
    }
}
