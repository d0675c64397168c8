/*
 * Sends app analytics to the Batch SDK and stores user profile attributes there, as one
 * BkieTracker implementation. init must run first. It registers the landing-page button action,
 * configures Batch with the release API key, turns off automatic push and in-app message display,
 * and injects the session and user use cases that saveUserInfo needs. event maps a string-resource
 * event id to a Batch event name, may write user attributes or per-field derived events, and then
 * sends the named event with every non-null param as JSON data. Landing button clicks reach the
 * app through a static listener set with setListener.
 */
package com.landeto.bkie.tracking;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.Log;

import com.batch.android.Batch;
import com.batch.android.BatchUserDataEditor;
import com.batch.android.Config;
import com.batch.android.UserAction;
import com.batch.android.UserActionRunnable;
import com.batch.android.UserActionSource;
import com.batch.android.json.JSONException;
import com.batch.android.json.JSONObject;
import com.landeto.bkie.R;
import com.landeto.bkie.connection.AppController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Also serves as Batch's messaging lifecycle listener; init registers it as one.
 */
public class BatchTracker extends BkieTracker implements Batch.Messaging.LifecycleListener {

    /**
     * Log tag used by the onError methods.
     */
    static private final String TAG = "500M Batch Tracker";
    /**
     * Static, so one listener is shared by every instance; while it is null, landing button
     * actions are only logged.
     */
    static OnClikButtonInteractionListener listener;
    /**
     * Application context captured in init; saveUserInfo writes nothing while this is still null,
     * that is, before init has run.
     */
    Context context;

    /**
     * The injected use cases stay null until init finishes its Dagger injection.
     */
    public BatchTracker() {
    }

    /**
     * Start Batch service tracker.
     *
     * @param application Application
     */

    @Override
    public void init(Application application) {

        // Registers the handler for the landing action whose identifier comes from resources;
        // Batch calls performAction with the button's JSON args, which are logged and then
        // forwarded to the static listener if one is set.
        Batch.Actions.register(new UserAction(
                application.getString(R.string.batch_mobile_landings_action_key), new UserActionRunnable() {
            @Override
            public void performAction(@Nullable Context context, @NonNull String identifier, @NonNull JSONObject args, @Nullable UserActionSource source) {
                Log.i("Batch.Actions", "id: " + identifier + "args: " + args.toString());
                if (listener != null){
                    listener.onClickButtonOnLandingPage(args);
                }
            }
        }));


        this.context = application.getApplicationContext();

        Map<String, String> batchConfigs = new HashMap<>();
        batchConfigs.put("release", application.getString(R.string.batch_api_key));
        batchConfigs.put("debug", application.getString(R.string.batch_dev_api_key));

        Batch.Push.setSmallIconResourceId(R.drawable.icon_48);
        String apiKey = batchConfigs.get("release");

        // Manual push display and messaging automatic mode turned off leave the showing of
        // notifications and in-app messages to the app rather than the SDK.
        Batch.Push.setManualDisplay(true);
        Batch.setConfig(new Config(apiKey));
        Batch.Messaging.setAutomaticMode(false);
        // Registers this instance for the message shown and closed callbacks.
        Batch.Messaging.setLifecycleListener(this);

        // Injection runs last, so hasUserSessionUseCase and getLocalUserUseCase are set only after
        // Batch is configured; the cast requires the Application to be an AppController, otherwise
        // it throws ClassCastException.
        DaggerTrackerServiceComponent.builder()
                .useCaseComponent(((AppController) application).getUseCaseComponent()).build().inject(this);
    }

