/*
 * Shows a share sheet for one product and sends its link to Twitter, WhatsApp, Facebook,
 * Messenger, mail or the system chooser. onCreateView reads the product, its image URLs and two
 * flags from the fragment arguments, sets the heading text and routes every button to onClick.
 * onClick passes the stored fields to the static makeShare, which logs a tracking event, builds
 * the product URL with campaign query parameters and hands it to one per-target helper. Each
 * helper picks an "old" or "new" text resource from the uploaded and itsMine flags, and because
 * makeShare is static it can be called without an instance of this dialog.
 */
package com.landeto.bkie.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landeto.bkie.R;
import com.landeto.bkie.models.ProductDetail;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.utils.Utils;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.List;

public class CustomDialogShareFragment extends DialogFragment implements View.OnClickListener {

    CustomDialogShareListener mListener;
    /**
     * State filled in by onCreateView and read by onClick, so onClick depends on onCreateView
     * having run first; productDetail and product_images are null until then.
     */
    ProductDetail productDetail;
    List<String> product_images;
    boolean uploaded;
    boolean itsMine;


    /**
     * Share-target keys compared case-insensitively against the place argument of makeShare; the
     * key also goes into the tracking event and into the utm_campaign value, e.g. TWITTER gives
     * share_twitter_android.
     */
    public static final String FACEBOOK = "facebook";
    public static final String TWITTER = "twitter";
    public static final String WHATSAPP = "whatsapp";
    public static final String APP = "app";
    public static final String MESSENGER = "messenger";
    public static final String MORE = "more";
    public static final String MAIL = "mail";

    public interface CustomDialogShareListener {
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Precondition: arguments must be set, holding a Serializable ProductDetail and a string
        // ArrayList of image URLs under these keys; with no arguments bundle is null and the next
        // line throws.
        Bundle bundle = this.getArguments();
        productDetail = (ProductDetail) bundle.getSerializable("com.landeto.bkie.PRODUCT_SHARE");
        product_images = bundle.getStringArrayList("com.landeto.bkie.PRODUCT_DETAIL_IMAGES");
        uploaded = false;
        // Defaults to false when the key is absent, which counts the product as someone else's and
        // leads the helpers to the "old" wording unless uploaded is true.
        itsMine = bundle.getBoolean("com.landeto.bkie.ITS_MY_PRODUCT", false);

        View root = inflater.inflate(R.layout.fragment_custom_dialog_share, container, false);

        TextView share_bkie_title = (TextView) root.findViewById(R.id.fragment_custom_dialog_share_title);
        TextView share_bkie_subtitle = (TextView) root.findViewById(R.id.fragment_custom_dialog_share_subtitle);
        if (uploaded) {
            // It's new
            share_bkie_title.setText(getActivity().getResources().getString(R.string.share_bkie_title_new));
            share_bkie_subtitle.setText(getActivity().getResources().getString(R.string.share_bkie_subtitle_new));
        } else {
            // It's old
            if (itsMine) {
                share_bkie_title.setText(getActivity().getResources().getString(R.string.share_bkie_subtitle_new));
            } else {
                share_bkie_title.setText(getActivity().getResources().getString(R.string.share_bkie_title_old));
            }
            // In this branch only the title is shown: it is shrunk to 16sp and the subtitle is set
            // to GONE rather than INVISIBLE, so it takes no space in the layout.
            share_bkie_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            share_bkie_subtitle.setVisibility(View.GONE);
        }

        // Facebook, Twitter, WhatsApp, Mail, Messenger, More and close buttons
        root.findViewById(R.id.fragment_custom_dialog_share_facebook).setOnClickListener(this);
        root.findViewById(R.id.fragment_custom_dialog_share_twitter).setOnClickListener(this);
        root.findViewById(R.id.fragment_custom_dialog_share_whatsapp).setOnClickListener(this);
        root.findViewById(R.id.fragment_custom_dialog_share_mail).setOnClickListener(this);
        root.findViewById(R.id.fragment_custom_dialog_share_fb_messenger).setOnClickListener(this);
        root.findViewById(R.id.fragment_custom_dialog_share_more).setOnClickListener(this);
        root.findViewById(R.id.fragment_custom_dialog_share_close).setOnClickListener(this);


