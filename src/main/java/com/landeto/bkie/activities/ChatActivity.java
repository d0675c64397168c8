/*
 * Opens the chat screen. start puts the offer, product, product-to-share and user ids into the
 * intent and launches it; the launch is skipped silently when the context is null or the product
 * or user id is null or empty. onCreate sets the layout, a toolbar with back button and title, and
 * records the chat screen view.
 */
package com.landeto.bkie.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.landeto.bkie.R;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.view.base.activity.BaseActivity;

import de.greenrobot.event.EventBus;

public class ChatActivity extends BaseActivity {

    private final String TAG = "ChatActivity";
    private EventBus bus = EventBus.getDefault();
    private Toolbar toolbar;

    /**
     * Same as the five-argument start, with an empty product-to-share id.
     */
    public static void start(Context context, String offerId, String productId, String userId){
        start(context, offerId, productId, userId, "");
    }

    public static void start(Context context, String offerId, String productId, String userId, String productIdToShare){
        // offerId and productIdToShare are not checked, so either can reach the extras as null.
        if (context != null && productId != null && userId != null && !productId.equalsIgnoreCase("") && !userId.equalsIgnoreCase(""))
        {
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra("com.landeto.bkie.EXTRAS_OFFER_ID", offerId);
            intent.putExtra("com.landeto.bkie.EXTRAS_PRODUCT_ID_TO_SHARE", productIdToShare);
            intent.putExtra("com.landeto.bkie.EXTRAS_PRODUCT_ID", productId);
            intent.putExtra("com.landeto.bkie.EXTRAS_USER_ID", userId);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        initView();
        setToolbarBackButton();
        setToolbarTitle(getString(R.string.chat_title));

        TrackManager.screen(R.string.tracking_screen_chat, this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
