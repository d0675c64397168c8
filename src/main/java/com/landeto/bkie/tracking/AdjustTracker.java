/*
 * Maps the app's tracking calls onto the Adjust SDK. init configures Adjust once for the whole
 * application and registers lifecycle callbacks so that Adjust is told about each activity resume
 * and pause. event turns a string resource id into an Adjust event token, copies the caller's args
 * onto the event as partner parameters, and adds revenue and an order id for the two purchase
 * events when both values are present. If the args carry a "user" entry, its fields are first sent
 * as session callback parameters. The error and screen hooks and the attribution listener do
 * nothing.
 */
package com.landeto.bkie.tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.landeto.bkie.R;
import com.zalneto.domain.models.User;

import java.util.HashMap;
import java.util.Map;

public class AdjustTracker extends BkieTracker
        implements OnAttributionChangedListener {

    /**
     * Keys under which extrasForUser stores user fields; setSessionParameters sends them to Adjust
     * as session callback parameter names.
     */
    private static final String USER_KEY_ID = "ID";
    private static final String USER_KEY_STATUS = "STATUS";
    private static final String USER_KEY_PROFILE_VIEWS = "PROFILE_VIEWS";
    private static final String USER_KEY_FIRST_NAME = "FIRST_NAME";
    private static final String USER_KEY_LAST_NAME = "LAST_NAME";
    private static final String USER_KEY_PLACE_NAME = "PLACE_NAME";
    private static final String USER_KEY_LANGUAGE = "LANGUAGE";
    private static final String USER_KEY_MAIL = "MAIL";
    private static final String USER_KEY_SIGNUP_TYPE = "SIGNUP_TYPE";
    private static final String USER_KEY_MARKETING_MAILING = "MARKETING_MAILING";
    private static final String USER_KEY_OFFER_MAILING = "OFFER_MAILING";

    /**
     * Application context saved by init; event uses the context passed in by the caller instead.
     */
    Context context;
    /**
     * Must run before event, because Adjust.onCreate is what starts the SDK that trackEvent
     * reports to.
     */
    @Override
    public void init(Application application) {
        this.context = application.getApplicationContext();
        // Table from build label to Adjust environment constant; only the "release" entry is
        // looked up below.
        Map<String, String> environments = new HashMap<String, String>(){{
            put("release", AdjustConfig.ENVIRONMENT_PRODUCTION);
            put("debug", AdjustConfig.ENVIRONMENT_SANDBOX);
        }};
        // The app token comes from a string resource, so each build flavour can supply its own
        // value without a code change.
        String appToken = application.getString(R.string.adjust_api_key);
        // The lookup key is fixed, so the production environment is passed no matter how the app
        // was built.
        String environment = environments.get("release");
        Log.i("ADJUST ENVIRONMENT", environment);
        AdjustConfig config = new AdjustConfig(application,appToken, environment);
        // VERBOSE makes the SDK log all of its activity to logcat.
        config.setLogLevel(LogLevel.VERBOSE);
        // Registers this instance for attribution changes; the handler lower in this class is
        // empty, so nothing is done with them.
        config.setOnAttributionChangedListener(this);
        Adjust.onCreate(config);
        // Adjust.onCreate does not follow activities by itself; these callbacks forward each
        // resume and pause to it.
        application.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
    }

    /**
     * Errors are not reported to Adjust; both error overloads do nothing.
     */
    @Override
    public void error(String tag, String error, Object... args) {

    }

    @Override
    public void error(Throwable throwable) {

    }

    /**
     * Screen views are not sent to Adjust.
     */
    @Override
    public void screen(@StringRes int event, Context context, Map<String, Object> args) {
    }

    /**
     * Converts one app event into an Adjust event. Resource ids that no case lists still produce a
     * trackEvent call, made with an empty event token. Apart from the revenue fields, the args
     * only become partner parameters and, through the "user" entry, session parameters.
     */
    @Override
    public void event(@StringRes int event, Context context, Map<String, Object> args) {
        // Defaults used when the event is not one of the two purchase events, or when args lack
        // the keys: an empty token, order id and price. revenue is given the currency resource
        // string, and an empty string if context is null.
        String eventToken = "";
        String revenue = context != null ? context.getString(R.string.currency) : "";
        String orderId = "";
        String token = "";
        // Each case swaps the app's event resource id for the matching adjust_event_* resource,
        // which holds the Adjust dashboard token.
        switch (event){
            case R.string.event_login :
                eventToken = context.getString(R.string.adjust_event_login);
                break;
            case R.string.event_marketplace_summary:
                eventToken = context.getString(R.string.adjust_event_marketplace_summary);
                break;
            case R.string.event_hacer_oferta:
                eventToken = context.getString(R.string.adjust_event_hacer_oferta);
                break;
            case R.string.event_edit_price_intention:
                eventToken = context.getString(R.string.adjust_event_edit_price_intention);
                break;
            case R.string.event_apply_promo_code:
                eventToken = context.getString(R.string.adjust_event_apply_promo_code);
                break;
            case R.string.event_reactivate_expired_product:
                eventToken = context.getString(R.string.adjust_event_reactivate_expired_product);
                break;
            // Purchase event: the currency in args replaces the default from resources, "price"
            // goes into token and "id_product" into orderId. Each value is cast to String, so a
            // non-String value throws ClassCastException.
            case R.string.event_shop_order_successfully:
                eventToken = context.getString(R.string.adjust_event_shop_order_successfully);
                if (args != null && args.containsKey("currency")) {
                    revenue = (String) args.get("currency");
                }
                if (args != null && args.containsKey("price")) {
                    token = (String) args.get("price");
                }
                if (args != null && args.containsKey("id_product")) {
                    orderId = (String) args.get("id_product");
                }
                break;
            // Same as the order case above, except that the order id is read from "item_id" and
            // not from "id_product".
            case R.string.event_successful_payment:
                eventToken = context.getString(R.string.adjust_event_successful_payment);
                if (args != null && args.containsKey("currency")) {
                    revenue = (String) args.get("currency");
                }
                if (args != null && args.containsKey("price")) {
                    token = (String) args.get("price");
                }
                if (args != null && args.containsKey("item_id")) {
                    orderId = (String) args.get("item_id");
                }
                break;
            case R.string.event_valorar_mas_tarde:
                eventToken = context.getString(R.string.adjust_event_valorar_mas_tarde);
                break;
            case R.string.event_quiero_hacer_una_valoracion:
                eventToken = context.getString(R.string.adjust_event_quiero_hacer_una_valoracion);
                break;
            case R.string.event_marcar_como_valorado:
                eventToken = context.getString(R.string.adjust_event_marcar_como_valorado);
                break;
            case R.string.event_no_valorar:
                eventToken = context.getString(R.string.adjust_event_no_valorar);
                break;
            case R.string.event_me_gusta:
                eventToken = context.getString(R.string.adjust_event_me_gusta);
                break;
            case R.string.event_registro:
                eventToken = context.getString(R.string.adjust_event_registro);
                break;
            case R.string.event_intention_to_mark_as_sold:
                eventToken = context.getString(R.string.adjust_event_intention_to_mark_as_sold);
                break;
            case R.string.event_subir_producto:
                eventToken = context.getString(R.string.adjust_event_subir_producto);
                break;
            case R.string.event_marcar_como_vendido:
                eventToken = context.getString(R.string.adjust_event_marcar_como_vendido);
                break;
            case R.string.event_marcar_como_favorito:
                eventToken = context.getString(R.string.adjust_event_marcar_como_favorito);
                break;
            case R.string.event_no_me_gusta:
                eventToken = context.getString(R.string.adjust_event_no_me_gusta);
                break;
            case R.string.event_remove_from_cart:
                eventToken = context.getString(R.string.adjust_event_remove_from_cart);
                break;
            case R.string.event_shop_summary:
                eventToken = context.getString(R.string.adjust_event_shop_summary);
                break;
            case R.string.event_shop_delete_to_cart:
                eventToken = context.getString(R.string.adjust_event_shop_delete_to_cart);
                break;
            case R.string.event_view_profile:
                eventToken = context.getString(R.string.adjust_event_view_profile);
                break;
            case R.string.event_profile_edited:
                eventToken = context.getString(R.string.adjust_event_profile_edited);
                break;
            case R.string.event_collection_detail:
                eventToken = context.getString(R.string.adjust_event_collection_detail);
                break;
            case R.string.event_ver_producto:
                eventToken = context.getString(R.string.adjust_event_ver_producto);
                break;
            case R.string.event_intention_upload_product:
                eventToken = context.getString(R.string.adjust_event_intention_upload_product);
                break;
            case R.string.event_shop_launch:
                eventToken = context.getString(R.string.adjust_event_shop_launch);
                break;
            case R.string.event_shop_detail:
                eventToken = context.getString(R.string.adjust_event_shop_detail);
                break;
            case R.string.event_profile_verify_phone_clicked:
                eventToken = context.getString(R.string.adjust_event_profile_verify_phone_clicked);
                break;
            case R.string.event_profile_verify_mail_clicked:
                eventToken = context.getString(R.string.adjust_event_profile_verify_mail_clicked);
                break;
            case R.string.event_profile_verify_fb_clicked:
                eventToken = context.getString(R.string.adjust_event_profile_verify_fb_clicked);
                break;
            case R.string.event_upload_product_info_basic_clicked:
                eventToken = context.getString(R.string.adjust_event_upload_product_info_basic_clicked);
                break;
            case R.string.event_upload_product_info_pro_clicked:
                eventToken = context.getString(R.string.adjust_event_upload_product_info_pro_clicked);
                break;
            case R.string.event_upload_product_continue_from_basic:
                eventToken = context.getString(R.string.adjust_event_upload_product_continue_from_basic);
                break;
            case R.string.event_back_info_upload_product:
                eventToken = context.getString(R.string.adjust_event_back_info_upload_product);
                break;
            case R.string.event_upgrade_product_to_pro:
                eventToken = context.getString(R.string.adjust_event_upgrade_product_to_pro);
                break;
            case R.string.event_upload_product_exit_upload:
                eventToken = context.getString(R.string.adjust_event_upload_product_exit_upload);
                break;
            case R.string.event_purchase_summary_card_clicked:
                eventToken = context.getString(R.string.adjust_event_purchase_summary_card_clicked);
                break;
            case R.string.event_card_input_details_save_clicked:
                eventToken = context.getString(R.string.adjust_event_card_input_details_save_clicked);
                break;
            case R.string.event_bank_account_input_details_save_clicked:
                eventToken = context.getString(R.string.adjust_event_bank_account_input_details_save_clicked);
                break;
            case R.string.event_purchase_summary_pay_clicked:
                eventToken = context.getString(R.string.adjust_event_purchase_summary_pay_clicked);
                break;
            case R.string.event_product_detail_pro_delivery_feature_clicked:
                eventToken = context.getString(R.string.adjust_event_product_detail_pro_delivery_feature_clicked);
                break;
            case R.string.event_product_detail_pro_safe_payment_feature_clicked:
                eventToken = context.getString(R.string.adjust_event_product_detail_pro_safe_payment_feature_clicked);
                break;
            case R.string.event_product_detail_pro_refund_feature_clicked:
                eventToken = context.getString(R.string.adjust_event_product_detail_pro_refund_feature_clicked);
                break;
            case R.string.event_product_detail_pro_buy_clicked:
                eventToken = context.getString(R.string.adjust_event_product_detail_pro_buy_clicked);
                break;
            case R.string.event_view_cart:
                eventToken = context.getString(R.string.adjust_event_view_cart);
                break;
            case R.string.event_save_settings_user_info:
                eventToken = context.getString(R.string.adjust_event_save_settings_user_info);
                break;
            case R.string.event_save_buyer_info:
                eventToken = context.getString(R.string.adjust_event_save_buyer_info);
                break;
            case R.string.event_save_seller_info:
                eventToken = context.getString(R.string.adjust_event_save_seller_info);
                break;
            case R.string.event_shop_buyer_info:
                eventToken = context.getString(R.string.adjust_event_shop_buyer_info);
                break;
            case R.string.event_shop_payment_method_save:
                eventToken = context.getString(R.string.adjust_event_shop_payment_method_save);
                break;
            case R.string.event_shop_begin_checkout:
                eventToken = context.getString(R.string.adjust_event_shop_begin_checkout);
                break;
            case R.string.event_shop_add_to_cart:
                eventToken = context.getString(R.string.adjust_event_shop_add_to_cart);
                break;
            case R.string.event_close_chat_collection:
                eventToken = context.getString(R.string.adjust_event_close_chat_collection);
                break;
            case R.string.event_compartir_producto:
                eventToken = context.getString(R.string.adjust_event_compartir_producto);
                break;
            case R.string.event_tutorial_begin:
                eventToken = context.getString(R.string.adjust_event_tutorial_begin);
                break;
            case R.string.event_tutorial_complete:
                eventToken = context.getString(R.string.adjust_event_tutorial_complete);
                break;
            case R.string.event_opened_push_notification:
                eventToken = context.getString(R.string.adjust_event_opened_push_notification);
                break;
            case R.string.event_received_push_notification:
                eventToken = context.getString(R.string.adjust_event_received_push_notification);
                break;
            case R.string.event_product_add_to_cart:
                eventToken = context.getString(R.string.adjust_event_product_add_to_cart);
                break;
        }
        // Session parameters are set before the event is tracked, so the user fields are attached
        // to this event as well as to later ones.
        if (args != null) {
            setSessionParameters(args);
        }
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        // Revenue is added only when both order id and price are non-empty. For example, args
        // {currency:"EUR", price:"19.99", id_product:"42"} with the order event give
        // setRevenue(19.99, "EUR") and setOrderId("42"). If id_product is missing, no revenue is
        // recorded.
        if(!orderId.equalsIgnoreCase("") && !token.equalsIgnoreCase("")) {
            // A price that is not a valid number makes parseDouble throw NumberFormatException out
            // of event, and the event is then not tracked.
            adjustEvent.setRevenue(Double.parseDouble(token), revenue);
            adjustEvent.setOrderId(orderId);
        }
        // Every non-null arg becomes a partner parameter, the purchase keys and the "user" object
        // included, each as its toString value.
        if (args != null) {
            for (String key : args.keySet()) {
                Object value = args.get(key);
                if(value == null){
                    continue;
                }
                adjustEvent.addPartnerParameter(key, value.toString());
            }
        }
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Flattens a User into string pairs under the USER_KEY_* names; the two mailing flags become
     * "true" or "false".
     */
    private Map<String, String> extrasForUser(User user) {

        Map<String, String> extras = new HashMap<>();

        // A null user, for example a "user" key that maps to null, gives an empty map, and so no
        // session parameters.
        if (user == null) {
            return extras;
        }

        // Getters that return null still leave their key in the map, holding null;
        // setSessionParameters skips those entries.
        extras.put(USER_KEY_ID, user.getId());
        extras.put(USER_KEY_STATUS, user.getStatus());
        extras.put(USER_KEY_PROFILE_VIEWS, user.getProfile_views());
        extras.put(USER_KEY_FIRST_NAME, user.getFirst_name());
        extras.put(USER_KEY_LAST_NAME, user.getLast_name());
        extras.put(USER_KEY_LANGUAGE, user.getLanguage());
        extras.put(USER_KEY_PLACE_NAME, user.getPlace_name());
        extras.put(USER_KEY_MAIL, user.getEmail());
        extras.put(USER_KEY_SIGNUP_TYPE, user.getSignup_type());
        extras.put(USER_KEY_MARKETING_MAILING, String.valueOf(user.isMarketing_mailing()));
        extras.put(USER_KEY_OFFER_MAILING, String.valueOf(user.isOffer_mailing()));

        return extras;
    }

    /**
     * Required by OnAttributionChangedListener; attribution data reaching this method is dropped.
     */
    @Override
    public void onAttributionChanged(AdjustAttribution attribution) {
    }

    /**
     * Only acts when args holds a "user" key, whose value must be a User or the cast throws
     * ClassCastException. Each non-null field is added through Adjust.addSessionCallbackParameter,
     * and a later call with the same key replaces the earlier value.
     */
    private void setSessionParameters(Map<String, Object> args) {
        if (args.containsKey("user")) {
            Map<String, String> userInfo = extrasForUser((User) args.get("user"));
            for (String key : userInfo.keySet()) {
                Object value = userInfo.get(key);
                if(value == null){
                    continue;
                }
                Adjust.addSessionCallbackParameter(key, value.toString());
            }
        }
    }

    /**
     * Static, so it holds no reference to the tracker; it only forwards lifecycle points to the
     * Adjust SDK.
     */
    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

        @Override
        public void onActivityStarted(Activity activity) {}

        @Override
        public void onActivityResumed(Activity activity) {
            // Each activity resume tells Adjust the app is in the foreground, which it needs for
            // session tracking.
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // The pause matches the resume above; without it Adjust would not see the app go to
            // the background.
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

        @Override
        public void onActivityDestroyed(Activity activity) {}

    }

}