        return root;
    }

    @Override
    public void onClick(View v) {

        // Every share case passes the same product fields and only the first image URL, so
        // product_images must hold at least one entry or get(0) throws IndexOutOfBoundsException
        // on any share tap.
        switch (v.getId()) {
            case R.id.fragment_custom_dialog_share_facebook:
                makeShare(FACEBOOK, getActivity(), itsMine, productDetail.getId(), productDetail.getTitle(), product_images.get(0), productDetail.getDescription(), uploaded);
                break;
            case R.id.fragment_custom_dialog_share_twitter:
                makeShare(TWITTER, getActivity(), itsMine, productDetail.getId(), productDetail.getTitle(), product_images.get(0), productDetail.getDescription(), uploaded);
                break;
            case R.id.fragment_custom_dialog_share_whatsapp:
                makeShare(WHATSAPP, getActivity(), itsMine, productDetail.getId(), productDetail.getTitle(), product_images.get(0), productDetail.getDescription(), uploaded);
                break;
            case R.id.fragment_custom_dialog_share_mail:
                makeShare(MAIL, getActivity(), itsMine, productDetail.getId(), productDetail.getTitle(), product_images.get(0), productDetail.getDescription(), uploaded);
                break;
            case R.id.fragment_custom_dialog_share_fb_messenger:
                makeShare(MESSENGER, getActivity(), itsMine, productDetail.getId(), productDetail.getTitle(), product_images.get(0), productDetail.getDescription(), uploaded);
                break;
            case R.id.fragment_custom_dialog_share_more:
                makeShare(MORE, getActivity(), itsMine, productDetail.getId(), productDetail.getTitle(), product_images.get(0), productDetail.getDescription(), uploaded);
                break;
            case R.id.fragment_custom_dialog_share_close:
                // Close finishes the whole host activity rather than dismissing only this dialog.
                getActivity().finish();
                break;
        }
    }

    /**
     * Logs the share, then dispatches to one target helper by place; a place matching none of the
     * six checked keys is still tracked but shares nothing. Worked example: place "whatsapp" and
     * id "42" give the url_to_share string followed by
     * 42?utm_source=app&utm_medium=share&utm_campaign=share_whatsapp_android.
     */
    public static void makeShare(String place, final Activity activity, boolean itsMine, String productId, final String productTitle, String productImage_url, final String productDescription, boolean uploaded) {

        // The strings after the activity are laid out in name, value order: share_method is the
        // place, owner is "owner" or "other", after_upload is "true" or "false", and id_product is
        // the product id.
        TrackManager.event(R.string.event_compartir_producto, activity, "share_method", place , "owner" , itsMine ? "owner" : "other", "after_upload", String.valueOf(uploaded), "id_product", productId);

        // Campaign parameters appended to the shared product url
        String utmqueryString = "?utm_source=app&utm_medium=share&utm_campaign=share_" + place + "_android";
        // No separator is added between the url_to_share resource and the product id, and place
        // goes into the query string without URL encoding.
        String urlToShare = activity.getResources().getString(R.string.url_to_share) + productId + utmqueryString;

        // The branches are exclusive and tested in this order; equalsIgnoreCase lets "Twitter" or
        // "TWITTER" match as well.
        if (place.equalsIgnoreCase(TWITTER)) {
            shareTwitter(urlToShare, activity, itsMine, uploaded);
        } else if (place.equalsIgnoreCase(WHATSAPP)) {
            shareWhatsapp(urlToShare, activity, itsMine, uploaded, productTitle);
        } else if (place.equalsIgnoreCase(FACEBOOK)) {
            shareFacebook(urlToShare, activity, itsMine, uploaded, productTitle, productDescription);
        } else if (place.equalsIgnoreCase(MESSENGER)) {
            shareFacebookMessenger(urlToShare, activity, itsMine, uploaded, productTitle);
        } else if (place.equalsIgnoreCase(MAIL)) {
            shareMail(urlToShare, activity, itsMine, uploaded, productTitle, productDescription);
        } else if (place.equalsIgnoreCase(MORE)) {
            shareMore(urlToShare, activity, itsMine, uploaded, productTitle);
        }
    }