    /**
     * Resolves the event id to a Batch event name in tag through the switch. An empty tag, whether
     * set explicitly or left by an id the switch does not list, means no named event is sent,
     * although side effects in the matching case still run. One user editor is created per call
     * and is saved only by cases that set attributes.
     */
    @Override
    public void event(@StringRes int event, Context context, Map<String, Object> params) {
        String tag = "";
        BatchUserDataEditor userEditor = Batch.User.editor();

        switch (event) {
            // Login and sign-up cases share one event name each and differ only in the
            // login_source attribute, which saveUserInfo writes asynchronously.
            case R.string.event_login_facebook:
                tag = "login";
                saveUserInfo("facebook");
                break;
            case R.string.event_login:
                tag = "login";
                saveUserInfo("email");

                break;

            case R.string.event_registro_facebook:
                tag = "sign_up";
                saveUserInfo("facebook");
                break;
            case R.string.event_registro:
                tag = "sign_up";
                saveUserInfo("email");

                break;
            case R.string.event_profile_edited:
                tag = "update_profile";
                // An empty source leaves the stored login_source attribute unchanged while the
                // other profile fields are refreshed.
                saveUserInfo("");
                break;

            case R.string.event_marketplace_summary:
                tag = "begin_checkout";
                break;
            case R.string.event_successful_payment:
                tag = "placed_order";
                // params values are cast to String, so a non-String value throws
                // ClassCastException, and a price that Double.valueOf can't parse throws
                // NumberFormatException out of event before anything is sent.
                if (params != null && params.get("item_id") != null) {
                    userEditor.setAttribute("last_bought_item", (String) params.get("item_id"));
                }
                if (params != null && params.get("price") != null) {
                    userEditor.setAttribute("last_bought_item_price", Double.valueOf((String) params.get("price")));
                }
                // Stores the current date as a yyyy-MM-dd string in the device's default time
                // zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date();
                userEditor.setAttribute("last_transaction", sdf.format(date));


                // Saving here commits the purchase attributes before the placed_order event is
                // sent at the end of the method.
                userEditor.save();
                break;

            case R.string.event_product_add_to_cart:
                tag = "add_to_cart";
                break;
            case R.string.event_remove_from_cart:
                tag = "remove_from_cart";
                break;

            case R.string.event_shop_detail:
                tag = "shop_product_detail";
                break;
            case R.string.event_shop_add_to_cart:
                // Shares the add_to_cart name with the product add-to-cart case, so Batch cannot
                // tell the two apart by name; begin_checkout and add_payment_info are likewise
                // shared by several cases.
                tag = "add_to_cart";
                break;
            case R.string.event_shop_delete_to_cart:
                tag = "shop_delete_to_cart";
                break;
            case R.string.event_shop_summary:
                tag = "shop_summary";
                break;
            case R.string.event_shop_buyer_info:
                tag = "shop_user_info";
                break;
            case R.string.event_shop_payment_method_save:
                tag = "add_payment_info";
                break;
            case R.string.event_shop_order_successfully:
                tag = "ecommerce_purchase";
                break;
            case R.string.event_shop_launch:
                tag = "shop";
                break;
            case R.string.event_shop_begin_checkout:
                tag = "begin_checkout";
                break;


            case R.string.event_upgrade_product_to_pro:
                tag = "upgrade_product_to_pro";
                break;
            case R.string.event_upload_product_info_basic_clicked:
                tag = "upload_info_basic_clicked";
                break;
            case R.string.event_product_detail_pro_safe_payment_feature_clicked:
                tag = "product_detail_payment_clicked";
                break;
            case R.string.event_product_detail_pro_refund_feature_clicked:
                // An empty name means this event is not sent to Batch; the same holds for each
                // later case that sets tag to an empty string.
                tag = "";
                break;
            case R.string.event_product_detail_pro_delivery_feature_clicked:
                tag = "product_detail_delivery_clicked";
                break;
            case R.string.event_product_detail_pro_buy_clicked:
                tag = "product_detail_pro_buy_clicked";
                break;
            case R.string.event_upload_product_info_pro_clicked:
                tag = "upload_product_info_pro_clicked";
                break;
            case R.string.event_hacer_oferta:
                tag = "asked_seller";
                // Each call emits an extra event named asked_seller_<field>, labelled with that
                // field's value; for example, params category=shoes gives asked_seller_category
                // with label shoes. Fields that are missing or empty are skipped.
                trackCustomEventCustomEvent("asked_seller", "category", params);
                trackCustomEventCustomEvent("asked_seller", "price", params);
                trackCustomEventCustomEvent("asked_seller", "subcategory", params);
                trackCustomEventCustomEvent("asked_seller", "brand", params);
                trackCustomEventCustomEvent("asked_seller", "age", params);
                trackCustomEventCustomEvent("asked_seller", "gender", params);
                trackCustomEventCustomEvent("asked_seller", "size", params);

                break;
            case R.string.event_compartir_producto:
                tag = "shared_product";
                break;
            case R.string.event_marcar_como_favorito:
                tag = "liked_product";
                trackCustomEventCustomEvent("liked_product", "category", params);
                trackCustomEventCustomEvent("liked_product", "brand", params);
                break;
            case R.string.event_marcar_como_valorado:
                tag = "";
                break;
            case R.string.event_edit_price_intention:
                tag = "edit_price_intention";
                break;
            case R.string.event_marcar_como_vendido:
                tag = "mark_as_sold";
                break;
            case R.string.event_intention_to_mark_as_sold:
                tag = "mark_as_sold_intention";
                break;
            case R.string.event_reactivate_expired_product:
                tag = "reactivate_expired_product";
                break;
            case R.string.event_subir_producto:
                tag = "upload_product";
                trackCustomEventCustomEvent("upload_product", "category", params);
                trackCustomEventCustomEvent("upload_product", "price", params);
                trackCustomEventCustomEvent("upload_product", "subcategory", params);
                trackCustomEventCustomEvent("upload_product", "brand", params);
                trackCustomEventCustomEvent("upload_product", "age", params);
                trackCustomEventCustomEvent("upload_product", "gender", params);
                trackCustomEventCustomEvent("upload_product", "size", params);

                break;
            case R.string.event_intention_upload_product:
                tag = "upload_product_intention";
                break;
            case R.string.event_upload_product_continue_from_basic:
                tag = "upload_product_continue";
                break;
            case R.string.event_back_info_upload_product:
                tag = "back_info_upload_product";
                break;
            case R.string.event_upload_product_exit_upload:
                tag = "upload_product_exit_upload";
                break;
            case R.string.event_ver_producto:
                tag = "view_product";
                // The id key here is id_product, while the payment case reads item_id.
                if (params != null && params.get("id_product") != null) {
                    userEditor.setAttribute("last_view_item_id", (String) params.get("id_product"));
                }
                if (params != null && params.get("price") != null) {
                    userEditor.setAttribute("last_item_price", Double.valueOf((String) params.get("price")));
                }
                // Saved before the per-field events, so the viewed-item attributes are committed
                // even when no field event is emitted.
                userEditor.save();

                trackCustomEventCustomEvent("view_product", "category", params);
                trackCustomEventCustomEvent("view_product", "price", params);
                trackCustomEventCustomEvent("view_product", "subcategory", params);
                trackCustomEventCustomEvent("view_product", "brand", params);
                trackCustomEventCustomEvent("view_product", "age", params);
                trackCustomEventCustomEvent("view_product", "gender", params);
                trackCustomEventCustomEvent("view_product", "size", params);

                break;

            case R.string.event_view_cart:
                tag = "view_cart";
                break;
            case R.string.event_view_profile:
                tag = "view_profile";
                break;
            case R.string.event_profile_verify_mail_clicked:
                tag = "";
                break;
            case R.string.event_profile_verify_phone_clicked:
                tag = "";
                break;
            case R.string.event_profile_verify_fb_clicked:
                tag = "";
                break;

            case R.string.event_banner_home_click:
                tag = "click_banner_home";
                break;

            case R.string.event_bank_account_input_details_save_clicked:
                tag = "bank_account_save_clicked";
                break;
            case R.string.event_card_input_details_save_clicked:
                tag = "";
                break;
            case R.string.event_intention_save_card:
                tag = "intention_save_tdc";
                break;
            case R.string.event_save_buyer_info:
                tag = "add_payment_info";
                break;
            case R.string.event_save_seller_info:
                tag = "add_payment_info";
                break;
            case R.string.event_save_settings_user_info:
                tag = "add_payment_info";
                break;
            case R.string.event_apply_promo_code:
                tag = "apply_promo_code";
                break;
            case R.string.event_intention_apply_promo_code:
                tag = "intention_apply_promo_code";
                break;
            case R.string.event_purchase_summary_pay_clicked:
                tag = "purchase_summary_pay_clicked";
                break;
            case R.string.event_purchase_summary_card_clicked:
                tag = "";
                break;
            case R.string.event_tutorial_begin:
                tag = "tutorial_begin";
                break;
            case R.string.event_tutorial_complete:
                tag = "tutorial_complete";
                break;
            case R.string.event_opened_push_notification:
                tag = "";
                break;
            case R.string.event_received_push_notification:
                tag = "push_notification_received";
                break;
            case R.string.event_comment_successfully_added:
                tag = "add_comment";
                break;
            case R.string.event_comments_container_click:
                tag = "click_comments_section";
                break;
            case R.string.event_quiero_hacer_una_valoracion:
                tag = "";
                break;
            case R.string.event_me_gusta:
                tag = "";
                break;
            case R.string.event_no_me_gusta:
                tag = "";
                break;
            case R.string.event_no_valorar:
                tag = "";
                break;
            case R.string.event_collection_detail:
                tag = "";
                break;
            case R.string.event_valorar_mas_tarde:
                tag = "";
                break;

            case R.string.event_close_chat_collection:
                tag = "close_products_chat";
                break;

            case R.string.event_apply_filters:
                // Each present, non-empty filter is stored as a last_search_<field> string
                // attribute; for example, min_price=10 becomes last_search_min_price="10". A
                // filter absent from params keeps its previously stored value, because nothing
                // clears it.
                addToUserEditor(userEditor, "last_search", "category", params);
                addToUserEditor(userEditor, "last_search", "category_title", params);
                addToUserEditor(userEditor, "last_search", "subcategory", params);
                addToUserEditor(userEditor, "last_search", "gender", params);
                addToUserEditor(userEditor, "last_search", "age", params);
                addToUserEditor(userEditor, "last_search", "brand", params);
                addToUserEditor(userEditor, "last_search", "min_price", params);
                addToUserEditor(userEditor, "last_search", "max_price", params);
                addToUserEditor(userEditor, "last_search", "city", params);
                addToUserEditor(userEditor, "last_search", "brands", params);
                // A single save commits all filter attributes together, before the browsed events
                // are sent.
                userEditor.save();
                tag = "browsed";
                trackCustomEventCustomEvent("browsed", "category", params);
                trackCustomEventCustomEvent("browsed", "price", params);
                trackCustomEventCustomEvent("browsed", "subcategory", params);
                trackCustomEventCustomEvent("browsed", "brand", params);
                trackCustomEventCustomEvent("browsed", "age", params);
                trackCustomEventCustomEvent("browsed", "gender", params);
                trackCustomEventCustomEvent("browsed", "size", params);

                break;

        }

        // The main event carries no label; all non-null params travel as its data.
        if (!tag.equalsIgnoreCase("")) {
            Batch.User.trackEvent(tag, null, paramsFromMap(params));
        }
    }

