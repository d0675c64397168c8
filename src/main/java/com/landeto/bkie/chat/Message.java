/*
 * Models one chat row for display and converts incoming TextMessage data into it.
 * buildFromTextMessage reads the product title and owner flag from the session singleton, pulls a
 * URL out of the text when none is given, parses the date and picks a MessageType. It then feeds
 * everything through Builder, whose build is the only way to create a Message. MessageType maps a
 * request string and sender side to a view position, and maps a position back to a type. Equality
 * and hashing rest on the id alone.
 */
package com.landeto.bkie.chat;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.landeto.bkie.R;
import com.landeto.bkie.connection.AppController;
import com.landeto.bkie.models.URLOgMeta;
import com.landeto.bkie.utils.Utils;

public class Message {

    private String mId;
    private int mIcon;
    private String mHeader;
    private SpannableStringBuilder mTitle;
    private MessageType mType;
    private SpannableStringBuilder mMessage;
    private String mUrl;
    private String mWhen;
    private String mVerificationMessage;
    private String mPrice;

    private String mPhotoUrl;
    private String mPhotoUrlThumb;
    private boolean mUpload;
    private String mLocalPath;

    private URLOgMeta mURLOgMeta;

    private boolean mUrlChecked;

    /**
     * Private, so Builder.build is the only creator; both flags start false.
     */
    private Message() {

        mUpload = false;
        mUrlChecked = false;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Message message = (Message) o;

        // Equality uses only mId. Two distinct messages with null ids are never equal, while two
        // messages with the same id but different text are equal.
        return mId != null && mId.equals(message.mId);
    }

    @Override
    public int hashCode() {

        // A null id hashes to 0, which stays consistent with equals because null-id messages only
        // equal themselves.
        return mId != null ? mId.hashCode() : 0;
    }

    public String getId() {

        return mId;
    }

    public String getHeader() {

        return mHeader;
    }

    public void setHeader(String mHeader) {

        this.mHeader = mHeader;
    }

    public SpannableStringBuilder getTitle() {

        return mTitle;
    }

    public void setTitle(SpannableStringBuilder mTitle) {

        this.mTitle = mTitle;
    }

    public MessageType getType() {
        return mType;
    }

    public SpannableStringBuilder getMessage() {
        return mMessage;
    }

    public String getUrl() {

        return mUrl;
    }

    public void setUrl(String url) {

        mUrl = url;
    }

    public URLOgMeta getURLOgMeta() {

        return mURLOgMeta;
    }

    public boolean urlChecked() {

        return mUrlChecked;
    }

    public void setUrlChecked(boolean mUrlChecked) {

        this.mUrlChecked = mUrlChecked;
    }

    public void setURLOgMeta(URLOgMeta mURLOgMeta) {

        this.mURLOgMeta = mURLOgMeta;
    }

    /**
     * True once setURLOgMeta has stored non-null metadata.
     */
    public boolean hasMeta() {

        return mURLOgMeta != null;
    }

