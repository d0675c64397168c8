/*
 * Sends screen views and events to Google Analytics through Tracker objects that are cached for
 * each TrackerName. Both screen and event use the APP_TRACKER instance. The two purchase events
 * become an enhanced e-commerce purchase hit built from the price, store, item_id, num_items and
 * promo_code args. All other events become a plain event hit named after the resource string, with
 * the value 1.
 */
package com.landeto.bkie.tracking;

import android.app.Application;
import android.content.Context;
import android.support.annotation.StringRes;

import com.landeto.bkie.R;
import com.landeto.bkie.connection.AppController;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsTacker extends BkieTracker {

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER
    }

    /**
     * Static cache shared by all instances; getTracker guards it with synchronized.
     */
    static HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();

    /**
     * On the first request for a name, this builds a tracker from R.xml.app_tracker with
     * advertising-id collection on and caches it. Every name uses the same XML config, but each
     * name gets its own Tracker instance. If newTracker returns null, that null is cached too.
     */
    public static synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            Tracker t;
            t = GoogleAnalytics.getInstance(AppController.getInstance()).newTracker(R.xml.app_tracker);
            if (t != null) {
                t.enableAdvertisingIdCollection(true);
            }
            mTrackers.put(trackerId, t);
        }
        return mTrackers.get(trackerId);
    }

    @Override
    public void init(Application application) {
        // Creates the APP_TRACKER early, so later screen and event calls reuse the cached
        // instance.
        Tracker t = AnalyticsTacker.getTracker(AnalyticsTacker.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
    }

    @Override
    public void error(String tag, String error, Object... args) {
    }

    @Override
    public void error(Throwable throwable) {
    }

    @Override
    public void screen(@StringRes int event, Context context, Map<String, Object> args) {
        Tracker t = AnalyticsTacker.getTracker(AnalyticsTacker.TrackerName.APP_TRACKER);

        switch (event) {
            // The category screen name gets the category_id arg appended after a space; for id 12
            // it becomes "<screen string> 12".
            case R.string.tracking_screen_category:
                validateArgs(context.getString(event), args, "category_id");
                t.setScreenName(context.getString(event) + " " + args.get("category_id"));
                break;
            default:
                t.setScreenName(context.getString(event));
        }

        // setScreenName stays on the tracker, so this hit and any later hits without a new name
        // report this screen.
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void event(@StringRes int event, Context context, Map<String, Object> args) {
        Tracker t = AnalyticsTacker.getTracker(AnalyticsTacker.TrackerName.APP_TRACKER);

        switch (event) {

            //ecommerce
            case R.string.event_shop_order_successfully:
            case R.string.event_successful_payment:

                validateArgs(context.getString(event), args, "price", "store", "item_id");

                // num_items is sent as a string and parsed as an int, defaulting to 1 when
                // missing. A non-numeric value throws NumberFormatException.
                int num_items = args.get("num_items") != null ? Integer.parseInt((String) args.get("num_items")) : 1;

                // An empty coupon code is sent when no promo_code is given.
                String promo_code = "";

                if (args.get("promo_code") != null) {
                    promo_code = (String) args.get("promo_code");
                }

                Product product = new Product()
                        .setId((String) args.get("item_id"))
                        .setCategory((String) args.get("store"))
                        .setCouponCode(promo_code)
                        .setQuantity(num_items)
                        .setPrice(Double.valueOf((String) args.get("price")));

                // item_id is used both as the product id and as the transaction id, and the
                // transaction revenue equals the unit price, whatever num_items is.
                ProductAction productAction = new ProductAction(ProductAction.ACTION_PURCHASE)
                        .setTransactionId((String) args.get("item_id"))
                        .setTransactionCouponCode(promo_code)
                        .setTransactionRevenue(Double.valueOf((String) args.get("price")));

                t.send(new HitBuilders.EventBuilder()
                        .setCategory((String) args.get("store"))
                        .setAction("Purchase")
                        .addProduct(product)
                        .setProductAction(productAction)
                        .build()
                );
                break;

            // Other events have no category; the action is the event's resource string and the
            // value is always 1.
            default:
                String eventName = context.getString(event);
                t.send(new HitBuilders.EventBuilder()
                        .setAction(eventName)
                        .setValue(1)
                        .build());
                break;
        }
    }

}
