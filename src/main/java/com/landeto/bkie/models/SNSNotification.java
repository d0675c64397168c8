/*
 * Copies a decoded push payload onto the Intent that opens the app, so the screen that receives it
 * can tell where to go. setupNewIntent reads the type, source and data through the getters. Those
 * getters write "default" and "backend" back into null fields. The campaign id is copied first,
 * and a "silence" type then returns before any routing extras are added. Any other type is
 * compared case-insensitively against a chain of known values, and the first match sets
 * MENU_REFERRER and any id extras. A type that matches nothing gets only the source and type
 * extras.
 */
package com.landeto.bkie.models;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;

public class SNSNotification {

    /**
     * Routing key for setupNewIntent, compared ignoring case; a null value is read as "default",
     * which matches no branch.
     */
    private String notification_type;
    private String source;
    private SNSNotificationData data;

    /**
     * Stores "default" into the field when it is null, so this never returns null and the chain
     * below can call equalsIgnoreCase on the result.
     */
    public String getNotification_type() {
        if (notification_type == null) notification_type = "default";
        return notification_type;
    }

    public void setNotification_type(String notification_type) {
        this.notification_type = notification_type;
    }

    /**
     * Same lazy default as the type: a null source is replaced by "backend" in the field and
     * returned.
     */
    public String getSource() {
        if(source == null) source = "backend";
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public SNSNotificationData getData() {
        return data;
    }

    public void setData(SNSNotificationData data) {
        this.data = data;
    }

    /**
     * Writes extras and flags into the given intent in place; the caller still has to start or
     * wrap it. context is used only by the "cart" branch, to reach the clipboard. Example: type
     * "Collection" with data.cid set gives MENU_REFERRER_COLLECTION_DETAIL plus
     * COLLECTION_SELECTED, and with cid null it gives MENU_REFERRER_COLLECTIONS.
     */
    public void setupNewIntent(Context context, Intent intent){
        /** ADD CAMPAIGN ID **/
        if(getData() != null && getData().getCampaign_id() != null){
            // Runs before the silence check, so a silent push still carries its campaign id.
            intent.putExtra("com.landeto.bkie.PUSH_CAMPAIGN_ID", getData().getCampaign_id());
        }
        /** IS SILENT PUSH **/
        if(getNotification_type().equalsIgnoreCase("silence")){
            // A silent push stops here and gets no source, type or referrer extras.
            return;
        }
        intent.putExtra("com.landeto.bkie.PUSH_SOURCE", getSource());
        intent.putExtra("com.landeto.bkie.PUSH_TYPE", getNotification_type());

        /** IS PUSH FOR CHAT **/
        if (getNotification_type() != null && getNotification_type().equalsIgnoreCase("chat")) {

            Gson gson = new Gson();
            // FLAG_ACTIVITY_CLEAR_TOP brings an activity that is already running to the top and
            // finishes the activities above it, instead of stacking a new copy; the "notification"
            // branch sets it too.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Chat ids go into a separate Bundle that putExtras merges in below; with null data
            // the bundle stays empty and only the referrer is set.
            Bundle bundle = new Bundle();
            intent.putExtra("com.landeto.bkie.MENU_REFERRER", "com.landeto.bkie.MENU_REFERRER_CHAT");
            if(getData() != null){
                bundle.putString("com.landeto.bkie.EXTRAS_USER_ID", getData().getSender());
                bundle.putString("com.landeto.bkie.EXTRAS_PRODUCT_ID", getData().getProduct());

                // The offer id is optional, so without it the bundle holds only the sender and the
                // product.
                if(getData().getOffer() != null)
                    bundle.putString("com.landeto.bkie.EXTRAS_OFFER_ID", getData().getOffer());
            }

            intent.putExtras(bundle);
        }
        /** IS PUSH FOR NOTIFICATIONS **/
        else if (getNotification_type() != null && getNotification_type().equalsIgnoreCase("notification")) {
            intent.putExtra("com.landeto.bkie.MENU_REFERRER", "com.landeto.bkie.MENU_REFERRER_NOTIFICATIONS");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        /** IS PUSH FOR COLLECTIONS **/
        else if (getNotification_type() != null && getNotification_type().equalsIgnoreCase("collection")) {
            if(getData() != null && getData().getCid() != null){
                intent.putExtra("com.landeto.bkie.MENU_REFERRER", "com.landeto.bkie.MENU_REFERRER_COLLECTION_DETAIL");
                intent.putExtra("com.landeto.bkie.COLLECTION_SELECTED", getData().getCid());
            }
            else{
                intent.putExtra("com.landeto.bkie.MENU_REFERRER", "com.landeto.bkie.MENU_REFERRER_COLLECTIONS");

            }
        }
        /** IS PUSH FOR PRODUCT **/
        else if (getNotification_type() != null && getNotification_type().equalsIgnoreCase("product")) {
            // Without a pid no referrer is written, so the intent carries only source, type and
            // campaign id.
            if(getData() != null && getData().getPid() != null){
                intent.putExtra("com.landeto.bkie.MENU_REFERRER", "com.landeto.bkie.MENU_REFERRER_PRODUCT_DETAIL");
                intent.putExtra("com.landeto.bkie.EXTRAS_PRODUCT_ID", getData().getPid());
            }
        }
        /** IS PUSH FOR SHOP **/
        else if (getNotification_type() != null && getNotification_type().equalsIgnoreCase("shop")) {
            // Shop pushes reuse pid as the selected shop product; without it they fall back to the
            // plain shop referrer.
            if(getData() != null && getData().getPid() != null){
                intent.putExtra("com.landeto.bkie.MENU_REFERRER", "com.landeto.bkie.MENU_REFERRER_SHOP_PRODUCT");
                intent.putExtra("com.landeto.bkie.PRODUCT_SHOP_SELECTED", getData().getPid());
            }
            else{
                intent.putExtra("com.landeto.bkie.MENU_REFERRER", "com.landeto.bkie.MENU_REFERRER_SHOP");
            }
        }
        /** IS PUSH FOR REGISTRATION **/
        else if (getNotification_type() != null && getNotification_type().equalsIgnoreCase("registration")) {
            intent.putExtra("com.landeto.bkie.MENU_REFERRER", "com.landeto.bkie.MENU_REFERRER_REGISTRATION");
        }
        /** IS PUSH FOR UPLOAD-PRODUCT **/
        else if (getNotification_type() != null && getNotification_type().equalsIgnoreCase("upload-product")) {
            intent.putExtra("com.landeto.bkie.MENU_REFERRER", "com.landeto.bkie.MENU_REFERRER_UPLOAD_PRODUCT");
        }
        /** IS PUSH FOR PURCHASE **/
        else if (getNotification_type() != null && getNotification_type().equalsIgnoreCase("purchase")) {
            // pid is checked first, so with both pid and cartId present only the product route is
            // used; with neither, no referrer is added.
            if(getData() != null && getData().getPid() != null){
                intent.putExtra("com.landeto.bkie.MENU_REFERRER", "com.landeto.bkie.MENU_REFERRER_PRODUCT_PRO_PURCHASE");
                intent.putExtra("com.landeto.bkie.EXTRAS_PRODUCT_ID", getData().getPid());
            }else if(getData() != null && getData().getCartId() != null){
                intent.putExtra("com.landeto.bkie.MENU_REFERRER", "com.landeto.bkie.MENU_REFERRER_PRODUCT_PURCHASE_CART");
                intent.putExtra("com.landeto.bkie.PURCHASED_CART_ID", getData().getCartId());
            }
        }
        /** IS PUSH FOR PROFILE **/
        else if (getNotification_type() != null && getNotification_type().equalsIgnoreCase("profile")) {
            intent.putExtra("com.landeto.bkie.MENU_REFERRER", "com.landeto.bkie.MENU_REFERRER_PROFILE");
            if(getData() != null && getData().getPid() != null){
                intent.putExtra("com.landeto.bkie.MENU_REFERRER", "com.landeto.bkie.MENU_REFERRER_PROFILE");
                intent.putExtra("com.landeto.bkie.PROFILE_ID", getData().getPid());
            }
        }
        /** IS PUSH FOR SHOP CART **/
        else if (getNotification_type() != null && getNotification_type().equalsIgnoreCase("shop_cart")){
            // Uses the same referrer as a plain shop push, and the SHOP_CART boolean below tells
            // the two apart.
            intent.putExtra("com.landeto.bkie.MENU_REFERRER", "com.landeto.bkie.MENU_REFERRER_SHOP");

            intent.putExtra("com.landeto.bkie.SHOP_CART", true);

        }
        /** IS PUSH FOR FILTERS **/
        else if (getNotification_type() != null && getNotification_type().equalsIgnoreCase("filters")) {
            intent.putExtra("com.landeto.bkie.MENU_REFERRER", "com.landeto.bkie.MENU_REFERRER_FILTERS");
            if(getData() != null && getData().getParams() != null){
                intent.putExtra("com.landeto.bkie.MENU_REFERRER", "com.landeto.bkie.MENU_REFERRER_FILTERS");
                intent.putExtra("com.landeto.bkie.EXPLORER_FILTERS", getData().getParams());
            }
        }
        /** IS PUSH FOR CART **/
        else if (getNotification_type() != null && getNotification_type().equalsIgnoreCase("cart")) {
            intent.putExtra("com.landeto.bkie.MENU_REFERRER", "com.landeto.bkie.MENU_REFERRER_CART");
            // A null or empty coupon leaves only the cart referrer; a non-empty one is passed as
            // an extra and also copied to the clipboard.
            if(getData() != null && getData().getCuopon() != null && !getData().getCuopon().equalsIgnoreCase("")){
                intent.putExtra("com.landeto.bkie.PRMO_CODE_FROM_PUSH", getData().getCuopon());

                // Copy the promo code to the clipboard
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The first argument is only the clip's label; the coupon string is the text a
                // paste returns.
                ClipData clip = ClipData.newPlainText("simple text", getData().getCuopon());
                // Replaces whatever the user had on the clipboard before.
                clipboard.setPrimaryClip(clip);
            }
        }
    }
}
