/*
 * Shows a promotion passed in the arguments as a dialog and, for promotions of type "promo", lets
 * the user share an invitation through several apps. A share click does not share at once:
 * makeShare sends a GET request and passes the share type along, and onSuccess uses that type to
 * pick the share routine for the parsed answer. Every share routine, and the close button, first
 * posts a tracking action through trackMGMToBackend, which builds its JSON from the promotion
 * field. The title and description fields are filled in onCreateView and reused later by the link
 * and mail shares.
 */
package com.landeto.bkie.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.landeto.bkie.R;
import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.listeners.OnBackPressedListener;
import com.landeto.bkie.models.MemberGetMemberInfo;
import com.landeto.bkie.models.MemberGetMemberInfoResponse;
import com.landeto.bkie.models.Promotion;
import com.landeto.bkie.utils.Utils;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomDialogMGMFragment extends DialogFragment implements View.OnClickListener, OnBackPressedListener, ConnectionUtils.ConnectionCallbacks {

    /**
     * Set in onCreateView from the arguments. It can stay null if that step throws, which is why
     * trackPromotionAction checks it before reading the id.
     */
    Promotion promotion;

    /**
     * These strings are passed as the request's extra object and compared with equals in
     * onSuccess, so each must be distinct.
     */
    String TWITTER = "twitter";
    String FACEBOOK = "facebook";
    String WHATSAPP = "whatsapp";
    String MAIL = "mail";
    String MESSENGER = "messenger";
    String MORE = "more";

    /**
     * Empty by default, so the link and mail shares still get a value if reading the promotion
     * failed.
     */
    String title = "";
    String description = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_custom_dialog_mgm,container,false);

        // Any exception in this block (missing arguments, a null promotion, a null title or type)
        // is only logged. The view is then left partly filled and the share buttons may stay
        // unwired.
        try {
            promotion = getArguments().getParcelable("com.landeto.bkie.PROMO_DATA");
            title = promotion.getTitle();
            description = promotion.getDescription();
            ((TextView) rootView.findViewById(R.id.fragment_mgm_title)).setText(promotion.getTitle().toUpperCase());
            ((TextView) rootView.findViewById(R.id.fragment_mgm_subtitle)).setText(promotion.getDescription());

            // The match ignores case, so "PROMO" also shows the buttons. Any other type hides
            // them, and only closing is possible.
            if (promotion.getType().equalsIgnoreCase("promo")) {
                rootView.findViewById(R.id.fragment_mgm_buttons).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.fragment_mgm_share_facebook).setOnClickListener(this);
                rootView.findViewById(R.id.fragment_mgm_share_twitter).setOnClickListener(this);
                rootView.findViewById(R.id.fragment_mgm_share_whatsapp).setOnClickListener(this);
                rootView.findViewById(R.id.fragment_mgm_share_mail).setOnClickListener(this);
                rootView.findViewById(R.id.fragment_mgm_share_fb_messenger).setOnClickListener(this);

            } else {
                rootView.findViewById(R.id.fragment_mgm_buttons).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This is outside the try, so the dialog can still be closed when loading the promotion
        // failed.
        rootView.findViewById(R.id.fragment_mgm_close).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_mgm_close:
                // The tracking request is sent before dismiss, while the fragment can still reach
                // its activity and resources.
                trackMGMToBackend("close");
                dismiss();
                break;
            // Each share button only starts the info request. The actual share happens in
            // onSuccess.
            case R.id.fragment_mgm_share_facebook:
                makeShare(FACEBOOK);
                break;
            case R.id.fragment_mgm_share_twitter:
                makeShare(TWITTER);
                break;
            case R.id.fragment_mgm_share_whatsapp:
                makeShare(WHATSAPP);
                break;
            case R.id.fragment_mgm_share_mail:
                makeShare(MAIL);
                break;
            case R.id.fragment_mgm_share_fb_messenger:
                makeShare(MESSENGER);
                break;
            default:
                break;
        }
    }

    /**
     * Shares the user's invitation, loaded from the server as the invite-friends screen loads it;
     * the answer hands it to the routine of the type.
     */
    private void makeShare(String type) {
        // The share type goes in as the request's extra object. onSuccess compares its third
        // parameter with the type constants, and that is how the answer reaches the matching share
        // routine.
        ConnectionUtils.performRequest(getString(R.string.service_get_member_get_member_info), null, "GET_MEMBER_GET_MEMBER", this, Request.Method.GET, type);
    }

    @Override
    public void onSuccess(String requestTag, JSONObject response, Object type) {
        // A null result means the response could not be parsed into the model, and nothing is
        // shared.
        MemberGetMemberInfoResponse infoResponse = (MemberGetMemberInfoResponse) ConnectionUtils.parseJsonObjectRequestResponse(response.toString(),
                MemberGetMemberInfoResponse.class, null);
        if (infoResponse == null) {
            return;
        }
        MemberGetMemberInfo info = infoResponse.getData();
        // Link and mail shares get only the URL. The two text shares get the message, a space and
        // the URL, so message "Join me" and URL "U" give "Join me U".
        if (type.equals(FACEBOOK)) {
            shareFacebook(info.getUrl());
        } else if (type.equals(TWITTER)) {
            shareTwitter(info.getShareMessage() + " " + info.getUrl());
        } else if (type.equals(WHATSAPP)) {
            shareWhatsapp(info.getShareMessage() + " " + info.getUrl());
        } else if (type.equals(MAIL)) {
            shareMail(info.getUrl());
        } else if (type.equals(MESSENGER)) {
            shareFacebookMessenger(info.getUrl());
        }
    }

    /**
     * Failures and disconnects do nothing here, so a failed share click shows no feedback from
     * this fragment.
     */
    @Override
    public void onFail(String requestTag, VolleyError error) {
    }

    @Override
    public void onDisconnected(String requestTag) {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public boolean doBack() {
        return false;
    }

    /**
     * Tracks the share, then builds a plain-text send intent and looks for an installed activity
     * whose package starts with the given prefix. If one is found, setClassName pins the intent to
     * it, so no chooser appears. Otherwise a toast is shown, but the tracking request has already
     * been sent.
     */
    private void shareTwitter(String text) {

        trackMGMToBackend("twitter_share");
        // Create the new Intent using the 'Send' action.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, text);
        share.setType("text/plain");

        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, which are the
        // ones startActivity can launch with this intent.
        List<ResolveInfo> resInfo = getActivity().getPackageManager().queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);
        boolean exist = false;
        // The first matching activity wins, and the loop stops there.
        for (ResolveInfo info : resInfo) {
            if (info.activityInfo.packageName.startsWith("com.twitter.android")) {
                share.setClassName(
                        info.activityInfo.packageName,info.activityInfo.name);
                exist = true;
                break;
            }
        }
        if (exist) {
            startActivity(share);
        } else {
            Utils.showToast(getActivity(), getString(R.string.twitter_not_found));
        }
    }

    /**
     * Same lookup as shareTwitter, with a different package prefix, tracking action and toast
     * text.
     */
    private void shareWhatsapp(String text) {

        trackMGMToBackend("whatsapp_friends_share");
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, text);
        share.setType("text/plain");
        List<ResolveInfo> resInfo = getActivity().getPackageManager().queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);
        boolean exist = false;
        for (ResolveInfo info : resInfo) {
            if (info.activityInfo.packageName.startsWith("com.whatsapp")) {
                share.setClassName(
                        info.activityInfo.packageName,info.activityInfo.name);
                exist = true;
                break;
            }
        }
        if (exist) {
            startActivity(share);
        } else {
            Utils.showToast(getActivity(), getString(R.string.whatsapp_not_found));
        }
    }

    /**
     * Initializes the Facebook SDK on every call and creates a new callback manager and
     * ShareDialog each time. All three callbacks are empty, so the share's outcome is ignored.
     */
    private void shareFacebook(String text) {
        trackMGMToBackend("facebook_share");
        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
        CallbackManager callbackManager = CallbackManager.Factory.create();
        ShareDialog shareDialog = new ShareDialog(this);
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

        // If the dialog cannot show link content, nothing happens and no message appears, though
        // the tracking request has already been sent.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle(title)
                    .setContentDescription(description)
                    .setContentUrl(Uri.parse(text))
                    .build();

            shareDialog.show(linkContent);
        }
    }

    /**
     * Sends the URL as plain text, with extra fields keyed under the receiving package's
     * namespace. It then uses the same pinned-package lookup as the other text shares.
     */
    private void shareFacebookMessenger(String url) {
        trackMGMToBackend("facebook_messenger_share");
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, url);
        share.putExtra("com.facebook.orca.extra.PROTOCOL_VERSION", 20150314);
        // The application id is read from the facebook_app_id string resource.
        share.putExtra("com.facebook.orca.extra.APPLICATION_ID", getResources().getString(R.string.facebook_app_id));
        share.setType("text/plain");
        List<ResolveInfo> resInfo = getActivity().getPackageManager().queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);
        boolean exist = false;
        for (ResolveInfo info : resInfo) {
            if (info.activityInfo.packageName.startsWith("com.facebook.orca")) {
                share.setClassName(
                        info.activityInfo.packageName,info.activityInfo.name);
                exist = true;
                break;
            }
        }
        if (exist) {
            startActivity(share);
        } else {
            Utils.showToast(getActivity(), getString(R.string.facebook_not_found));
        }
    }

    /**
     * No package lookup here. The chooser lists every app that handles a send intent of type
     * text/html. The subject is the promotion title and the body is the description, a space and
     * the URL.
     */
    private void shareMail(String text) {
        trackMGMToBackend("email_share");
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/html");
        share.putExtra(Intent.EXTRA_SUBJECT, title);
        share.putExtra(Intent.EXTRA_TEXT, description + " " + text);
        startActivity(Intent.createChooser(share, "Email:"));
    }

    /**
     * Sends plain text through a system chooser whose title comes from a string resource, tracked
     * as "other".
     */
    private void shareMore(String text) {
        trackMGMToBackend("other");
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(share, getResources().getString(R.string.share_bkie_more)));
    }

    /**
     * POSTs the tracking JSON without a loader, tagged PROMO_TRACK_ACTION. The hosting activity is
     * passed in the callback position, where makeShare passes this fragment.
     */
    private void trackMGMToBackend(String action){
        JSONObject jsonObject = trackPromotionAction(action);
        ConnectionUtils.performRequestWithoutLoader(getString(R.string.service_promo_track_action), jsonObject, "PROMO_TRACK_ACTION", getActivity(), Request.Method.POST, null);
    }

    /**
     * Builds {"promotion_id": id, "action": action}. The id key is left out when the promotion or
     * its id is null, so closing with no promotion sends just {"action": "close"}. A JSONException
     * is logged, and the object built so far is returned.
     */
    private JSONObject trackPromotionAction(String action) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (promotion != null && promotion.getPromotion_id() != null) {
                jsonObject.put("promotion_id", promotion.getPromotion_id());
            }
            jsonObject.put("action", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