    /**
     * Targets the Twitter app directly instead of showing a chooser: it lists every activity that
     * accepts a plain-text ACTION_SEND, pins the intent to the first one whose package starts with
     * com.twitter.android, and shows the twitter_not_found toast if none does. The tweet text gets
     * only the URL as its format argument.
     */
    private static void shareTwitter(String urlToShare, final Activity activity, boolean itsMine, boolean uploaded) {
        boolean found = false;

        String shareText_twitter = "";
        // The "old" wording is used only when the product is neither just uploaded nor owned by
        // the user; the other three flag combinations all get the "new" wording, and the other
        // helpers use the same test.
        if(!uploaded && !itsMine)  {
            shareText_twitter = activity.getResources().getString(R.string.share_bkie_twitter_old, urlToShare);
        } else  {
            shareText_twitter = activity.getResources().getString(R.string.share_bkie_twitter_new, urlToShare);
        }
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, shareText_twitter);
        share.setType("text/plain");

        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, that is, the
        // ones startActivity could launch for this implicit intent.
        List<ResolveInfo> resInfos = activity.getPackageManager().queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);
        for(ResolveInfo resInfo : resInfos){

            if (resInfo.activityInfo.packageName.startsWith("com.twitter.android")) {

                // setClassName makes the intent explicit so it opens that activity without a
                // chooser; break keeps the first match when several activities of the package
                // accept the share.
                share.setClassName(resInfo.activityInfo.packageName, resInfo.activityInfo.name);
                found = true;
                break;
            }

        }
        // found stays false both when nothing accepts plain text and when no accepting package has
        // the Twitter prefix, and both cases end in the same toast.
        if (found) {
            activity.startActivity(share);
        } else {
            Utils.showToast(activity, activity.getString(R.string.twitter_not_found));
        }
    }

    /**
     * Same lookup as shareTwitter, matching packages that start with com.whatsapp; the text takes
     * the product title and then the URL as format arguments.
     */
    private static void shareWhatsapp(String urlToShare, final Activity activity, boolean itsMine, boolean uploaded, String productTitle) {
        boolean found = false;

        String shareText_whatsapp = "";
        if (!uploaded && !itsMine) {
            shareText_whatsapp = activity.getResources().getString(R.string.share_bkie_whatsapp_old, productTitle, urlToShare);
        } else {
            shareText_whatsapp = activity.getResources().getString(R.string.share_bkie_whatsapp_new, productTitle, urlToShare);
        }
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, shareText_whatsapp);
        share.setType("text/plain");

        List<ResolveInfo> resInfos = activity.getPackageManager().queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);
        for(ResolveInfo resInfo : resInfos){

            if (resInfo.activityInfo.packageName.startsWith("com.whatsapp")) {


                share.setClassName(resInfo.activityInfo.packageName, resInfo.activityInfo.name);

                found = true;
                break;
            }

        }
        if (found) {
            activity.startActivity(share);
        } else {
            Utils.showToast(activity, activity.getString(R.string.whatsapp_not_found));
        }
    }

    /**
     * Uses the Facebook SDK ShareDialog instead of an intent: the SDK is initialised with the
     * application context, a link share is built from the Facebook title string, the product
     * description and the URL, and it is shown only when canShow reports that link content is
     * supported, otherwise the tap does nothing and shows no message.
     */
    private static void shareFacebook(String urlToShare, final Activity activity, boolean itsMine, boolean uploaded, String productTitle, String productDescription) {
        FacebookSdk.sdkInitialize(activity.getApplicationContext());
        CallbackManager callbackManager = CallbackManager.Factory.create();
        ShareDialog shareDialog = new ShareDialog(activity);

        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });

        String title_facebook = "";
        if (!uploaded && !itsMine) {
            title_facebook = activity.getResources().getString(R.string.share_bkie_facebook_title_old, productTitle);
        } else {
            title_facebook = activity.getResources().getString(R.string.share_bkie_facebook_title_new, productTitle);
        }

        ShareLinkContent linkContent = null;
        if (ShareDialog.canShow(ShareLinkContent.class)) {

            linkContent = new ShareLinkContent.Builder()
                    .setContentTitle(title_facebook)
                    .setContentDescription(productDescription)
                    .setContentUrl(Uri.parse(urlToShare))
                    .build();

            shareDialog.show(linkContent);  // Show facebook ShareDialog
        }
    }

    /**
     * Same package lookup as shareTwitter, matching packages that start with com.facebook.orca;
     * the intent also carries a protocol version and the app's facebook_app_id as extras for that
     * app, and the text takes the title and URL as format arguments.
     */
    private static void shareFacebookMessenger(String urlToShare, final Activity activity, boolean itsMine, boolean uploaded, String productTitle) {
        boolean found = false;


        String shareText_facebook_messenger = "";
        if (!uploaded && !itsMine) {
            shareText_facebook_messenger = activity.getResources().getString(R.string.share_bkie_whatsapp_old, productTitle, urlToShare);
        } else {
            shareText_facebook_messenger = activity.getResources().getString(R.string.share_bkie_whatsapp_new, productTitle, urlToShare);
        }
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, shareText_facebook_messenger);
        share.putExtra("com.facebook.orca.extra.PROTOCOL_VERSION", 20150314);
        share.putExtra("com.facebook.orca.extra.APPLICATION_ID", activity.getString(R.string.facebook_app_id));
        share.setType("text/plain");




        List<ResolveInfo> resInfos = activity.getPackageManager().queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);
        for(ResolveInfo resInfo : resInfos){

            if (resInfo.activityInfo.packageName.startsWith("com.facebook.orca")) {

                share.setClassName(resInfo.activityInfo.packageName, resInfo.activityInfo.name);
                found = true;
                break;

            }

        }
        if (found) {
            activity.startActivity(share);
        } else {
            // Reached when no accepting activity's package starts with com.facebook.orca.
            Utils.showToast(activity, activity.getString(R.string.facebook_not_found));
        }
    }


    /**
     * Does not look for a particular mail app: it wraps a text/html ACTION_SEND in a system
     * chooser titled "Email:", so any app accepting that type can be picked. The subject takes the
     * title; the body takes title, description and URL, in that order.
     */
    private static void shareMail(String urlToShare, final Activity activity, boolean itsMine, boolean uploaded, String productTitle, String productDescription) {
        String shareBody = "";
        String subject = "";


        if (!uploaded && !itsMine) {
            subject = activity.getResources().getString(R.string.share_bkie_mail_subject_old, productTitle);
            shareBody = activity.getResources().getString(R.string.share_bkie_mail_body_old, productTitle, productDescription, urlToShare);
        } else {
            subject = activity.getResources().getString(R.string.share_bkie_mail_subject_new, productTitle);
            shareBody = activity.getResources().getString(R.string.share_bkie_mail_body_new, productTitle, productDescription, urlToShare);
        }


        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/html");
        share.putExtra(Intent.EXTRA_SUBJECT, subject);
        share.putExtra(Intent.EXTRA_TEXT, shareBody);

        activity.startActivity(Intent.createChooser(share, "Email:"));

    }

    /**
     * Fallback target that opens the system chooser for plain text containing the title and URL,
     * letting the user pick any app; unlike the targeted helpers it needs no package match, so it
     * has no not-found toast.
     */
    private static void shareMore(String url, final Activity activity, boolean itsMine, boolean uploaded, String productTitle) {

        String shareText = "";

        if (!uploaded && !itsMine) {
            shareText = activity.getResources().getString(R.string.share_bkie_more_old, productTitle, url);
        } else {
            shareText = activity.getResources().getString(R.string.share_bkie_more_new, productTitle, url);
        }

        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, shareText);
        activity.startActivity(Intent.createChooser(share, activity.getResources().getString(R.string.share_bkie_more)));
    }



}
