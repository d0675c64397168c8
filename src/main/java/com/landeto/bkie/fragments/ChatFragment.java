/*
 * Runs a one-to-one chat about a product. It asks the injected presenter for the local user, and
 * setChatView starts a chain: the chat's product data, then the first page of message history,
 * then two WebSockets. The inbox socket delivers incoming messages, and the outbox socket carries
 * sent messages and returns frames for them. Each socket sends the shared authMessage first.
 * Messages live in mMessages, a list shared with ChatMessageAdapter whose add, replace and status
 * helpers notify the adapter and scroll to the end. Product data sits in the AppController session
 * object, which setUpUI reads and onDetach and onDestroy clear.
 */
package com.landeto.bkie.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.landeto.bkie.R;
import com.landeto.bkie.activities.CartActivity;
import com.landeto.bkie.activities.ChatActivity;
import com.landeto.bkie.activities.CustomDialogActivity;
import com.landeto.bkie.activities.ProfileActivity;
import com.landeto.bkie.adapters.ChatMessageAdapter;
import com.landeto.bkie.adapters.ChatSuggestedMessagesAdapter;
import com.landeto.bkie.adapters.ProductImagePriceAdapter;
import com.landeto.bkie.chat.AuthMessage;
import com.landeto.bkie.chat.Message;
import com.landeto.bkie.chat.TextMessage;
import com.landeto.bkie.connection.AppController;
import com.landeto.bkie.connection.BkieImageLoader;
import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.models.BaseModelRequest;
import com.landeto.bkie.models.Cart;
import com.landeto.bkie.models.ChatProductData;
import com.landeto.bkie.models.ChatProductResponse;
import com.landeto.bkie.models.MessagesResponse;
import com.landeto.bkie.models.Product;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.utils.ImageHelper;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.base.fragment.BaseFragment;
import com.landeto.bkie.view.chat.ChatFragmentContract;
import com.landeto.bkie.view.chat.ChatFragmentModule;
import com.landeto.bkie.view.chat.DaggerChatFragmentComponent;
import com.landeto.bkie.view.checkout.CheckoutActivity;
import com.landeto.bkie.view.product.ProductDetailActivity;
import com.zalneto.domain.models.IdValue;
import com.zalneto.domain.models.User;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the chat presenter's view and as the listener for request results, chat row events,
 * suggested-message bubbles and related-product items; each callback below routes back into the
 * shared message list or the header.
 */