    public String getWhen() {
        return mWhen;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getVerificationMessage() {
        return mVerificationMessage;
    }

    public int getIcon() {
        return mIcon;
    }

    public String getPhotoUrl() {

        return mPhotoUrl;
    }

    public String getPhotoUrlThumb() {

        return mPhotoUrlThumb;
    }

    public void setPhotoUrlThumb(String mPhotoUrlThumb) {

        this.mPhotoUrlThumb = mPhotoUrlThumb;
    }

    public void setPhotoUrl(String mPhotoUrl) {

        this.mPhotoUrl = mPhotoUrl;
    }

    public void setUpload(boolean mUpload) {

        this.mUpload = mUpload;
    }

    public void setStatus(MessageStatus status) {

        mStatus = status;
    }

    public String getLocalPath() {

        return mLocalPath;
    }

    public boolean isUpload() {

        return mUpload;
    }

    public MessageStatus getStatus() {

        return mStatus;
    }

    /**
     * Set by build and setStatus. For messages not from the current user, buildFromTextMessage
     * leaves it null.
     */
    private MessageStatus mStatus;

    public enum MessageType {

        // view position
        MESSAGE_FROM_ME("", "from_me", 0),
        MESSAGE("", "to_me", 1),
        LOG("", "log", 2),
        ACTION("", "action", 3),
        EDIT_PRICE("", "edit_price", 4),
        MESSAGE_FROM_ME_URL("", "edit_price", 5),
        MESSAGE_URL("", "edit_price", 6),
        MESSAGE_SECURITY("", "security_message", 7);

        /**
         * initBy is empty for every constant, so the first getEnum loop only matches callers that
         * pass an empty initBy; a null initBy matches nothing.
         */
        public final String initBy;
        public final String request;
        public final int view;

        MessageType(final String initBy, final String request, final int view) {

            this.initBy = initBy;
            this.request = request;
            this.view = view;
        }

        /**
         * Matches initBy and request case-insensitively in declaration order, so EDIT_PRICE wins
         * over MESSAGE_FROM_ME_URL and MESSAGE_URL, which share its request. Example: fromMe true,
         * initBy "", request "to_me" returns MESSAGE despite fromMe. With initBy "x" and the same
         * request nothing matches, so the result falls through to MESSAGE_FROM_ME.
         */
        public static MessageType getEnum(final boolean fromMe, final String initBy, final String request) {

            for (MessageType type : MessageType.values()) {

                if (type.initBy.equalsIgnoreCase(initBy) && type.request.equalsIgnoreCase(request))
                    return type;
            }

            // Catches an edit_price request whose initBy did not match. This check is
            // case-sensitive, and a null request skips it.
            if (EDIT_PRICE.request.equals(request)) {
                return EDIT_PRICE;
            }

            if (fromMe)
                return MESSAGE_FROM_ME;
            else
                return MESSAGE;
        }

        /**
         * Only the two plain text types gain a URL variant; EDIT_PRICE, LOG, ACTION and
         * MESSAGE_SECURITY come back unchanged when hasUrl is true.
         */
        public static MessageType getEnum(final boolean fromMe, final String initBy, final String request, final boolean hasUrl) {

            MessageType type = MessageType.getEnum(fromMe, initBy, request);

            if (hasUrl) {

                if (type.equals(MESSAGE))
                    type = MESSAGE_URL;
                else if (type.equals(MESSAGE_FROM_ME))
                    type = MESSAGE_FROM_ME_URL;
            }
            return type;
        }

        /**
         * Inverse of the view field, used for view-type lookups. Any position outside 0 to 7, such
         * as 8, throws IllegalArgumentException.
         */
        public static MessageType getEnum(final int view) {

            for (MessageType type : MessageType.values()) {
                if (type.view == view) return type;
            }

            throw new IllegalArgumentException();
        }
    }

    public enum MessageStatus {
        SENT, SENDING, NOT_SENT, DELIVERED
    }

    /**
     * Collects raw values; build copies them into a new Message and fills the remaining fields
     * with fixed defaults.
     */
    public static class Builder {

        private String mId;
        private MessageType mType;
        private String mUrl;
        private MessageStatus mStatus;
        private String mProductTitle;
        private SpannableStringBuilder mMessage;
        private String mWhen;
        private String mPrice;
        private boolean mIsProductOwner;
        private String mPhotoUrl;
        private String mPhotoUrlThumb;
        private boolean mUpload = false;
        private String mLocalPath;


        public Builder id(String id) {

            mId = id;
            return this;
        }

        public Builder photoUrl(String photoUrl) {

            mPhotoUrl = photoUrl;
            return this;
        }

        public Builder photoUrlThumb(String photoUrlThumb) {

            mPhotoUrlThumb = photoUrlThumb;
            return this;
        }

        public Builder localPath(String localPath) {

            mLocalPath = localPath;
            return this;
        }

        public Builder isUpload(boolean upload) {

            mUpload = upload;
            return this;

        }

        public Builder isProductOwner(boolean isProductOwner) {

            mIsProductOwner = isProductOwner;
            return this;
        }

        public Builder type(MessageType type) {

            mType = type;
            return this;
        }

        public Builder url(final String url){

            mUrl = url;
            return this;
        }
        public Builder status(MessageStatus status) {

            mStatus = status;
            return this;
        }

        public Builder productTitle(String productTitle) {

            mProductTitle = productTitle;
            return this;
        }

        public Builder message(String message) {

            // Wraps non-null text in a builder so spans can be added later; null stays null.
            mMessage = message != null ? new SpannableStringBuilder(message) : null;
            return this;
        }

        public Builder when(String when) {

            mWhen = when;
            return this;
        }

        public Builder price(String price) {

            mPrice = price;
            return this;
        }

        /**
         * Returns null without a context because the EDIT_PRICE text needs a string resource.
         * mType must be set first, since switching on a null enum throws NullPointerException.
         */
        public Message build(Context context) {

            if (context == null)
                return null;

            switch (mType) {

                case EDIT_PRICE:

                    // For price edits the received text is discarded and rebuilt from the resource
                    // with the product title and price, both bolded.
                    mMessage = getTextMessageWithStyle(context.getString(R.string.chat_edit_price_server_message, mProductTitle, mPrice), mProductTitle, mPrice, false);
                    break;
            }

            Message message = new Message();

            message.mType = mType;
            message.mStatus = mStatus;
            message.mMessage = mMessage;
            message.mWhen = mWhen;

            // Verification message, icon, title and header are not taken from the builder: every
            // built message gets "", -1, null and "".
            message.mVerificationMessage = "";
            message.mPrice = mPrice;
            message.mIcon = -1;
            message.mTitle = null;
            message.mHeader = "";
            message.mPhotoUrl = mPhotoUrl;
            message.mPhotoUrlThumb = mPhotoUrlThumb;
            message.mLocalPath = mLocalPath;
            message.mUpload = mUpload;
            message.mId = mId;
            message.mUrl = mUrl;

            return message;
        }

        /**
         * Bolds the first occurrence of productTitle and of price within text. Both must be
         * non-null and present, since indexOf returns -1 otherwise and setSpan rejects a negative
         * start. With text "Cap now 5", title "Cap" and price "5", the spans cover 0..3 and 8..9.
         */
        private SpannableStringBuilder getTextMessageWithStyle(final String text, final String productTitle, final String price, final boolean biggerSize){

            SpannableStringBuilder styledMessage = new SpannableStringBuilder(text);

            // bold the title
            int start = text.indexOf(productTitle);
            styledMessage.setSpan(new StyleSpan(Typeface.BOLD), start, start + productTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // bold the price
            int end = text.indexOf(price);
            styledMessage.setSpan(new StyleSpan(Typeface.BOLD), end, end + price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // build always passes false, so this enlargement is not applied to price-edit
            // messages.
            if(biggerSize) styledMessage.setSpan(new RelativeSizeSpan(1.5f), 0, text.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            return styledMessage;
        }
    }

    /**
     * Mutates textMessage: a URL found in its text is written back as photo or url, and the text
     * is cleared for photos.
     */
    public static Message buildFromTextMessage(Context context, TextMessage textMessage, boolean fromMe) {

        Message.Builder messageBuilder = new Message.Builder();
        String productTitle = "";
        boolean isProductOwner = false;

        // Without chat product data in the session, the title stays empty and the owner flag
        // false.
        if (AppController.SessionObject.getInstance().getChatProductResponse() != null
                && AppController.SessionObject.getInstance().getChatProductResponse().getData() != null) {

            productTitle = AppController.SessionObject.getInstance().getChatProductResponse().getData().getTitle();
            isProductOwner = AppController.SessionObject.getInstance().getChatProductResponse().getData().getIsOwner();
        }

        // Without a url, look for one in the text: photo urls become the photo, any other becomes the url
        String url = textMessage.getUrl();
        if( url == null){

            String urlInText = Utils.URLInString(textMessage.getText());
            if ( urlInText != null ){

                // Setting the text to null means the later message(null) leaves the built message
                // without text. The same URL also serves as the thumbnail.
                if(isPhotoUrl(urlInText)){

                    textMessage.setPhoto_url(urlInText);
                    textMessage.setPhoto_url_thumb(urlInText);
                    textMessage.setText(null);
                }
                else
                    textMessage.setUrl(urlInText);
            }
        }

        String date = textMessage.getDate();
        long millis = -1;

        if (date != null) {
            try {
                // Keeps only what precedes the first dot before parsing, e.g. "12:30:45.123"
                // becomes "12:30:45".
                date = date.split("\\.")[0];
                millis = Utils.getMillisFromString(date);

            } catch (Exception e) {
                // A parse failure is only printed; millis stays -1 and that value still goes to
                // getTimeFromMillis.
                e.printStackTrace();
            }
        }

        // Status is kept only for own messages. valueOf is case-sensitive and throws an uncaught
        // IllegalArgumentException for any string other than SENT, SENDING, NOT_SENT or DELIVERED.
        // The url passed here may be the one filled in from the text above.
        return messageBuilder
                .productTitle(productTitle)
                .url(textMessage.getUrl())
                .type(MessageType.getEnum(fromMe, textMessage.getInit_by(), textMessage.getType(),textMessage.hasUrl()))
                .status(fromMe ? textMessage.getStatus() != null ? MessageStatus.valueOf(textMessage.getStatus()) : null : null)
                .message(textMessage.getText())
                .when(Utils.getTimeFromMillis(millis))
                .price(textMessage.getPrice())
                .isProductOwner(isProductOwner)
                .photoUrl(textMessage.getPhoto_url())
                .photoUrlThumb(textMessage.getPhoto_url_thumb())
                .id(textMessage.getId())
                .localPath(textMessage.getLocal_path())
                .isUpload(textMessage.isUpload())
                .build(context);
    }

    public static boolean isPhotoUrl(final String url) {

        if (url == null)
            return false;

        // A plain substring test anywhere in the string, and case-sensitive: "a.jpg?x=1" counts,
        // "a.PNG" does not.
        return url.contains(".jpg") || url.contains(".jpeg") || url.contains(".png");
    }
}
