/*
 * Renders a chat conversation in a RecyclerView, turning each Message's type into a layout and a
 * matching holder: plain rows show text and time, photo rows add an image and delivery status,
 * link rows add an Open Graph preview, and a security row shows a fixed notice with an icon. Link
 * rows fetch their page once on a background task with Jsoup, store the parsed title, image and
 * description on the message, and keep preview bitmaps in a map shared by all rows. Own photo rows
 * marked for upload first get AWS credentials from a session request, cache them in the adapter,
 * then upload the file to S3 and report the result to the host fragment. Async callbacks re-check
 * that a recycled holder still shows the same message before touching its views, and payload binds
 * update only the delivery status.
 */
package com.landeto.bkie.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.landeto.bkie.R;
import com.landeto.bkie.activities.ImageViewerActivity;
import com.landeto.bkie.aws.AWSUtil;
import com.landeto.bkie.chat.Message;
import com.landeto.bkie.chat.Message.MessageType;
import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.models.URLOgMeta;
import com.landeto.bkie.utils.ImageHelper;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.widgets.RobotoTextView;
import com.landeto.bkie.widgets.SecurityDrawable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * The message list is the caller's own object, held by reference, so the async callbacks below
 * write back into the same list the host fragment holds.
 */
public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.ViewHolder> {

    /**
     * Indices in this list are adapter positions and are also the indexes passed to the listener
     * callbacks.
     */
    private List<Message> mMessages;
    private OnRowInteractionListener mListener;
    private boolean mIsProductOwner = false;

    /**
     * Memory and disk caching with EXIF orientation applied; these options are used only for photo
     * thumbnails in MessageHolder.
     */
    private DisplayImageOptions mLoaderOptions;
    /**
     * Keyed by Open Graph image URL and shared by every link holder; it grows with each distinct
     * image loaded, and nothing in this class removes entries.
     */
    private HashMap<String, Bitmap> mImageCache = new HashMap<String, Bitmap>();

    /**
     * Set through setCurrentUserId; if it is still null when a session response arrives, the
     * upload is not started and a failure is reported.
     */
    String currentUserId;
    /**
     * The AWS identity and token start empty, are filled by the first successful session response,
     * and are then reused by every holder so later uploads skip the session request.
     */
    String awsIdentityId = "";
    String awsToken = "";

    /**
     * Used to reach the Application for the session request.
     */
    Fragment mParent;

    /**
     * Implemented by the host fragment; each callback gets the message and its current index from
     * indexOf, which is -1 if the message has left the list.
     */
    public interface OnRowInteractionListener {

        void onPhotoUploadReady(Message message, int indexOf);
        void onPhotoUploadFailed(Message message, int indexOf);

    }

    /**
     * Fails fast with a RuntimeException when the parent fragment does not implement
     * OnRowInteractionListener, so the upload callbacks always have a listener to call.
     */
    public ChatMessageAdapter(Fragment parent, List<Message> messages) {

        this.mMessages = messages;
        this.mParent = parent;

        if (parent instanceof OnRowInteractionListener) {

            this.mListener = (OnRowInteractionListener) parent;

        } else {

            throw new RuntimeException(parent.toString() + " must implement OnRowInteractionListener");

        }

        this.mLoaderOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();

    }

    /**
     * The int view type is the value that getItemViewType took from MessageType.view, converted
     * back with getEnum; LOG, ACTION and EDIT_PRICE get the base holder with only text and time,
     * the two message types get MessageHolder, the two URL types get MessageUrlHolder, and
     * MESSAGE_SECURITY gets MessageSecurityHolder.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v;
        ViewHolder vH = null;

        MessageType type = MessageType.getEnum(viewType);

        switch (type) {

            case LOG:

                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_log, parent, false);
                vH = new ViewHolder(v);
                break;
            case ACTION:

                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_action, parent, false);
                vH = new ViewHolder(v);
                break;
            case MESSAGE:

                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
                vH = new MessageHolder(v);
                break;
            case MESSAGE_FROM_ME:

                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_from_me, parent, false);
                vH = new MessageHolder(v);
                break;
            case MESSAGE_URL:

                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_url, parent, false);
                vH = new MessageUrlHolder(v);
                break;
            case MESSAGE_FROM_ME_URL:

                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_from_me_url, parent, false);
                vH = new MessageUrlHolder(v);
                break;
            case MESSAGE_SECURITY:

                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_security, parent, false);
                vH = new MessageSecurityHolder(v);
                break;
            case EDIT_PRICE:

                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_from_server, parent, false);
                vH = new ViewHolder(v);
                break;
            default:

                break;
        }

        return vH;
    }

    /**
     * Full bind; the cast to MessageUrlHolder holds because onCreateViewHolder builds that holder
     * for both URL types.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final Message message = mMessages.get(position);

        // The fetch starts only while urlChecked is false; doInBackground sets the flag, so later
        // binds of the same message do not fetch the page again.
        if ((message.getType().equals(MessageType.MESSAGE_URL) || message.getType().equals(MessageType.MESSAGE_FROM_ME_URL)) && !message.urlChecked()) {
            parsePageHeaderInfo(position, (MessageUrlHolder) holder);
        }

        holder.setupMessage(message);

    }

    /**
     * Captures the message object at bind time rather than keeping the position, because rows can
     * shift while the page loads; results are written to that object and found again by indexOf.
     */
    private void parsePageHeaderInfo(final int position, final MessageUrlHolder viewHolder) {

        final Message boundMessage = mMessages.get(position);

        new AsyncTask<Void, Void, Document>() {

            @Override
            protected Document doInBackground(Void... voids) {

                final Message message = boundMessage;

                try {

                    // The flag is set before the network call, so a failed fetch is not retried:
                    // an IOException returns null and the message stays without meta.
                    message.setUrlChecked(true);
                    Document document = Jsoup.connect(message.getUrl()).get();

                    return document;

                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Document doc) {

                // A null document ends the task with nothing changed on screen.
                if (doc != null) {

                    URLOgMeta metaTag = new URLOgMeta();

                    // Jsoup's Elements.attr returns the attribute of the first matching element
                    // that has it, or an empty string when none match, so missing tags give empty
                    // title, image or description.
                    Elements elements = doc.select("meta[property=og:title]");

                    if (elements != null) {

                        metaTag.setTitle(elements.attr("content"));

                    }

                    elements = doc.select("meta[property=og:image]");

                    if (elements != null) {

                        metaTag.setImageUrl(elements.attr("content"));

                    }

                    elements = doc.select("meta[property=og:description]");

                    if (elements != null) {

                        metaTag.setDescription(elements.attr("content"));

                    }

                    final Message message = boundMessage;
                    message.setURLOgMeta(metaTag);

                    // Writes the updated object back at its current index; a message no longer in
                    // the list (-1) is skipped.
                    int index = mMessages.indexOf(message);
                    if (index >= 0) {
                        mMessages.set(index, message);
                    }

                    // The holder may have been recycled for another row while the page loaded, so
                    // views are touched only if it still shows this message.
                    if (showsMessage(viewHolder, message)) {

                        viewHolder.setupMessage(message);

                        // A bitmap already cached for this URL is shown directly, so several
                        // messages linking to the same image share one load.
                        if(mImageCache.containsKey(metaTag.getImageUrl())){
                            if (showsMessage(viewHolder, message)) {
                                viewHolder.setupMessageMetaImage(mImageCache.get(metaTag.getImageUrl()));
                            }
                        } else {

                            // loadImage has no target view; the bitmap arrives only through the
                            // listener, which fills the shared cache.
                            ImageLoader.getInstance().loadImage(metaTag.getImageUrl(), new SimpleImageLoadingListener() {

                                @Override
                                public void onLoadingCancelled(final String imageUri, final View view) {

                                    if (mImageCache.containsKey(imageUri)) {
                                        if (showsMessage(viewHolder, message)) {
                                            viewHolder.setupMessageMetaImage(mImageCache.get(imageUri));
                                        }
                                    }

                                }

                                @Override
                                public void onLoadingComplete(final String imageUri, final View view, final Bitmap imageBitmap) {

                                    // Re-reads the meta from the captured message and writes the
                                    // message back at its current index, as in onPostExecute.
                                    Message message = boundMessage;
                                    URLOgMeta metaTag = message.getURLOgMeta();
                                    message.setURLOgMeta(metaTag);

                                    int current = mMessages.indexOf(message);
                                    if (current >= 0) {
                                        mMessages.set(current, message);
                                    }

                                    // The bitmap is cached even if the holder was recycled, so a
                                    // later setUpMeta for this message can show it from the cache.
                                    if (imageBitmap != null) {
                                        mImageCache.put(imageUri, imageBitmap);
                                        if (showsMessage(viewHolder, message)) {
                                            viewHolder.setupMessageMetaImage(imageBitmap);
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }.execute();
    }

    /**
     * Partial bind: the first payload is taken as a Message carrying the new status, shown on the
     * holder and copied into the list entry so a later full bind shows the same status; other
     * holder types ignore the payload, and an empty or null payload list falls back to a full bind
     * through super.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {

        if (payloads != null && !payloads.isEmpty()) {

            if (holder instanceof MessageHolder) {

                ((MessageHolder) holder).setStatus((Message) payloads.get(0));
                mMessages.get(position).setStatus(((Message) payloads.get(0)).getStatus());

            } else if (holder instanceof MessageUrlHolder) {

                ((MessageUrlHolder) holder).setStatus((Message) payloads.get(0));
                mMessages.get(position).setStatus(((Message) payloads.get(0)).getStatus());

            }

        } else {

            super.onBindViewHolder(holder, position, payloads);
        }


    }

    /**
     * NO_POSITION means the holder is detached or waiting for layout, and the size check guards
     * against a list that has shrunk; the message must also be equal to the one at that position.
     */
    private boolean showsMessage(RecyclerView.ViewHolder holder, Message message) {
        int adapterPosition = holder.getAdapterPosition();
        return adapterPosition != RecyclerView.NO_POSITION && adapterPosition < mMessages.size()
                && message.equals(mMessages.get(adapterPosition));
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    /**
     * Scans from the end, so with equal messages the last index wins: for [a, b, a] it returns 2
     * for a; a null list, a null message or no match gives -1.
     */
    public int getItemPosition(Message message) {

        if (mMessages != null && message != null) {

            for (int i = mMessages.size() - 1; i >= 0; i--) {
                Message chatMessage = mMessages.get(i);

                if (chatMessage.equals(message)) {

                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * True when getItemPosition finds the message, using the same equals comparison.
     */
    public boolean containsItem(Message message) {
        boolean contains = false;

        if (getItemPosition(message) >= 0) {

            contains = true;

        }

        return contains;
    }

    /**
     * Each MessageType carries its own int view value, which onCreateViewHolder converts back to
     * the type.
     */
    @Override
    public int getItemViewType(int position) {

        return mMessages.get(position).getType().view;
    }

    public void setProductOwner(boolean isProductOwner) {
        this.mIsProductOwner = isProductOwner;
    }

    public void setCurrentUserId(String currentUserId){
        this.currentUserId = currentUserId;
    }

    /*****
     *
     * View Holder Classes
     *
     */

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Either view can be null in layouts without the message or when id, so the setters below
         * check for null before use.
         */
        public TextView mMessageView;
        private TextView mWhenView;

        public ViewHolder(View v) {
            super(v);

            mMessageView = (TextView) v.findViewById(R.id.message);
            mWhenView = (TextView) v.findViewById(R.id.when);
        }

        /**
         * Base binding of text and time; subclasses override it and call it through super.
         */
        public void setupMessage(Message message){

            setMessage(message.getMessage());
            setWhen(message.getWhen());

        }

        private void setMessage(SpannableStringBuilder text) {

            if (mMessageView == null) {

                return;
            }

            // Null or empty text hides the text view, so a photo without a caption shows no empty
            // line.
            if (text == null || text.length() == 0) {

                mMessageView.setVisibility(View.GONE);

            } else {

                mMessageView.setVisibility(View.VISIBLE);
                mMessageView.setText(text);
            }
        }

        private void setWhen(String when) {

            if (mWhenView == null) {

                return;
            }

            mWhenView.setText(when);

        }

    }

    /**
     * Message row that can carry a photo: loads a remote thumbnail or a local file, shows delivery
     * status for own messages, starts the upload when the message is flagged, and opens the full
     * photo on tap.
     */
    public class MessageHolder extends ViewHolder implements View.OnClickListener {

        private ImageView mImageView;
        private ImageView mPlaceHolderView;
        private ImageView mStatusView;

        private ProgressBar mProgressBar;
        private View mImageContainer;
        private LinearLayout bubbleContainer;

        public MessageHolder(View v) {
            super(v);

            mImageContainer = v.findViewById(R.id.image_message_container);
            mProgressBar = (ProgressBar) v.findViewById(R.id.upload_photo_progress_bar);
            mImageView = (ImageView) v.findViewById(R.id.image_message);
            mStatusView = (ImageView) v.findViewById(R.id.status);
            mPlaceHolderView = (ImageView) v.findViewById(R.id.image_message_placeholder);
            bubbleContainer = (LinearLayout) v.findViewById(R.id.chat_bubble);

        }

        /**
         * Image container, placeholder and progress bar are hidden first because the holder is
         * recycled; setImage shows only what this message needs.
         */
        @Override
        public void setupMessage(final Message message) {

            super.setupMessage(message);

            mImageContainer.setVisibility(View.GONE);
            mPlaceHolderView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);

            setImage(message);
            setStatus(message);

        }

        /**
         * Returns early when there is neither a local path nor a thumbnail URL, which also skips
         * setting the click listener and tag. Incoming MESSAGE rows load the remote thumbnail,
         * while own rows prefer the local file and otherwise load the thumbnail from the network.
         */
        private void setImage(final Message message) {

            if (mImageView == null || (message.getLocalPath() == null && message.getPhotoUrlThumb() == null)) {

                return;
            }

            Context context = mImageView.getContext();

            if (message.getType() == MessageType.MESSAGE && message.getPhotoUrlThumb() != null) {

                mImageContainer.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
                mPlaceHolderView.setVisibility(View.VISIBLE);

                // Clears the bitmap left by a recycled row, so the previous photo does not flash
                // while the new one loads.
                mImageView.setImageBitmap(null);

                mPlaceHolderView.setBackgroundColor(Utils.placeHolderColor());

                // The bubble goes transparent behind the photo, and the thumbnail URL's scheme is
                // switched from http to https before loading.
                bubbleContainer.setBackgroundColor(context.getResources().getColor(R.color.transparent));

                //draw image
                ImageLoader.getInstance().displayImage(message.getPhotoUrlThumb().replace("http://", "https://"), mImageView, mLoaderOptions, new SimpleImageLoadingListener() {

                    @Override
                    public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {

                        // The loaded bitmap is replaced with a copy rounded at radius 10 before
                        // the placeholder and progress bar are hidden.
                        mImageView.setImageBitmap(ImageHelper.getRoundedCornerBitmap(loadedImage, 10));

                        mPlaceHolderView.setVisibility(View.GONE);
                        mProgressBar.setVisibility(View.GONE);

                    }

                    @Override
                    public void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }, new ImageLoadingProgressListener() {

                    @Override
                    public void onProgressUpdate(final String imageUri, final View view, final int current, final int total) {

                        // Converts bytes to a percent, for example 512 of 2048 gives 51200 / 2048
                        // = 25.
                        mProgressBar.setProgress((current * 100)/total);

                    }

                });

            } else if (message.getType() == MessageType.MESSAGE_FROM_ME) {

                mImageContainer.setVisibility(View.VISIBLE);

                // A local file is drawn directly without network, which is how a just-picked photo
                // shows before its upload finishes.
                if (message.getLocalPath() != null) {

                    Bitmap chatImage = Utils.getBitmapFromPath(message.getLocalPath());
                    chatImage = ImageHelper.getRoundedCornerBitmap(chatImage, 10);
                    mImageView.setImageBitmap(chatImage);

                } else {

                    mProgressBar.setVisibility(View.VISIBLE);
                    mPlaceHolderView.setVisibility(View.VISIBLE);

                    mImageView.setImageBitmap(null);

                    mPlaceHolderView.setBackgroundColor(Utils.placeHolderColor());

                    bubbleContainer.setBackgroundColor(context.getResources().getColor(R.color.transparent));

                    //draw image
                    ImageLoader.getInstance().displayImage(message.getPhotoUrlThumb().replace("http://", "https://"), mImageView, mLoaderOptions, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {

                            mImageView.setImageBitmap(ImageHelper.getRoundedCornerBitmap(loadedImage, 10));

                            mPlaceHolderView.setVisibility(View.GONE);
                            mProgressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }, new ImageLoadingProgressListener() {

                        @Override
                        public void onProgressUpdate(final String imageUri, final View view, final int current, final int total) {

                            mProgressBar.setProgress((current * 100)/total);
                        }

                    });

                }

                // The flag is cleared before the upload starts, so a rebind of the same message
                // does not start a second upload.
                if (message.isUpload()) {

                    message.setUpload(false);

                    mProgressBar.setVisibility(View.VISIBLE);

                    // Callbacks for the AWS session request; the object passed back is used as the
                    // path of the file to upload.
                    ConnectionUtils.CleanConnectionCallbacks connectionCallbacks = new ConnectionUtils.CleanConnectionCallbacks() {

                        @Override
                        public void onSuccess(String service, JSONObject result, Object object) {

                            JSONObject data = null;
                            boolean started = false;

                            try {

                                data = result.getJSONObject("data");

                                // An upload starts only when the response has data with
                                // identity_id and token, currentUserId is set and the object is a
                                // String; any other case, including a JSONException, leaves
                                // started false.
                                if(data != null && data.has("identity_id") && data.has("token")) {
                                    if(currentUserId != null) {
                                        if (object != null && object instanceof String) {

                                            awsIdentityId = data.getString("identity_id");
                                            awsToken = data.getString("token");

                                            uploadImageToS3(mImageView.getContext(), currentUserId, awsIdentityId, awsToken, (String) object, message);
                                            started = true;

                                        }
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Every path that did not start the upload hides progress and reports
                            // the failure to the host fragment.
                            if (!started) {
                                mProgressBar.setVisibility(View.GONE);
                                mListener.onPhotoUploadFailed(message, mMessages.indexOf(message));
                            }

                        }

                        @Override
                        public void onFail(String service, VolleyError error, String serverCode, Object object) {

                            mProgressBar.setVisibility(View.GONE);

                            mListener.onPhotoUploadFailed(message, mMessages.indexOf(message));

                        }

                        @Override
                        public void onDisconnected(String service) {

                            mProgressBar.setVisibility(View.GONE);

                            mListener.onPhotoUploadFailed(message, mMessages.indexOf(message));
                        }
                    };

                    // With no cached identity a session request fetches credentials first;
                    // otherwise the cached identity and token are reused and the upload starts
                    // immediately.
                    if(awsIdentityId == "" || awsIdentityId == ""){
                            ConnectionUtils.performRequestWithoutLoader(context.getString(R.string.service_session_aws), null, "SESSION_AWS_REQ_ID", context, connectionCallbacks, Request.Method.GET, message.getLocalPath(), mParent.getActivity().getApplication());
                    }else{
                        uploadImageToS3(mImageView.getContext(), currentUserId, awsIdentityId, awsToken, message.getLocalPath(), message);
                    }

                }

            }

            // The message is kept in the view tag, so onClick reads the message of the current
            // bind rather than an earlier one.
            mImageView.setOnClickListener(this);
            mImageView.setTag(message);

        }

        /**
         * Only own messages show status; the animation is cleared first so a recycled holder stops
         * blinking. SENDING fades alpha from 1 to 0 over 300 ms and reverses forever, giving a 600
         * ms blink with the upload icon; the other states show a fixed icon.
         */
        public void setStatus(Message message) {

            if (message.getType() != MessageType.MESSAGE_FROM_ME) {

                return;
            }

            mStatusView.setAnimation(null);

            switch (message.getStatus()) {

                case SENDING:

                    Animation animation = new AlphaAnimation(1, 0);
                    animation.setDuration(300);
                    animation.setInterpolator(new LinearInterpolator());
                    animation.setRepeatCount(Animation.INFINITE);
                    animation.setRepeatMode(Animation.REVERSE);
                    mStatusView.startAnimation(animation);

                    mStatusView.setImageDrawable(mStatusView.getResources().getDrawable(R.drawable.ic_file_upload_18dp));
                    break;

                case SENT:

                    mStatusView.setImageDrawable(mStatusView.getResources().getDrawable(R.drawable.ic_done_18dp));
                    break;

                case DELIVERED:

                    mStatusView.setImageDrawable(mStatusView.getResources().getDrawable(R.drawable.ic_done_all_18dp));
                    break;

                case NOT_SENT:

                    mStatusView.setImageDrawable(mStatusView.getResources().getDrawable(R.drawable.ic_error_outline_18dp));
                    break;
            }

        }

        /**
         * Opens the image viewer with the full photo URL, caption and time of the tapped message.
         */
        @Override
        public void onClick(View view) {

            if (view.getId() == R.id.image_message) {

                Message message = (Message) view.getTag();

                Intent intent = new Intent(view.getContext(), ImageViewerActivity.class);
                intent.putExtra("image_url", message.getPhotoUrl());
                intent.putExtra("image_caption", message.getMessage());
                intent.putExtra("image_time", message.getWhen());

                view.getContext().startActivity(intent);
            }

        }

        /**
         * Builds the key from the user id and current time in millis, for example user 42 at 1234
         * gives pd/user/42/products/ORIGINAL-1234.jpg, uploads the file as public-read, and
         * precomputes the public photo URL for that key through AWSUtil.url.
         */
        private void uploadImageToS3(Context context, String user, String awsIdentityId, String awsToken, String path, final Message message) {

            String userId = user;

            final TransferUtility transferUtility = AWSUtil.getTransferUtility(context, awsIdentityId, awsToken);

            String fileName = "ORIGINAL-" + Utils.getTimeMillisFromCurrentTime() + ".jpg";
            String amazonKey = "pd/user/USER_ID/products/".replace("USER_ID", userId);
            final String key = amazonKey + fileName;
            final String photoUrl =  AWSUtil.url("https://media-bucket.example/" + key);

            File fileUpload = new File(path);

            TransferObserver observer = transferUtility.upload(key, fileUpload, CannedAccessControlList.PublicRead);


            // Attach a listener to the observer to get state update and progress notifications
            observer.setTransferListener(new TransferListener() {

                @Override
                public void onStateChanged(int id, TransferState state) {

                    // Only COMPLETED is handled: the uploaded URL becomes both photo URL and
                    // thumbnail, and the host is told the message's current index so it can send
                    // it.
                    if (TransferState.COMPLETED == state) {
                        // Handle a completed upload.

                        if (mListener != null) {

                            message.setPhotoUrl(photoUrl);
                            message.setPhotoUrlThumb(photoUrl);
                            mListener.onPhotoUploadReady(message, mMessages.indexOf(message));

                        }

                        // Progress is hidden only if the holder still shows this message; the
                        // listener call above does not depend on it.
                        if (showsMessage(MessageHolder.this, message)) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                    // Float division keeps the fraction: 300 of 1200 bytes gives 0.25 * 100 = 25,
                    // where integer division would give 0.
                    int percentage = (int) (bytesCurrent / (float) bytesTotal * 100);
                    //Display percentage transferred to user
                    if (showsMessage(MessageHolder.this, message)) {
                        mProgressBar.setProgress(percentage);
                    }
                    Log.d("ChatAdapter", "ID:" + id + " bytesCurrent: " + bytesCurrent
                            + " bytesTotal: " + bytesTotal + " " + percentage + "%");
                }

                // Failure is reported to the host whether or not the holder still shows the
                // message; only the progress bar depends on that check.
                @Override
                public void onError(int id, Exception ex) {

                    if (ex != null && ex.getLocalizedMessage() != null) {
                        Log.d("AWSS3 ", "Transfer error:" + ex.getLocalizedMessage());
                    }

                    if (showsMessage(MessageHolder.this, message)) {
                        mProgressBar.setVisibility(View.GONE);
                    }

                    mListener.onPhotoUploadFailed(message, mMessages.indexOf(message));
                }

            });

            // Logged right after the upload starts, so these values are the observer's state at
            // that moment.
            Log.d("ChatAdapter", "Bytes Transferrred: " + observer.getBytesTransferred());
            Log.d("ChatAdapter", "Bytes Total: " + observer.getBytesTotal());

        }
    }

    /**
     * Link row: text, delivery status and an Open Graph preview whose title comes from the
     * message's meta and whose image comes from the shared cache.
     */
    public class MessageUrlHolder extends ViewHolder {

        private ImageView mStatusView;
        private View mMetaContainer;
        private RobotoTextView mMetaTitle;
        private ImageView mMetaImage;

        public MessageUrlHolder(View v) {
            super(v);

            mStatusView = (ImageView) v.findViewById(R.id.status);

            mMetaTitle = (RobotoTextView) v.findViewById(R.id.meta_title);
            mMetaImage = (ImageView) v.findViewById(R.id.meta_image);
            mMetaContainer = v.findViewById(R.id.chat_message_meta_container);
        }

        /**
         * The preview is shown when any of title, description or image URL is non-empty; tapping
         * it opens the link with ACTION_VIEW. The image appears only if already cached, otherwise
         * the fetch in parsePageHeaderInfo sets it later.
         */
        public void setUpMeta(final Message message) {

            URLOgMeta meta = message.getURLOgMeta();

            if ((meta.getTitle() != null && !meta.getTitle().equals("")) || (meta.getDescription() != null && !meta.getDescription().equals(""))
                    || (meta.getImageUrl() != null && !meta.getImageUrl().equals(""))) {
                mMetaContainer.setVisibility(View.VISIBLE);
                mMetaContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(message.getUrl()));
                        v.getContext().startActivity(intent);

                    }
                });

                mMetaTitle.setText(meta.getTitle());

                if (mImageCache.containsKey(meta.getImageUrl())) {

                    setupMessageMetaImage(mImageCache.get(meta.getImageUrl()));
                }
            }
        }

        /**
         * Called both from setUpMeta with a cached bitmap and from the async loaders once the
         * holder is confirmed to show the message.
         */
        public void setupMessageMetaImage(final Bitmap loadedImage) {
            mMetaImage.setImageBitmap(loadedImage);
            mMetaImage.setVisibility(View.VISIBLE);
        }

        /**
         * Preview views are hidden first because the holder is recycled; they reappear only when
         * the message has meta.
         */
        @Override
        public void setupMessage(final Message message) {

            mMetaContainer.setVisibility(View.GONE);
            mMetaImage.setVisibility(View.GONE);

            if (message.hasMeta()) {
                setUpMeta(message);
            }

            super.setupMessage(message);
            setStatus(message);
        }

        /**
         * Same status icons as MessageHolder, but only for MESSAGE_FROM_ME_URL, and the SENDING
         * blink uses 1000 ms per half cycle.
         */
        public void setStatus(Message message) {

            if (message.getType() != MessageType.MESSAGE_FROM_ME_URL) {

                return;
            }

            mStatusView.setAnimation(null);

            switch (message.getStatus()) {

                case SENDING:

                    Animation animation = new AlphaAnimation(1, 0);
                    animation.setDuration(1000);
                    animation.setInterpolator(new LinearInterpolator());
                    animation.setRepeatCount(Animation.INFINITE);
                    animation.setRepeatMode(Animation.REVERSE);
                    mStatusView.startAnimation(animation);

                    mStatusView.setImageDrawable(mStatusView.getResources().getDrawable(R.drawable.ic_file_upload_18dp));
                    break;

                case SENT:

                    mStatusView.setImageDrawable(mStatusView.getResources().getDrawable(R.drawable.ic_done_18dp));
                    break;

                case DELIVERED:

                    mStatusView.setImageDrawable(mStatusView.getResources().getDrawable(R.drawable.ic_done_all_18dp));
                    break;

                case NOT_SENT:

                    mStatusView.setImageDrawable(mStatusView.getResources().getDrawable(R.drawable.ic_error_outline_18dp));
                    break;
            }

        }
    }

    /**
     * Ignores the message content and decorates the layout's own text with an icon.
     */
    public class MessageSecurityHolder extends ViewHolder {

        private RobotoTextView textView;

        public MessageSecurityHolder(View v) {
            super(v);

            textView = (RobotoTextView) v.findViewById(R.id.item_message_security_text);
        }

        /**
         * The message argument is not read; the text comes from the layout and only the icon and
         * leading spaces are applied.
         */
        @Override
        public void setupMessage(final Message message) {

            Drawable drawable = textView.getContext().getResources().getDrawable(R.drawable.icon_seguridad);

            SecurityDrawable sd = new SecurityDrawable(drawable);

            // setCompoundDrawables uses each drawable's current bounds, so both the inner drawable
            // and its SecurityDrawable wrapper get the intrinsic size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            sd.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

            textView.setCompoundDrawables(sd, null, null, null);
            // The text view keeps its text across binds, so the five-space prefix is added only
            // when it is not already there and does not grow on each rebind.
            if (!textView.getText().toString().startsWith("     ")) {
                textView.setText("     " + textView.getText());
            }

        }
    }
}
