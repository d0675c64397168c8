/*
 * Loads the user's notification list from the notifications service each time the fragment
 * resumes, and shows it in a vertical list or shows an empty-state view when no items come back.
 * Both network calls go through ConnectionUtils with this fragment as the callback, and onSuccess
 * tells the replies apart only by their identifier strings. A tapped notification is routed by its
 * type to a screen. A "chat" notification instead posts a zero-bid offer, and the product and user
 * ids saved at tap time are read back when that reply arrives so the chat can be opened.
 */
package com.landeto.bkie.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.landeto.bkie.R;
import com.landeto.bkie.activities.CartActivity;
import com.landeto.bkie.activities.ChatActivity;
import com.landeto.bkie.activities.ProfileActivity;
import com.landeto.bkie.activities.ShopDetailActivity;
import com.landeto.bkie.activities.WebviewActivity;
import com.landeto.bkie.adapters.NotificationListAdapter;
import com.landeto.bkie.connection.AppController;
import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.listeners.OnBackPressedListener;
import com.landeto.bkie.models.BaseModelRequest;
import com.landeto.bkie.models.BulletsData;
import com.landeto.bkie.models.Notification;
import com.landeto.bkie.models.NotificationsData;
import com.landeto.bkie.models.NotificationsResponse;
import com.landeto.bkie.models.OfferRequest;
import com.landeto.bkie.models.OfferResponse;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.view.collection.CollectionDetailActivity;
import com.landeto.bkie.view.product.ProductDetailActivity;

import org.json.JSONObject;

public class NotificationsFragment extends Fragment implements ConnectionUtils.ConnectionCallbacks, NotificationListAdapter.OnNotificationListListener, OnBackPressedListener {

    private RecyclerView mNotificationsRecyclerView;
    private NotificationListAdapter mNotificationsAdapter;
    private View mNoNotificationsView;