    /**
     * Screen views are not forwarded to Batch.
     */
    @Override
    public void screen(@StringRes int screen, Context context, Map<String, Object> params) {

    }

    /**
     * Copies the logged-in user's profile into Batch in two asynchronous steps: it checks for a
     * session, then loads the local user, and writes only inside the inner callback, so the
     * attributes may be saved after event has returned. An error from either step is printed and
     * nothing is saved. Null fields are skipped, which leaves earlier values in place.
     */
    private void saveUserInfo(String login_source) {


        // Both use cases are null until init's injection, so calls made before init do nothing.
        if (hasUserSessionUseCase != null && getLocalUserUseCase != null) {
            hasUserSessionUseCase.execute().subscribe(
                    hasUserSession -> {
                        if (hasUserSession) {
                            getLocalUserUseCase.execute().subscribe(user -> {
                                if (context != null && user != null) {

                                    String email = user.getEmail();
                                    BatchUserDataEditor userEditor = Batch.User.editor();
                                    if (email != null) {
                                        // The email becomes the Batch user identifier.
                                        userEditor.setIdentifier(email);
                                    }

                                    String firstName = user.getFirst_name();
                                    if (firstName != null) {
                                        userEditor.setAttribute("firstname", firstName);
                                    }

                                    String birthday = user.getBirthday();
                                    if (birthday != null) {
                                        userEditor.setAttribute("user_birthday", birthday);
                                    }

                                    String city = user.getCity_name();
                                    if (city != null) {
                                        userEditor.setAttribute("user_city", city);
                                    }

                                    if (!login_source.equalsIgnoreCase("")) {
                                        userEditor.setAttribute("login_source", login_source);
                                    }

                                    userEditor.save();
                                }
                            }, Throwable::printStackTrace);
                        }
                    },
                    Throwable::printStackTrace
            );
        }

    }