public class ChatFragment extends BaseFragment implements
        ChatFragmentContract.View,
        ConnectionUtils.ConnectionCallbacks,
        ChatMessageAdapter.OnRowInteractionListener,
        ChatSuggestedMessagesAdapter.OnAdapterChatSuggestedMessageListener,
        ProductImagePriceAdapter.OnItemInteractionListener {

    /**
     * Single Gson instance, created in onCreate, used to serialize outgoing frames (authMessage,
     * TextMessage) and to parse incoming socket frames.
     */
    private Gson gson;
    private RecyclerView mMessagesView;
    private EditText mInputMessageView;
    /**
     * The same list instance is handed to ChatMessageAdapter in onAttach, so any change here needs
     * an adapter notify call before it shows on screen.
     */
    private List<Message> mMessages = new ArrayList<>();
    private ChatMessageAdapter mAdapter;
    /**
     * A null future means no connection was requested; closeWebSockets nulls both so the next
     * connectWebSockets starts new connections instead of reusing closed ones.
     */
    private Future<WebSocket> inbox;
    private Future<WebSocket> outbox;
    private String inboxUrl;
    private String outboxUrl;
    /**
     * Day keys from TextMessage.getDateOnly that already have a separator row, so each day gets
     * one separator across history loads and live frames; resetAllMessages clears it together with
     * the list.
     */
    private HashSet<String> dateHashSet;
    private ChatActivity chatActivity;
    /**
     * Product data of this chat, copied from the session response inside getAction; the price
     * edit, buy and tracking code read it later.
     */
    private ChatProductData chatProduct;

    private final String TAG = "ChatFragment";

    /**
     * Identifiers read from the launching intent in onCreate; they default to empty strings when
     * the intent has extras and stay null when it has none.
     */
    private String product;
    private String productIdToShare = "";
    private String receiver;
    private String offerId;
    private String userId;
    /**
     * Set when the product detail request fails; the product picture then shows a toast instead of
     * opening the detail screen.
     */
    private boolean disabledProduct = false;

    /**
     * Subprotocol passed to each websocket connect call.
     */
    private final String PROTOCOL = "ws";
    private GoogleApiClient mGoogleApi;
    private ImageView chatImageInput;
    private View view;
    private Button headerActionButton;
    /**
     * Cached header state, so setHeaderVisibility only touches the view when the requested state
     * differs; this matters because the layout listener fires on each layout pass.
     */
    private boolean visibleHeader = true;

    /**
     * Request codes for startActivityForResult: the add-to-cart confirmation dialog and the
     * edit-price dialog. The photo dialog uses the literal 6, handled in onActivityResult.
     */
    public static final int DIALOG_RESULT_ADD_TO_CART_MESSAGE = 251;
    public static final int EDIT_PRICE_DIALOG = 259;

    /**
     * Filled by initializeInjection in onCreateView, which runs before presenter.getLocalUser is
     * called.
     */
    @Inject
    ChatFragmentContract.UserActionListener presenter;

    /**
     * True once connectWebSockets has requested both connections, not when they are open; the
     * broadcast receiver uses it so it does not start a second pair.
     */
    private boolean socketsConnected;
    /**
     * Send button, hidden while there is no text and no attached image.
     */
    private View sendButton;

    /**
     * Sends one TextMessage over the outbox off the UI thread, because Future.get blocks until the
     * socket connect finishes. It then reports SENT or NOT_SENT back on the UI thread.
     */
    private class PublishToOutbox extends AsyncTask<Void, Void, Message.MessageStatus> {

        private TextMessage textMessage;

        public PublishToOutbox(TextMessage textMessage){
            this.textMessage = textMessage;
        }

        @Override
        protected Message.MessageStatus doInBackground(Void... params) {
            try {
                // Takes a local copy because closeWebSockets on the UI thread may set the field to
                // null between the check and the send.
                Future<WebSocket> outbox = ChatFragment.this.outbox;
                // get() blocks this worker until the connection completes; a failed connect
                // surfaces as ExecutionException and ends as NOT_SENT.
                if (outbox!= null && outbox.get().isOpen()) {
                    Log.i("PublishToOutbox", gson.toJson(textMessage));
                    outbox.get().send(gson.toJson(textMessage));
                    return Message.MessageStatus.SENT;
                }
            } catch (InterruptedException | ExecutionException e) {
                TrackManager.error(e);
            }
            // Reached when the outbox was never requested, is closed, or its connect threw; the
            // row is then marked NOT_SENT.
            return Message.MessageStatus.NOT_SENT;
        }

        @Override
        protected void onPostExecute(Message.MessageStatus messageStatus) {
            // The toast only shows while the host activity is alive, since this runs after the
            // background send and the user may have left.
            if (messageStatus == Message.MessageStatus.NOT_SENT && getActivity() != null && !getActivity().isFinishing()) {
                Utils.showToast(getActivity(),chatActivity.getString(R.string.chat_fragment_problema_conexion));
            }
            // Stores the status on the same TextMessage whose row was added with SENDING, then
            // asks updateMessage to refresh that row.
            textMessage.setStatus(messageStatus.toString());
            updateMessage(textMessage);
        }
    }

    public ChatFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Builds the header from session product data. On a fresh open that data is not loaded
        // yet, so setUpUI returns early and runs again from onSuccess.
        setUpUI(view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The adapter is created here, before onViewCreated attaches it to the RecyclerView.
        // userId may still be null, and setChatView passes it again once the user is loaded.
        mAdapter = new ChatMessageAdapter(this, mMessages);
        mAdapter.setCurrentUserId(userId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu adds the attach item.
        setHasOptionsMenu(true);
        gson = new GsonBuilder().create();
        // The cast requires a ChatActivity host; chatActivity is used later for runOnUiThread in
        // the socket callbacks and for strings in PublishToOutbox.
        chatActivity = (ChatActivity)getActivity();
        dateHashSet = new HashSet();

        // App indexing client, connected in onStart and disconnected in onStop; the view action is
        // started in setUpUI and ended in onStop.
        mGoogleApi = new GoogleApiClient.Builder(chatActivity).addApi(AppIndex.API).build();

        // WebSocket URLs for the receiving and submitting channels, derived from channel names in
        // resources.
        inboxUrl = ConnectionUtils.getWSUrlFromChannelName(getString(R.string.service_chat_receive));
        outboxUrl = ConnectionUtils.getWSUrlFromChannelName(getString(R.string.service_chat_submit));

        // Extras name the other user, the offer, the product and, optionally, a product to share;
        // a non-empty share id makes showMessages send a share message after history loads.
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            receiver = extras.getString("com.landeto.bkie.EXTRAS_USER_ID", "");
            offerId = extras.getString("com.landeto.bkie.EXTRAS_OFFER_ID", "");
            product = extras.getString("com.landeto.bkie.EXTRAS_PRODUCT_ID", "");
            productIdToShare = extras.getString("com.landeto.bkie.EXTRAS_PRODUCT_ID_TO_SHARE", "");
        }

        Log.d("Chat Inbox Url", inboxUrl);
        Log.d("Chat Outbox Url", outboxUrl);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens the sockets on return to the screen; this does nothing until userId is known.
        connectWebSockets();
        // Connectivity, Wi-Fi state and airplane mode broadcasts all reach the receiver, which
        // checks the current network to decide whether to close or reopen the sockets.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.intent.action.AIRPLANE_MODE");
        getActivity().registerReceiver(broadcastReceiver, filter);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Sockets are closed whenever the fragment leaves the foreground, paired with the connect
        // in onResume.
        closeWebSockets();

        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // only that case, recognized by its message text, is swallowed, and any other is rethrown.
        try {
            getActivity().unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            if (e.getMessage().contains("Receiver not registered")) {
                // Ignore this exception. This is exactly what is desired
                Log.i(TAG, "Tried to unregister the receiver when it's not registered");
            } else {
                // unexpected, re-throw
                throw e;
            }
        }
    }

    /**
     * The filter is a field so onResume can fill it before registering the receiver below, which
     * onPause unregisters.
     */
    IntentFilter filter =  new IntentFilter();
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // When offline, both sockets are dropped, so PublishToOutbox finds no outbox and marks
            // sends NOT_SENT.
            if(!isConnectedToInternet(context)) {
                closeWebSockets();
                return;
            }

            // Once online again it reconnects only if the sockets are not already requested, so
            // repeated network broadcasts do not open extra connections.
            if (!socketsConnected) {
                connectWebSockets();
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        mGoogleApi.connect();
    }

    @Override
    public void onStop() {
        try {
            // getAction returns null until user, receiver, product and session data are all
            // present; there is then no action to end.
            if (getAction() != null) {
                AppIndex.AppIndexApi.end(mGoogleApi, getAction());
            }
            mGoogleApi.disconnect();
        } catch (Exception e) {
            TrackManager.error(e);
        }

        super.onStop();
    }


    /**
     * Builds the app indexing action for this chat, or returns null when the session product,
     * receiver, product or user is missing or the fragment is detached. As a side effect it stores
     * the session product data in chatProduct, which setUpUI and the header actions rely on.
     */
    public Action getAction() {
        if (AppController.SessionObject.getInstance().getChatProductResponse() == null ||
                receiver == null || product == null || userId == null || !isAdded()) {
            return null;
        }

        chatProduct = AppController.SessionObject.getInstance().getChatProductResponse().getData();
        String title = "";
        if (chatProduct != null && chatProduct.getTitle() !=null) {
            title = chatProduct.getTitle();
        }

        // Example: receiver 12, product 34 and user 56 give the path /chat/12/34/56 on the
        // host_www host.
        String url = "https://" + getString(R.string.host_www) + "/chat/" + receiver + "/" + product + "/" + userId;

        Thing obj = new Thing.Builder()
                .setName(title)
                .setDescription(getString(R.string.generic_chat_description))
                .setUrl(Uri.parse(url))
                .build();

        // Describes the chat to app indexing as a schema.org WantAction with a completed status.
        return new Action.Builder("http://schema.org/WantAction")
                .setObject(obj)
                .setActionStatus("http://schema.org/CompletedActionStatus")
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_chat, container, false);
        // initView and injection run before getLocalUser so the presenter exists when it reports
        // back.
        initView(view);
        initializeInjection();
        presenter.getLocalUser();

        // Detects the soft keyboard by comparing the root view height with the visible window
        // frame on every layout pass.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                view.getWindowVisibleDisplayFrame(r);

                // A large difference means the soft keyboard is showing
                int heightDiff = view.getRootView().getHeight() - (r.bottom + r.top);

                // Example: root height 1920 with visible frame top 63 and bottom 1100 gives 1920 -
                // 1163 = 757, above 100, so the header hides and the list scrolls to the last
                // message. With bottom 1920 the difference is -63 and the header shows again.
                if (heightDiff > 100) {
                    setHeaderVisibility(false);
                    // mAdapter is checked because scrollToBottom reads its item count.
                    if (mAdapter != null) scrollToBottom();
                } else {
                    setHeaderVisibility(true);
                }
            }
        });

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.info_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The attach item opens the photo picker; the home item acts as a back press.
            case R.id.action_attach:
                showPhotoDialog();
                return true;
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Opens the photo picker dialog; its result returns to onActivityResult under request code 6
     * and goes to setAttachedPic.
     */
    public void showPhotoDialog() {
        Intent intent = new Intent(getActivity(), CustomDialogActivity.class);
        intent.putExtra("com.landeto.bkie.DIALOG", "com.landeto.bkie.DIALOG_PRODUCT_PIC");
        startActivityForResult(intent, 6);
    }

    //region UI
    private void setUpUI(View v) {
        // Nothing to show until onSuccess has stored the chat product response in the session.
        if (AppController.SessionObject.getInstance().getChatProductResponse() == null) return;
        // getAction also fills chatProduct, so indexing starts on the first setUpUI call that has
        // all identifiers; later calls find chatProduct set and skip it.
        if (chatProduct == null && getAction() != null) {
            AppIndex.AppIndexApi.start(mGoogleApi, getAction());
        }

        ChatProductData chatProductResponse = AppController.SessionObject.getInstance().getChatProductResponse().getData();

        ActionBar actionBar = getActivity() != null ? ((AppCompatActivity) getActivity()).getSupportActionBar() : null;
        if (actionBar != null) {
            // The second setTitle replaces this plain title with the styled one.
            actionBar.setTitle(chatProductResponse.getFirst_name() + " " + chatProductResponse.getLast_name());
            actionBar.setTitle(Utils.getActionBarTitleWithStyle(getActivity(),chatProductResponse.getFirst_name() + " " + chatProductResponse.getLast_name()));
        }

        final CircleImageView userImageView = (CircleImageView) v.findViewById(R.id.chat_user_pic);
        String imageUrl;
        // Prefers the _80 user photo URL and falls back to the plain photo URL; with neither, the
        // picture is left as laid out.
        if (chatProductResponse.getUser_photo_url_80() != null) {
            imageUrl = chatProductResponse.getUser_photo_url_80();
        } else {
            imageUrl = chatProductResponse.getUser_photo_url();
        }

        if (imageUrl != null) {
            ImageLoader.getInstance().loadImage(imageUrl, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    userImageView.setImageBitmap(loadedImage);
                }
            });
        }

        final CircleImageView productImageView = (CircleImageView) v.findViewById(R.id.chat_product_pic);

        if(chatProductResponse.getProduct_thumbnail() != null) {
            // The product thumbnail loads through the Volley image loader; errors are ignored,
            // leaving the picture as laid out.
            BkieImageLoader.getImageLoader().get(chatProductResponse.getProduct_thumbnail(), new com.android.volley.toolbox.ImageLoader.ImageListener() {
                @Override
                public void onResponse(com.android.volley.toolbox.ImageLoader.ImageContainer response, boolean isImmediate) {
                    productImageView.setImageBitmap(response.getBitmap());
                }

                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
        }

        TextView tv = (TextView) v.findViewById(R.id.chat_product_name);
        TextView price = (TextView) v.findViewById(R.id.chat_product_price);
        tv.setText(chatProductResponse.getTitle());
        price.setText(Utils.getFormatPrice(getContext(), chatProductResponse.getPrice(), 0));

        // The sold tag is shown or hidden on every call, so a rebuilt header reflects the current
        // sold state.
        if (chatProductResponse.getIsSold()) {
            v.findViewById(R.id.chat_sold_tag).setVisibility(View.VISIBLE);
        } else {
            v.findViewById(R.id.chat_sold_tag).setVisibility(View.GONE);
        }

        // Shipping details and the action button only appear for products with ad type pro that
        // are not sold; any other product stops here.
        if (chatProductResponse.getAd_type() == null || !chatProductResponse.getAd_type().equals("pro") || chatProductResponse.getIsSold()) return;

        v.findViewById(R.id.chat_shipping_details_container).setVisibility(View.VISIBLE);
        headerActionButton = (Button) v.findViewById(R.id.chat_header_action_button);
        headerActionButton.setVisibility(View.VISIBLE);
        // Stops before styling the button if the host activity is gone, since the branches below
        // read resources through the fragment.
        if (getActivity() == null || getActivity().isFinishing()) return;

        // Owners get an edit-price button that opens the price dialog; other users get buy, or
        // go-to-cart when the product is already in their cart.
        if (chatProductResponse.getIsOwner()) {
            headerActionButton.setBackgroundResource(R.drawable.background_gray24_solid_rounded);
            headerActionButton.setTextColor(Color.WHITE);
            ((TextView) v.findViewById(R.id.chat_shipping_details)).setText(getString(R.string.details_delivery_seller));
            headerActionButton.setText(R.string.edit_price);
            headerActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onChangePriceClicked();
                }
            });
        } else {
            ((TextView) v.findViewById(R.id.chat_shipping_details)).setText(getString(R.string.details_delivery_buyer));
            headerActionButton.setText(chatProductResponse.is_in_cart() ? R.string.go_to_cart : R.string.buy);
            headerActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBuyClicked();
                }
            });
        }
    }

    /**
     * Fills the horizontal strip above the input with suggested-message bubbles or related
     * products, chosen by the literal comparison below; a null list leaves the strip untouched.
     */
    public void setUpBubbles(List suggestedMessages) {
        if(suggestedMessages == null) return;

        RecyclerView bubbleRecyclerView = (RecyclerView) view.findViewById(R.id.chat_suggested_messages_bubble_wrapper);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        bubbleRecyclerView.setLayoutManager(layoutManager);

        if("verticalMooms".equals("verticalBkie")){
            if(getActivity()!=null){
                ChatSuggestedMessagesAdapter adapter = new ChatSuggestedMessagesAdapter(getActivity().getApplicationContext(), this, suggestedMessages);
                bubbleRecyclerView.setAdapter(adapter);
            }
        }else{
            // Related products: item taps come back through onItemClicked(Product) and the close
            // footer through onFooterClicked.
            ProductImagePriceAdapter adapter = new ProductImagePriceAdapter(suggestedMessages, this);
            bubbleRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Tracks the intention and opens the edit-price dialog with the current product; a confirmed
     * result returns under EDIT_PRICE_DIALOG with the new price string.
     */
    private void onChangePriceClicked() {
        TrackManager.event(R.string.event_edit_price_intention, getContext());

        Intent intent = new Intent(getActivity(), CustomDialogActivity.class);
        intent.putExtra("com.landeto.bkie.DIALOG", "com.landeto.bkie.DIALOG_EDIT_PRICE");
        intent.putExtra("product", chatProduct);
        startActivityForResult(intent, EDIT_PRICE_DIALOG);
    }

    private void onBuyClicked(){



        // The literal comparison picks between a direct checkout with a price breakdown and the
        // cart flow in the else branch.
        if("verticalMooms".equals("verticalBkie")){
            String productPrice = Utils.getFormatPrice(getContext(), chatProduct.getPrice(), 2);

            // Service amount and formatted service fall back to "0" when the checkout has no buyer
            // service, and the total falls back to "0" when there is no buyer total.
            String buyerServiceAmount = chatProduct.getCheckout() != null && chatProduct.getCheckout().getBuyerService() != null ? chatProduct.getCheckout().getBuyerService().getAmount() : "0";;
            String buyerService = chatProduct.getCheckout() != null && chatProduct.getCheckout().getBuyerService() != null ? Utils.getFormatPrice(getContext(), chatProduct.getCheckout().getBuyerService(), 2) : "0";
            String totalAmount = chatProduct.getCheckout() != null && chatProduct.getCheckout().getBuyerTotal() != null ? chatProduct.getCheckout().getBuyerTotal().getAmount() : "0";

            ArrayList<IdValue> totalServices = new ArrayList<IdValue>();
            IdValue idValue = new IdValue();
            idValue.setId(chatProduct.getCheckout().getBuyerServiceTitle());
            idValue.setValue(buyerService);
            totalServices.add(idValue);

            // Checkout receives single-element arrays because the chat concerns one product.
            CheckoutActivity.start(getActivity(), chatProduct.getId(), totalAmount, new String[]{chatProduct.getId()}, new String[]{chatProduct.getProduct_thumbnail()},
                    new String[]{chatProduct.getTitle()}, new String[]{productPrice}, totalServices,
                    buyerServiceAmount, true, chatProduct.getCheckout().getPayments());

            TrackManager.event(R.string.event_product_detail_pro_buy_clicked, getContext(),
                    "id_product", chatProduct.getId(),
                    "title", chatProduct.getTitle(),
                    "price", String.valueOf(chatProduct.getPrice().getAmount()),
                    "currency", chatProduct.getPrice().getCurrency(),
                    "origin", "chat",
                    "store", "marketplace"
            );
        }else{
            // With no product data, or a product already in the cart, the user goes to the cart;
            // otherwise a POST adds it, and the result arrives in onSuccess under ADD_TO_CART.
            if (chatProduct == null || chatProduct.is_in_cart()) {
                CartActivity.start(getActivity(), "chat");
            } else {
                ConnectionUtils.performRequest(getString(R.string.service_add_to_cart), getAddToCartModel(), "ADD_TO_CART", this, Request.Method.POST, null);
            }
        }

    }

    /**
     * Request body for adding to cart, a JSON object with the product id, e.g.
     * {"product_id":"34"}.
     */
    private JSONObject getAddToCartModel() {
        JSONObject data = new JSONObject();
        try {
            data.put("product_id", chatProduct.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Requests the chat's product data for offerId, or returns without a request when the fragment
     * is not attached to a live activity, because getString and the callback need it. The result
     * arrives in onSuccess or onFail under the chat product identifier.
     */
    public void getChatProduct() {
        if (getActivity() == null || getActivity().isFinishing() || getContext() == null || !isAdded()) return;

        ConnectionUtils.performRequest(getString(R.string.service_chat_info, offerId), new BaseModelRequest(), "com.landeto.bkie.CHAT_PRODUCT_REQUEST_IDENTIFIER", this, Request.Method.GET, null);
    }
    //endregion

    //region Socket Connection
    private void connectWebSockets() {
        // The first frame of each socket is the auth message, which setChatView fills: until the
        // user is known the sockets wait, and the history load (or the next resume) opens them.
        if (userId == null) return;
        // Each socket is only requested while its future is null, so calling this again while
        // connected adds no connection.
        if (inbox == null) {
            // The connect callback runs when the handshake finishes; it sends the auth frame and
            // installs the frame handler.
            inbox = AsyncHttpClient.getDefaultInstance().websocket(inboxUrl, PROTOCOL, inboxConnectCallback);
        }
        if (outbox == null) {
            outbox = AsyncHttpClient.getDefaultInstance().websocket(outboxUrl, PROTOCOL, outboxConnectCallback);
        }

        // Set right after requesting the connections, before they complete.
        socketsConnected = true;
    }

    /**
     * The fields are cleared at once while the close itself happens later in closeWebSocket, so a
     * following connectWebSockets opens new sockets.
     */
    private void closeWebSockets() {
        closeWebSocket(inbox);
        inbox = null;
        closeWebSocket(outbox);
        outbox = null;
        socketsConnected = false;
    }

    /**
     * Closes a socket without blocking the caller: a background task waits for the connection
     * future, then onPostExecute closes the socket. A null future or a failed connect leaves
     * nothing to close.
     */
    public void closeWebSocket(Future<WebSocket> future) {
        new AsyncTask<Future<WebSocket>, Void, WebSocket>() {

            @Override
            protected WebSocket doInBackground(Future<WebSocket>... params) {
                Future<WebSocket> future = params.length > 0 ? params[0] : null;
                if (future == null) {
                    return null;
                }
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(WebSocket webSocket) {

                if (webSocket != null) {
                    webSocket.close();
                }
            }

        }.execute(future);
    }
    //endregion

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the shared session product so the next chat screen does not render this chat's
        // data; setUpUI returns early while it is null.
        AppController.SessionObject.getInstance().setChatProductResponse(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the sockets again on destroy and clears the session product as onDetach does.
        closeWebSockets();
        AppController.SessionObject.getInstance().setChatProductResponse(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Kept for the later lookups in setUpUI, setUpBubbles, setHeaderVisibility and
        // onPriceChanged, which run outside this method.
        this.view = view;

        mMessagesView = (RecyclerView) view.findViewById(R.id.chat_messages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mMessagesView.setLayoutManager(layoutManager);
        // mAdapter already exists from onAttach and shares mMessages.
        mMessagesView.setAdapter(mAdapter);

        mInputMessageView = (EditText) view.findViewById(R.id.chat_input);
        mInputMessageView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // The keyboard's send action or a plain enter key (IME_NULL) sends, as the send
                // button does.
                if (id == R.id.send || id == EditorInfo.IME_NULL) {
                    attemptSend();
                    return true;
                }
                return false;
            }
        });

        mInputMessageView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each text change re-evaluates whether the send button shows.
                setInputBehaviour();
            }
        });
        mInputMessageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToBottom();
            }
        });

        chatImageInput = (ImageView) view.findViewById(R.id.chat_input_image);
        // Tapping the attached image preview removes the attachment; attemptSend also fires this
        // click to clear the input after sending.
        chatImageInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chatImageInput.setImageBitmap(null);
                chatImageInput.setVisibility(View.GONE);
                chatImageInput.setTag(null);
                setInputBehaviour();
            }
        });

        sendButton = view.findViewById(R.id.chat_send_button);
        sendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                attemptSend();
            }
        });

        view.findViewById(R.id.chat_user_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the other user's profile, flagged as the own profile when userId matches
                // receiver ignoring case; userId must be set by then.
                boolean isMyProfile = userId.equalsIgnoreCase(receiver) ? true : false;
                ProfileActivity.start(getActivity(), receiver, isMyProfile);
            }
        });
        view.findViewById(R.id.chat_product_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed product detail request or a missing product id shows a disabled-product
                // toast instead of opening the detail screen.
                if (getActivity() == null || disabledProduct || product == null) {
                    Utils.showToast(getActivity().getApplicationContext(), getString(R.string.chat_disabled_product));
                    return;
                }

                ProductDetailActivity.start(getActivity(), product, "chat");
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes dialog results: the add-to-cart confirmation opens the cart on OK, code 6 is the
        // photo picker, and the edit-price dialog passes back the new price string.
        switch (requestCode) {
            case DIALOG_RESULT_ADD_TO_CART_MESSAGE:
                if (resultCode == Activity.RESULT_OK) {
                    CartActivity.start(getActivity(), "chat");
                }
                break;
            case 6:
                // The photo result is passed on whatever the resultCode; setAttachedPic returns
                // when data or its extras are null.
                setAttachedPic(data);
                break;
            case EDIT_PRICE_DIALOG:
                if (Activity.RESULT_OK == resultCode) {
                    String price = data.getStringExtra("edit_price_fragment_price");
                    onPriceChanged(price);
                }
                break;
        }
    }

    /**
     * Applies a new price to the header and the chat. The currency is stripped before storing the
     * amount, e.g. "25€" with currency "€" stores "25", then an EDIT_PRICE row is added with "25€"
     * again. The edit dialog result and EDIT_PRICE frames on either socket both call it.
     */
    private void onPriceChanged(String price) {
        String priceWithOutCurrency = price.replace(chatProduct.getPrice().getCurrency(), "");
        chatProduct.getPrice().setAmount(priceWithOutCurrency);
        TextView productPriceTextView = ((TextView) view.findViewById(R.id.chat_product_price));
        productPriceTextView.setText(Utils.getFormatPrice(getContext(), chatProduct.getPrice().getAmount(), 0));

        Message newMessage = new Message.Builder()
                .price(chatProduct.getPrice().getAmount() + chatProduct.getPrice().getCurrency())
                .productTitle(chatProduct.getTitle())
                .type(Message.MessageType.EDIT_PRICE)
                .build(getContext());
        addMessage(newMessage);
    }

    /**
     * Reads the picked image path from the dialog result: request type 1 uses the new temporary
     * URI extra, and type 2 the image path extra.
     */
    private void setAttachedPic(Intent data) {
        String imagePath = "";
        if (data == null || data.getExtras() == null) return;
        int requestType = data.getIntExtra("com.landeto.bkie.PICTURE_REQUEST_TYPE", -1);
        if (requestType == 1) {
            imagePath = data.getStringExtra("com.landeto.bkie.PICTURE_NEW_TMP_URI");
        } else if (requestType == 2) {
            imagePath = data.getStringExtra("com.landeto.bkie.PICTURE_IMAGE_PATH");
        }
        // A non-null path shows a rounded preview, stores the path in the view's tag for
        // attemptSend and updates the send button; a null path shows an invalid-type-or-storage
        // toast.
        if (imagePath != null && chatImageInput != null) {
            chatImageInput.setVisibility(View.VISIBLE);
            Bitmap bitmap = Utils.getBitmapFromPath(imagePath);
            if(bitmap != null) {
                bitmap = ImageHelper.getRoundedCornerBitmap(bitmap, 10);
                chatImageInput.setImageBitmap(bitmap);
            }
            chatImageInput.setTag(imagePath);
            setInputBehaviour();
        } else {
            if(getActivity() != null) Toast.makeText(getActivity(), R.string.select_photo_invalid_type_or_storage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Clears the list and the date keys together so reloaded history gets its separators again,
     * then reloads page one without the loader.
     */
    private void resetAllMessages() {
        dateHashSet.clear();
        mMessages.clear();

        if (mAdapter != null) mAdapter.notifyDataSetChanged();

        getMessages("com.landeto.bkie.CHAT_MESSAGES_REQUEST_IDENTIFIER");
    }

    /**
     * Appends one row and scrolls to it. A message already in the list, by Message equality, is
     * ignored, so history reloads and repeated socket frames do not duplicate rows.
     */
    private void addMessage(Message message) {
        if(mMessages.contains(message)){
            return;
        }

        mMessages.add(message);
        mAdapter.notifyItemInserted(mMessages.size() - 1);
        scrollToBottom();
    }

    /**
     * Replaces an equal message in place, keeping its position, or appends it when none is found;
     * a replacement refreshes the whole adapter.
     */
    private void addServerMessage(TextMessage textMessage) {
        Message receivedMessage = Message.buildFromTextMessage(getActivity(), textMessage, false);

        int indexInMessageList = mMessages.indexOf(receivedMessage);
        if (indexInMessageList >= 0) { // Found
            mMessages.remove(indexInMessageList);
            mMessages.add(indexInMessageList, receivedMessage);
            mAdapter.notifyDataSetChanged();
        } else {
            addMessage(receivedMessage);
        }
    }

    /**
     * Adds a day separator row, reformatting the server's year-month-day date as day.month.year
     * with dots.
     */
    private void addDateMessage(String date) {
        String dateString = "";
        Date d = null;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            d = df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        df = new SimpleDateFormat("dd.MM.yyyy");
        dateString = df.format(d);

        // Separators are ACTION rows added directly, bypassing addMessage's duplicate check;
        // callers keep them unique per day through dateHashSet.
        mMessages.add(new Message.Builder()
                .message(dateString)
                .type(Message.MessageType.ACTION)
                .build(getActivity()));
        mAdapter.notifyItemInserted(mMessages.size() - 1);
        scrollToBottom();
    }

    /**
     * Shows or hides the send button; the early return skips the call when it is already visible.
     */
    private void setInputVisibility(boolean visible) {
        if (sendButton.getVisibility() == View.VISIBLE && visible) {
            return;
        }

        if (visible) {
            sendButton.setVisibility(View.VISIBLE);
        } else {
            sendButton.setVisibility(View.GONE);
        }
    }

    /**
     * Sends plain text without touching the input or the attachment, used by the share message.
     * The first-message event fires when the chat is empty or holds only the security notice, and
     * is checked before the empty-text return.
     */
    private void attemptSend(String text) {
        if (mMessages != null && chatProduct != null && userId != null && receiver!=null && (mMessages.size() == 0 || (mMessages.size() == 1 &&
                mMessages.get(0).getType() == Message.MessageType.MESSAGE_SECURITY))) {
            TrackManager.event(R.string.event_send_first_message_chat, getActivity(),
                    "sender", userId,
                    "is_owner", chatProduct.getIsOwner(),
                    "price", String.valueOf(chatProduct.getPrice().getAmount()),
                    "receiver", receiver,
                    "product_id", chatProduct.getId());
        }

        if(TextUtils.isEmpty(text)){
            return;
        }

        // The row is added as SENDING so it appears at once; PublishToOutbox updates its status
        // afterwards.
        TextMessage textMessage = new TextMessage();
        textMessage.setText(text);
        textMessage.setStatus(Message.MessageStatus.SENDING.toString());
        addMessage(Message.buildFromTextMessage(getActivity(), textMessage, true));

        new PublishToOutbox(textMessage).execute();
    }

    /**
     * Sends what the user typed or attached; when the trimmed text is empty and no image preview
     * shows, focus returns to the input and nothing is sent.
     */
    private void attemptSend() {
        String message = mInputMessageView.getText().toString().trim();
        if (TextUtils.isEmpty(message) && chatImageInput.getVisibility() == View.GONE) {
            mInputMessageView.requestFocus();
            return;
        }
        
        // A chat that is empty or holds only the security notice counts as a first message for
        // tracking.
        if (mMessages != null && chatProduct != null && userId != null && receiver!=null && (mMessages.size() == 0 || (mMessages.size() == 1 &&
                mMessages.get(0).getType() == Message.MessageType.MESSAGE_SECURITY))) {
            TrackManager.event(R.string.event_send_first_message_chat, getActivity(),
                    "sender", userId,
                    "is_owner", chatProduct.getIsOwner(),
                    "price", String.valueOf(chatProduct.getPrice().getAmount()),
                    "receiver", receiver,
                    "product_id", chatProduct.getId());
        }

        TextMessage textMessage = new TextMessage();
        textMessage.setText(message);
        // With an attached image the message carries the local path and the upload flag and is
        // only added to the list; onPhotoUploadReady publishes it after the upload, or
        // onPhotoUploadFailed marks it NOT_SENT.
        if (chatImageInput.getVisibility() == View.VISIBLE && chatImageInput.getTag() != null) {
            textMessage.setLocal_path((String) chatImageInput.getTag());
            textMessage.setUpload(true);
            textMessage.setStatus(Message.MessageStatus.SENDING.toString());
            addMessage(Message.buildFromTextMessage(getActivity(), textMessage, true));
        } else {
            // Text-only messages are published at once.
            textMessage.setStatus(Message.MessageStatus.SENDING.toString());
            addMessage(Message.buildFromTextMessage(getActivity(), textMessage, true));

            new PublishToOutbox(textMessage).execute();
        }

        // Clears the text and fires the preview's click listener, which removes any attachment and
        // re-evaluates the send button.
        mInputMessageView.setText("");
        chatImageInput.performClick();
    }

    private void sendShareMessage() {
        // The share text embeds the share URL resource followed by productIdToShare.
        attemptSend(getResources().getString(R.string.share_product_message, getResources().getString(R.string.url_to_share) + productIdToShare));
    }

    private void setInputBehaviour() {
        // The send button shows when there is trimmed text or a visible image preview; e.g. input
        // of only spaces with no image hides it.
        setInputVisibility(!(TextUtils.isEmpty(mInputMessageView.getText().toString().trim()) && chatImageInput.getVisibility() == View.GONE));
        scrollToBottom();
    }


    @Override
    public void initializeInjection() {
        // Builds the Dagger component with this fragment as the contract view, which fills the
        // presenter field.
        DaggerChatFragmentComponent.builder()
                .useCaseComponent(getUseCaseComponent())
                .chatFragmentModule(new ChatFragmentModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void setChatView(User user) {
        // A null user leaves the chat idle: no product request is made and no sockets open.
        if (user == null) return;
        userId = user.getId();
        if (mAdapter != null) {
            mAdapter.setCurrentUserId(userId);
        }

        // Fills the auth frame both sockets send on connect; receiver is used both as receiver and
        // as product owner, and the user's access token as the cookie id.
        authMessage.setUserId(userId);
        authMessage.setReceiver(receiver);
        authMessage.setProduct(product);
        authMessage.setProductOwner(receiver);
        authMessage.setCookieId(user.getAccess_token());
        authMessage.setOfferId(offerId);

        // Continues the startup chain: product data, then message history, then sockets.
        getChatProduct();
    }

    /**
     * Refreshes the row matching this message with its new status; the adapter finds the position,
     * and a message it does not find (index below zero) is skipped.
     */
    private void updateMessage(TextMessage textMessage) {
        Message receivedMessage = Message.buildFromTextMessage(getActivity(), textMessage, true);

        int messageIndex = mAdapter.getItemPosition(receivedMessage);
        if (messageIndex >= 0) {
            // The rebuilt message is passed as the change payload.
            mAdapter.notifyItemChanged(messageIndex, receivedMessage);
        }
    }

    private void scrollToBottom() {
        // Targets the last adapter position.
        scrollToPosition(mAdapter.getItemCount() - 1);
    }

    private void scrollToPosition(int position) {
        mMessagesView.scrollToPosition(position);
    }

    /**
     * Adds one page of history. The server list is reversed before the loop, so rows are appended
     * in the opposite of the server's order; a date row precedes the first message of each new
     * day.
     */
    private void showMessages(MessagesResponse messagesResponse) {
        List<TextMessage> textMessageList = messagesResponse.getData().getMessages();

        if (textMessageList == null || getActivity() == null){
            return;
        }

        Collections.reverse(textMessageList);

        for (TextMessage textMessage : textMessageList) {
            if (textMessage.getDate() != null && !dateHashSet.contains(textMessage.getDateOnly())) {
                addDateMessage(textMessage.getDateOnly());
                dateHashSet.add(textMessage.getDateOnly());
            }

            // Messages whose sender equals userId, ignoring case, are shown as own and DELIVERED;
            // all others as received.
            if (textMessage.getSender().equalsIgnoreCase(userId)) {
                textMessage.setStatus(Message.MessageStatus.DELIVERED.toString());
                addMessage(Message.buildFromTextMessage(getActivity(), textMessage, true));
            } else {
                addMessage(Message.buildFromTextMessage(getActivity(), textMessage, false));
            }
        }

        // A product to share from the launch extras is sent as a message once history is shown.
        if(productIdToShare != null && !productIdToShare.equalsIgnoreCase("")){
            sendShareMessage();
        }
    }

    /**
     * Requests the first page of history for the product with page 1, resPerPage 25, id1 the user
     * and id2 the receiver. The first-load identifier shows the request loader and the reload
     * identifier runs without it; onSuccess uses the identifier to decide what follows.
     */
    private void getMessages(String requestIdentifier) {
        if (getActivity() == null) return;

        HashMap<String, String> params = new HashMap<>();

        params.put("page", "1");
        params.put("resPerPage", "25");
        params.put("id1", userId);
        params.put("id2", receiver);

        String serviceUrl = Utils.buildGetUrl(getString(R.string.service_chat_messages, product), params);

        if(requestIdentifier.equalsIgnoreCase("com.landeto.bkie.CHAT_MESSAGES_REQUEST_IDENTIFIER_FIRST_TIME")){
            ConnectionUtils.performRequest(serviceUrl, new BaseModelRequest(), requestIdentifier, this, Request.Method.GET, null);
        }else{
            ConnectionUtils.performRequestWithoutLoader(serviceUrl, new BaseModelRequest(), requestIdentifier, (android.support.v4.app.Fragment) this, Request.Method.GET, null);
        }
    }

    /**
     * Dispatches request results by identifier, matched ignoring case.
     */
    @Override
    public void onSuccess(String requestId, JSONObject response, Object extraData) {

        // On product load it stores the data in the session with the product id from the intent,
        // refreshes the menu, requests the first history page and builds the header.
        if (requestId.equalsIgnoreCase("com.landeto.bkie.CHAT_PRODUCT_REQUEST_IDENTIFIER")) {
            ChatProductResponse chatProductResponse = (ChatProductResponse) ConnectionUtils.parseJsonObjectRequestResponse(response.toString(), ChatProductResponse.class, null);
            chatProductResponse.getData().setId(product);

            AppController.SessionObject.getInstance().setChatProductResponse(chatProductResponse);

            if (getActivity() != null) getActivity().supportInvalidateOptionsMenu();

            getMessages("com.landeto.bkie.CHAT_MESSAGES_REQUEST_IDENTIFIER_FIRST_TIME");

            setUpUI(view);
            setInputBehaviour();
        }else if(requestId.equalsIgnoreCase("com.landeto.bkie.CHAT_MESSAGES_REQUEST_IDENTIFIER_FIRST_TIME")){
            MessagesResponse messagesResponse = (MessagesResponse) ConnectionUtils.parseJsonObjectRequestResponse(response.toString(), MessagesResponse.class, null);
            Log.i("MessagesResponse: ", response.toString());

            ChatProductData chatProductResponse = null;
            if(AppController.SessionObject.getInstance().getChatProductResponse() != null) {
                chatProductResponse = AppController.SessionObject.getInstance().getChatProductResponse().getData();
                chatProductResponse.setId(product);
            }

            // The literal comparison decides whether the security notice row is inserted first;
            // insertSecurityMessage only adds it to an empty list.
            if(!"verticalMooms".equalsIgnoreCase("verticalBkie")) {
                insertSecurityMessage();
            }

            showMessages(messagesResponse);
            // Sockets are opened here, after the history page has been added to the list.
            connectWebSockets();
            if("verticalMooms".equals("verticalBkie")) {
                setUpBubbles(messagesResponse.getData().getBubbles());
            }else {
                // Related products from the chat product data fill the strip when that data was
                // loaded.
                if (chatProductResponse != null) {
                    setUpBubbles(chatProductResponse.getMore_products());
                }
            }

        } else if(requestId.equalsIgnoreCase("com.landeto.bkie.CHAT_MESSAGES_REQUEST_IDENTIFIER")){
            MessagesResponse messagesResponse = (MessagesResponse) ConnectionUtils.parseJsonObjectRequestResponse(response.toString(), MessagesResponse.class, null);
            Log.i("MessagesResponse: ", response.toString());

            showMessages(messagesResponse);
        }else if (requestId.equalsIgnoreCase("ADD_TO_CART")) {
            // Add to cart succeeded: the returned cart drives tracking, the confirmation dialog
            // and the cart badge count.
            Cart cart = ((Cart.Response) ConnectionUtils.parseJsonObjectRequestResponse(response.toString(), Cart.Response.class, null))
                    .getData();

            TrackManager.event(R.string.event_product_add_to_cart, getActivity(),
                    "id_cart", cart.getId(),
                    "id_product", chatProduct.getId(),
                    "title", chatProduct.getTitle(),
                    "price", String.valueOf(chatProduct.getPrice().getAmount()),
                    "currency", chatProduct.getPrice().getCurrency(),
                    "origin", "chat",
                    "store", "marketplace"
            );

            ArrayList<String> dialogExtras = new ArrayList<>();
            dialogExtras.add(getString(R.string.cart_product_added_title_message, chatProduct.getTitle()));

            Intent intent = new Intent();
            intent.setAction("com.landeto.mooms.main.CustomDialogAction");
            // is_first picks which confirmation dialog is shown; the dialog's OK result opens the
            // cart via onActivityResult.
            intent.putExtra("com.landeto.bkie.DIALOG", cart.is_first() ?
                    "com.landeto.bkie.DIALOG_CART_PRODUCT_ADDED" : "com.landeto.bkie.DIALOG_CART_PRODUCT_ADDED_NO_SHIPPING");
            intent.putExtra("extras_text_values", dialogExtras);
            startActivityForResult(intent, DIALOG_RESULT_ADD_TO_CART_MESSAGE);

            // Updates local state so the header button now reads go-to-cart and the next tap opens
            // the cart.
            headerActionButton.setText(R.string.go_to_cart);
            chatProduct.setIs_in_cart(true);
            // The badge count is the number of baskets in the returned cart.
            AppController.SessionObject.getInstance().setCartItemsInBulletData(cart.getBaskets().size());
        }
    }

    /**
     * Failures do not stop the startup chain: a failed product request still loads history, and a
     * failed history request still opens the sockets. A failed product detail request disables the
     * product link and rebuilds the header.
     */
    @Override
    public void onFail(String requestId, VolleyError volleyError) {

        if (requestId.equalsIgnoreCase("com.landeto.bkie.CHAT_PRODUCT_REQUEST_IDENTIFIER")) {
            getMessages("com.landeto.bkie.CHAT_MESSAGES_REQUEST_IDENTIFIER_FIRST_TIME");
        }else if(requestId.equalsIgnoreCase("com.landeto.bkie.CHAT_MESSAGES_REQUEST_IDENTIFIER_FIRST_TIME")){
            connectWebSockets();
        } else if (requestId.equalsIgnoreCase("com.landeto.bkie.PRODUCT_DETAIL_REQUEST_IDENTIFIER")){
            Log.d("TAG", "FAIL");
            disabledProduct = true;
            setUpUI(view);
        }
    }

    @Override
    public void onDisconnected(String error) {
        // A lost connection reported through the connection callbacks closes the chat screen with
        // a back press.
        getActivity().onBackPressed();
    }

    /**
     * Counts a Wi-Fi or mobile network that is connected or connecting as online.
     */
    private boolean isConnectedToInternet(Context context){
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNet = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNet = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return (wifiNet != null && wifiNet.isConnectedOrConnecting()) ||
                (mobileNet != null && mobileNet.isConnectedOrConnecting());
    }

    @Override
    public void onPhotoUploadReady(Message message, int messagePosition) {
        // Publishes an image message once its upload has finished, rebuilding the TextMessage from
        // the row's Message.
        new PublishToOutbox(TextMessage.buildFromMessage(message)).execute();
    }

    @Override
    public void onPhotoUploadFailed(Message message, int messagePosition) {
        // A failed upload marks the row at the reported position NOT_SENT without publishing.
        message.setStatus(Message.MessageStatus.NOT_SENT);
        mAdapter.notifyItemChanged(messagePosition);
    }

    /**
     * Auth frame shared by both sockets, filled in setChatView and serialized on each connect.
     */
    final AuthMessage authMessage = new AuthMessage();

    @Override
    public void onItemClicked(String suggestedMessage) {
        // A tapped suggestion hides the bubble strip and is sent as if typed.
        view.findViewById(R.id.chat_suggested_messages_bubble_wrapper).setVisibility(View.GONE);
        mInputMessageView.setText(suggestedMessage);
        attemptSend();
    }

    @Override
    public void onItemClicked(Product product) {
        if(getActivity() != null && product != null) {
            // Opens the related product with its queue type and chat as the origin.
            ProductDetailActivity.start(getActivity(), product.getId(), product.getQueueType(), "chat");
        }
    }

    /**
     * Called from the keyboard layout listener; hides the product header while the keyboard is up.
     */
    private void setHeaderVisibility(boolean visible) {
        if (visible == visibleHeader) return;

        View headerContainer = view.findViewById(R.id.chat_header);
        if (visible) {
            headerContainer.setVisibility(View.VISIBLE);
            visibleHeader = true;
        } else {
            headerContainer.setVisibility(View.GONE);
            visibleHeader = false;
        }
    }

    @Override
    public void onFooterClicked() {
        // Closing the related strip is tracked and only hides the view; the adapter stays set.
        TrackManager.event(R.string.event_close_chat_collection, getContext());
        view.findViewById(R.id.chat_suggested_messages_bubble_wrapper).setVisibility(View.GONE);
    }


    /**
     * Adds the security notice as the first row, only when the list is empty and the activity is
     * alive; it sends no adapter notification itself.
     */
    public void insertSecurityMessage(){
        if(getActivity() !=null && getActivity().getApplicationContext() != null && mMessages!=null && mMessages.size() ==0){
                mMessages.add(new Message.Builder()
                .type(Message.MessageType.MESSAGE_SECURITY)
                .build(getActivity().getApplicationContext()));
        }
    }

    /**
     * Inbox handler: after the auth frame, each incoming string is parsed on the UI thread into a
     * TextMessage. EDIT_PRICE frames update the price; others get a date row when they start a new
     * day and are appended as received messages.
     */
    private AsyncHttpClient.WebSocketConnectCallback inboxConnectCallback = new AsyncHttpClient.WebSocketConnectCallback() {
        @Override
        public void onCompleted(Exception ex, WebSocket webSocket) {
            // A failed connect is only printed; the future field stays set until closeWebSockets
            // clears it, e.g. on pause or loss of network.
            if (ex != null) {
                ex.printStackTrace();
                return;
            }
            // The auth frame must be the first thing sent on each socket. authMessage is filled in
            // setChatView, before connectWebSockets opens any socket.
            webSocket.send(gson.toJson(authMessage));
            webSocket.setStringCallback(new WebSocket.StringCallback() {
                @Override
                public void onStringAvailable(final String s) {
                    // Socket callbacks arrive on the async client's thread, so list and view
                    // changes are posted to the UI thread.
                    chatActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TextMessage textMessage = gson.fromJson(s, TextMessage.class);
                            Message.MessageType messageType = Message.MessageType.getEnum(false, textMessage.getInit_by(), textMessage.getType());
                            if(messageType != null && messageType == Message.MessageType.EDIT_PRICE) {
                                String price = textMessage.getPrice();
                                onPriceChanged(price);
                            }
                            else {
                                if (textMessage.getDate() != null && !dateHashSet.contains(textMessage.getDateOnly())) {
                                    addDateMessage(textMessage.getDateOnly());
                                    dateHashSet.add(textMessage.getDateOnly());
                                }

                                // addMessage drops a frame equal to a message already in the list.
                                addMessage(Message.buildFromTextMessage(getActivity(), textMessage, false));
                            }
                        }
                    });
                }
            });
            webSocket.setClosedCallback(new CompletedCallback() {
                @Override
                public void onCompleted(Exception ex) {
                    Log.i(TAG, "inbox closed");
                }
            });
        }
    };

    /**
     * Outbox handler: this socket also receives frames for sent messages; apart from price edits,
     * each frame is treated as the delivery of a message this client sent.
     */
    private AsyncHttpClient.WebSocketConnectCallback outboxConnectCallback = new AsyncHttpClient.WebSocketConnectCallback() {
        @Override
        public void onCompleted(Exception ex, WebSocket webSocket) {
            if(ex != null){
                ex.printStackTrace();
                return;
            }
            webSocket.send(gson.toJson(authMessage));
            webSocket.setStringCallback(new WebSocket.StringCallback() {
                @Override
                public void onStringAvailable(final String s) {
                    chatActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            TextMessage textMessage = gson.fromJson(s, TextMessage.class);
                            Message.MessageType messageType = Message.MessageType.getEnum(false, textMessage.getInit_by(), textMessage.getType());

                            if(messageType != null && messageType == Message.MessageType.EDIT_PRICE) {
                                String price = textMessage.getPrice();
                                onPriceChanged(price);
                            }
                            else {

                                if (textMessage.getDate() != null && !dateHashSet.contains(textMessage.getDateOnly())) {
                                    addDateMessage(textMessage.getDateOnly());
                                    dateHashSet.add(textMessage.getDateOnly());
                                }

                                // Copies local_id into id and marks DELIVERED so updateMessage can
                                // find the row added locally with SENDING and refresh its status.
                                textMessage.setId(textMessage.getLocal_id());
                                textMessage.setStatus(Message.MessageStatus.DELIVERED.toString());

                                updateMessage(textMessage);
                            }
                        }
                    });
                }
            });
            webSocket.setClosedCallback(new CompletedCallback() {
                @Override
                public void onCompleted(Exception ex) {
                    Log.i(TAG, "outbox closed");
                }
            });
        }
    };
}