    /**
     * Ids from the last tapped chat notification, kept until the offer reply arrives; a second tap
     * before that reply overwrites them, so the chat opens with the newer pair.
     */
    private String notificationProductId = "", notificationUserId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment creation, not on each resume, so returning to the screen is not
        // tracked again.
        TrackManager.screen(R.string.tracking_screen_notifications, getActivity());
    }

    @Override public void onResume() {
        super.onResume();
        // Fetching here instead of in onCreate reloads the list every time the user comes back
        // from a screen opened by a tap; the views already exist because onCreateView runs before
        // onResume.
        getNotifications();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_notifications,
                container, false);
        setUpViews(view);
        return view;
    }

    private void setUpViews(View view) {
        mNotificationsRecyclerView = (RecyclerView) view.findViewById(R.id.notifications_list);
        mNoNotificationsView = view.findViewById(R.id.notifications_no_notifications);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mNotificationsRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Sends an empty base request by GET; the identifier passed here must match the first branch
     * in onSuccess or the reply is ignored.
     */
    private void getNotifications() {
        BaseModelRequest requestObject = new BaseModelRequest();
        ConnectionUtils.performRequest(
                getString(R.string.service_notifications),
                requestObject,
                "com.landeto.bkie.NOTIFICATIONS_REQUEST_IDENTIFIER",
                this,
                Request.Method.GET,
                null);
    }

    @Override
    public void onDisconnected(final String REQUEST_IDENTIFIER) {

    }

    @Override public void onSuccess(String requestIdentifier, JSONObject response, Object extra) {
        if(requestIdentifier.equalsIgnoreCase("com.landeto.bkie.NOTIFICATIONS_REQUEST_IDENTIFIER")) {
            // Clears the session's unread-notifications flag once the list has loaded, whether or
            // not it holds any items.
            BulletsData bulletsData = AppController.SessionObject.getInstance().getBulletsData();
            if(bulletsData != null) {
                bulletsData.setNotification_bullet(false);
            }
            NotificationsResponse notificationsResponse =
                    ConnectionUtils.parseJsonObjectRequestResponse(response.toString(),
                            NotificationsResponse.class, null);
            NotificationsData notificationsData = notificationsResponse.getData();
            // The empty-state view is updated before the activity check below, so it changes even
            // when the adapter is not replaced.
            if(notificationsData.getNotifications().size() > 0) {
                mNoNotificationsView.setVisibility(View.GONE);
            } else {
                mNoNotificationsView.setVisibility(View.VISIBLE);
            }
            // A new adapter is built on every refresh and replaces the previous one, but only
            // while the host activity is alive.
            if (getActivity() != null && !getActivity().isFinishing()){
                mNotificationsAdapter = new NotificationListAdapter(this, notificationsData.getNotifications());
                mNotificationsRecyclerView.setAdapter(mNotificationsAdapter);
            }
        } else if(requestIdentifier.equalsIgnoreCase("com.landeto.bkie.MAKE_OFFER_REQUEST_IDENTIFIER")){
            OfferResponse offerResponse = ConnectionUtils.parseJsonObjectRequestResponse(response.toString(),
                    OfferResponse.class, null);
            Log.i("OfferResponse: ", response.toString());
            // The reply is parsed and logged before this check, but no tracking or navigation
            // happens once the fragment is detached.
            if (getActivity() == null) { return; }

            // The tracked offer is sent with price "0" and type "notification", matching the zero
            // bid built in getOfferRequestModel.
            TrackManager.event(R.string.event_hacer_oferta, getActivity(), "category", "",
                    "price", "0", "id_product", "", "type", "notification", "ad_type", "");

            // Opens the chat using the id returned by the offer service together with the ids
            // saved when the notification was tapped.
            ChatActivity.start(getActivity(), offerResponse.getData().getId(),
                    notificationProductId, notificationUserId);
        }
    }

    @Override public void onFail(String requestIdentifier, VolleyError error) {

    }

    public void performNewOffer(String productId, String userId) {
        // getString needs an attached fragment, so the call is skipped when the fragment has been
        // detached.
        if(getActivity() == null || !isAdded()) { return; }
        ConnectionUtils.performRequest(
                getString(R.string.service_offer, productId),
                getOfferRequestModel(userId),
                "com.landeto.bkie.MAKE_OFFER_REQUEST_IDENTIFIER",
                this,
                Request.Method.POST,
                null);
    }

    /**
     * Builds a "no_offer" request with a bid of 0.0 in the app's configured currency, marked as
     * coming from a notification, so the service opens a conversation without a price.
     */
    private OfferRequest getOfferRequestModel(String user_id) {
        OfferRequest productDetailOfferRequest = new OfferRequest();
        productDetailOfferRequest.setCurrency(getString(R.string.currency));
        productDetailOfferRequest.setBid(0.0);
        productDetailOfferRequest.setOffer_type("no_offer");
        productDetailOfferRequest.setSource("notification");
        productDetailOfferRequest.setOther_id(user_id);
        return productDetailOfferRequest;
    }

    @Override
    public void onNotificationClicked(Notification notification) {
        if(notification == null) { return; }
        // "cart" is checked first because it is the only type that needs no type id.
        if(notification.getType().equalsIgnoreCase("cart")) {
            CartActivity.start(getActivity(), "");
        } else if(notification.getType_id() != null){
            if(notification.getType().equalsIgnoreCase("product")) {
                ProductDetailActivity.start(getActivity(), notification.getType_id(), "notification");
            } else if(notification.getType().equalsIgnoreCase("collection")) {
                CollectionDetailActivity.start(getActivity(), notification.getType_id(), "", "notification");
            } else if(notification.getType().equalsIgnoreCase("purchase")) {
                ProfileActivity.startWithPurchaseSummary(getActivity(), notification.getType_id());
            } else if(notification.getType().equalsIgnoreCase("shop_product")) {
                ShopDetailActivity.start(getActivity(), notification.getType_id());
            } else if(notification.getType().equalsIgnoreCase("web_view")) {
                WebviewActivity.start(getActivity(), notification.getType_id());
            } else if(notification.getType().equalsIgnoreCase("chat")) {
                // A chat also needs the other user's id, and both ids are saved before the request
                // so onSuccess can pass them to ChatActivity.
                if(notification.getType_id() != null && notification.getUser_id() != null) {
                    notificationProductId = notification.getType_id();
                    notificationUserId = notification.getUser_id();
                    performNewOffer(notification.getType_id(), notification.getUser_id());
                }
            }
        }
    }

    @Override
    public boolean doBack() {
        // Always reports false, so this fragment never takes over the back press.
        return false;
    }

}