    /**
     * Converts params into Batch event data. A null map gives an empty object and null values are
     * dropped. A value that JSONObject rejects is printed and skipped, while the remaining keys
     * still go in.
     */
    private JSONObject paramsFromMap(Map<String, Object> params) {
        JSONObject jsonObject = new JSONObject();

        if (params == null)
            return jsonObject;

        for (String key : params.keySet()) {
            Object val = params.get(key);
            if (val == null) continue;

            try {
                jsonObject.put(key, val);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jsonObject;
    }

    /**
     * Emits an event named <event>_<param> whose label is the param's value and whose data is the
     * whole params map; for example, ("browsed", "brand") with brand=X sends browsed_brand
     * labelled X. Nothing is sent when the value is null or empty, and a non-String value throws
     * ClassCastException.
     */
    private void trackCustomEventCustomEvent(String event, String param, Map<String, Object> params) {
        if (params != null && params.get(param) != null && !((String) params.get(param)).equalsIgnoreCase("")) {
            Batch.User.trackEvent(event + "_" + param, (String) params.get(param), paramsFromMap(params));

        }
    }

    /**
     * Sets attribute <type>_<param> to the param's string value on the given editor without
     * saving, so the caller must call save. Null or empty values leave the attribute untouched.
     */
    private void addToUserEditor(BatchUserDataEditor userEditor, String type, String param, Map<String, Object> params) {
        if (params != null && params.get(param) != null && !((String) params.get(param)).equalsIgnoreCase("")) {
            userEditor.setAttribute(type + "_" + param, (String) params.get(param));

        }
    }

    /**
     * Errors are not reported to Batch by either error overload.
     */
    @Override
    public void error(String tag, String message, Object... args) {

    }

    @Override
    public void error(Throwable error) {

    }

    /**
     * Replaces the shared static listener; passing null stops the forwarding of landing button
     * actions.
     */
    public static void setListener(OnClikButtonInteractionListener l) {
        listener = l;
    }

    /**
     * Required by the lifecycle listener; no action is taken when a message is shown or closed.
     */
    @Override
    public void onBatchMessageShown(@Nullable String message) {

    }

    @Override
    public void onBatchMessageClosed(@Nullable String message) {

    }

    /**
     * Logs at debug level only.
     */
    public void onError(String message) {
        Log.d(TAG, message);
    }

    public void onError(Throwable e) {
        // A null throwable, or one without a message, logs nothing.
        if (e != null && e.getMessage() != null){
            Log.d(TAG, e.getMessage());
        }
    }

    /**
     * Callback for the landing-page button action registered in init; it receives the action's
     * JSON args as Batch passed them.
     */
    public interface OnClikButtonInteractionListener {
        void onClickButtonOnLandingPage(JSONObject json);
    }
}
