/*
 * Exercises push handling as Android would run it: each message Bundle goes into a MESSAGING_EVENT
 * intent, is resolved through the package manager to the service the manifest registers, and runs
 * under Robolectric's service controller. Posted notifications are read back from the shadow
 * NotificationManager. A tap sends the notification's content intent, and AppStart.follow tracks
 * the app to the screen it lands on. The server's store supplies the logged events and registered
 * devices to check. The shadows in SdkCalls replace each tracker SDK's entry point and append to
 * one shared static list, so tracker traffic can be checked without the real SDKs.
 */
package com.landeto.bkie;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.batch.android.Batch;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.landeto.bkie.activities.ChatActivity;
import com.landeto.bkie.activities.ProfileActivity;
import com.landeto.bkie.gcm.PushUtils;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.collection.CollectionDetailActivity;
import com.landeto.bkie.view.product.ProductDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push messages and the push token: Android delivers each message to the service that
 * the manifest registers for it, the notification posted is tapped, and the app opens its target
 * through the splash and the main screen, against the server stand-in; Batch's landing page and the
 * trackers that the app sets up at start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PushJobsTest.SdkCalls.AdjustCalls.class, PushJobsTest.SdkCalls.AmplitudeCalls.class, PushJobsTest.SdkCalls.AnalyticsCalls.class,
        PushJobsTest.SdkCalls.BatchCalls.class, PushJobsTest.SdkCalls.FacebookCalls.class, PushJobsTest.SdkCalls.FirebaseCalls.class})
public class PushJobsTest {

    // Starts the server once; every test then reads logs and devices from that one store, which is
    // why the lookups take the latest matching entry.
    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @Test
    public void productPushPostsNotificationWhoseTapOpensTheProductAndTracksTheCampaign() throws Exception {
        returningUser();
        // The push JSON carries notification_type and a data object; here data's title and text
        // become the notification's title and text.
        Notification shown = deliver(message("{\"notification_type\":\"product\",\"data\":{\"pid\":\"p2\",\"campaign_id\":\"boots-week\","
                + "\"title\":\"Back in stock\",\"text\":\"Leather boots are back\"}}"));
        assertEquals("Back in stock", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Leather boots are back", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        Activity opened = tap(shown);
        assertTrue(opened instanceof ProductDetailActivity);
        assertEquals("p2", opened.getIntent().getStringExtra("com.landeto.bkie.EXTRAS_PRODUCT_ID"));
        // push_open must carry the push's campaign and type, and the session the tap started must
        // record the push type.
        JsonObject track = logged("push_open");
        assertEquals("boots-week", track.get("campaign_id").getAsString());
        assertEquals("product", track.get("push_type").getAsString());
        assertEquals("product", logged("session_start").get("push").getAsString());
    }

    @Test
    public void chatPushOpensTheChatOfThatOffer() throws Exception {
        // Signed in so the chat can open; the push's offer and sender become the chat screen's
        // extras.
        AppStart.signIn("ana@example.com", "ana12345");
        returningUser();
        Activity opened = tap(deliver(message("{\"notification_type\":\"chat\",\"data\":{\"sender\":\"u2\",\"product\":\"p1\",\"offer\":\"o1\","
                + "\"text\":\"Bruno: is it still for sale?\"}}")));
        assertTrue(opened instanceof ChatActivity);
        assertEquals("o1", opened.getIntent().getStringExtra("com.landeto.bkie.EXTRAS_OFFER_ID"));
        assertEquals("u2", opened.getIntent().getStringExtra("com.landeto.bkie.EXTRAS_USER_ID"));
        assertEquals("chat", logged("push_open").get("push_type").getAsString());
    }

    @Test
    public void collectionPushWithANotificationBlockOpensThatCollection() throws Exception {
        returningUser();
        // Builds a notification-block message by hand: gcm.notification keys plus a top-level
        // collection id, instead of the "default" JSON the other tests use.
        Bundle message = new Bundle();
        message.putString("gcm.notification.title", "Home office");
        message.putString("gcm.notification.body", "Desks and lamps for working at home");
        message.putString("collection", "col2");
        Notification shown = deliver(message);
        assertEquals("Home office", shown.extras.getString(Notification.EXTRA_TITLE));

        Activity opened = tap(shown);
        assertTrue(opened instanceof CollectionDetailActivity);
        assertEquals("col2", opened.getIntent().getStringExtra(CollectionDetailActivity.COLLECTION_SELECTED));
        // A message of this form is logged with the source firebase.
        assertEquals("firebase", logged("push_open").get("source").getAsString());
    }

    @Test
    public void newPushTokenIsRegisteredWithTheServerAndKeptForLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A token refresh arrives as an INSTANCE_ID_EVENT intent to the app's own package and is
        // resolved to its registered service like a push.
        Intent refresh = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app.getPackageName());
        startService(refresh);
        AppStart.settle();

        // Reads the token the refresh handled and finds the device the server stored with it as
        // push_id.
        String token = FirebaseInstanceId.getInstance().getToken();
        JsonObject device = deviceWith(token);
        // The Play Store is not on Robolectric's device, so no advertising id is answered.
        assertEquals("not_available", device.get("adid").getAsString());
        // The token is also kept on the device, where getRegistrationId answers it for the current
        // app version.
        assertEquals(token, PushUtils.getRegistrationId(app));
    }

    @Test
    public void aSignedInUsersStartRegistersTheDeviceWithItsPushTokenAndTheNextStartSendsItAgain() throws Exception {
        AppStart.signIn("ana@example.com", "ana12345");
        // describe renders the screen's text, which must hold no Google Play services message
        // before the device registration is checked.
        String screen = AppStart.describe(AppStart.toMainScreen());
        assertFalse(screen, screen.contains("Google Play services"));
        String token = FirebaseInstanceId.getInstance().getToken();
        JsonObject device = deviceWith(token);
        assertEquals("u1", device.get("user").getAsString());
        assertEquals("not_available", device.get("adid").getAsString());

        // Removing the device and launching again proves that each start sends the registration,
        // not only the first.
        AppStart.server.store().devices.remove(device.get("id").getAsString());
        AppStart.launch();
        assertEquals("u1", deviceWith(token).get("user").getAsString());
    }

    private static JsonObject deviceWith(String token) {
        for (JsonObject d : AppStart.server.store().devices.values()) {
            // Matches on push_id and throws rather than returning null, so a missing registration
            // fails with a clear message.
            if (token.equals(d.get("push_id").getAsString())) return d;
        }
        throw new AssertionError("no device registered with the token");
    }

    @Test
    public void batchPushesPostNothingChatPushesShareOneNotificationAndUnreadablePushesShowTheirText() throws Exception {
        // The com.batch key marks the message as Batch's own; the app's service then posts
        // nothing, so deliver is not used here.
        Bundle batch = message("{\"notification_type\":\"product\",\"data\":{\"pid\":\"p2\"}}");
        batch.putString("com.batch", "{}");
        startService(messaging(batch));
        assertTrue(posted().isEmpty());

        // Two chat pushes from the same sender about the same product: the second replaces the
        // first, leaving one notification with the newest text.
        deliver(message("{\"notification_type\":\"chat\",\"data\":{\"sender\":\"u2\",\"product\":\"p1\",\"text\":\"Still for sale?\"}}"));
        Notification latest = deliver(message("{\"notification_type\":\"chat\",\"data\":{\"sender\":\"u2\",\"product\":\"p1\",\"text\":\"I can pick it up today\"}}"));
        assertEquals(1, posted().size());
        assertEquals("I can pick it up today", latest.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // A default entry that is not JSON is shown as its raw text, in a second notification.
        assertEquals("Sale ends tonight", deliver(message("Sale ends tonight")).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(2, posted().size());
    }

    @Test
    public void storedPushTokenCountsOnlyForTheAppVersionThatStoredIt() {
        Application app = RuntimeEnvironment.getApplication();
        // A token stored under the current app version is answered by getRegistrationId.
        PushUtils.getGCMPreferences(app).edit().putString(PushUtils.PROPERTY_REG_ID, "token-1").putInt("appVersion", Utils.getAppVersionInt(app)).commit();
        assertEquals("token-1", PushUtils.getRegistrationId(app));
        // Lowering the stored version by one, as after an app update, makes the stored token count
        // as absent.
        PushUtils.getGCMPreferences(app).edit().putInt("appVersion", Utils.getAppVersionInt(app) - 1).commit();
        assertEquals("", PushUtils.getRegistrationId(app));
    }

    @Test
    public void batchLandingPageButtonReachesTheMainScreenAndOpensWhatItAsksFor() throws Exception {
        returningUser();
        Activity main = AppStart.launch();
        // The landing button's action arguments hold push JSON under "default", the same shape as
        // a data message.
        com.batch.android.json.JSONObject button = new com.batch.android.json.JSONObject()
                .put("default", "{\"notification_type\":\"product\",\"data\":{\"pid\":\"p9\"}}");
        // performAction must return true for the app's landing action key, and the app then opens
        // the product named in the JSON.
        assertTrue(Batch.Actions.performAction(main, main.getString(R.string.batch_mobile_landings_action_key), button));
        Activity opened = AppStart.follow(main);
        assertTrue(opened instanceof ProductDetailActivity);
        assertEquals("p9", opened.getIntent().getStringExtra("com.landeto.bkie.EXTRAS_PRODUCT_ID"));
    }

    @Test
    public void profileScreenEventReachesEveryTrackerSetUpAtStartDownToItsSdk() throws Exception {
        returningUser();
        Activity main = AppStart.launch();
        // Clears the calls made during launch, so only calls caused by opening the profile are
        // checked.
        SdkCalls.calls.clear();
        Intent profile = new Intent(main, ProfileActivity.class).putExtra("com.landeto.bkie.ITS_MY_PROFILE", false)
                .putExtra("com.landeto.bkie.PROFILE_ID", "u2");
        main.startActivity(profile);
        assertTrue(AppStart.follow(main) instanceof ProfileActivity);
        // adjust and analytics record no event name, while the other four record view_profile.
        for (String call : new String[]{"adjust", "amplitude view_profile", "analytics", "batch view_profile", "facebook view_profile", "firebase view_profile"}) {
            assertTrue(call + " in " + SdkCalls.calls, SdkCalls.calls.contains(call));
        }
    }

    /** Records the calls that reach each tracker SDK (Robolectric shadows at the SDK's entry point). */
    public static class SdkCalls {
        /**
         * Static and shared by every shadow and every test; only the profile-event test clears it,
         * so otherwise entries build up across the class.
         */
        static final List<String> calls = new java.util.ArrayList<>();

        @Implements(com.adjust.sdk.Adjust.class)
        public static class AdjustCalls {
            @Implementation
            protected static void trackEvent(com.adjust.sdk.AdjustEvent event) {
                calls.add("adjust");
            }
        }

        @Implements(com.amplitude.api.AmplitudeClient.class)
        public static class AmplitudeCalls {
            @Implementation
            protected void logEvent(String event, org.json.JSONObject properties) {
                calls.add("amplitude " + event);
            }
        }

        @Implements(com.google.android.gms.analytics.Tracker.class)
        public static class AnalyticsCalls {
            @Implementation
            protected void send(java.util.Map<String, String> hit) {
                calls.add("analytics");
            }
        }

        /**
         * Batch$User is a nested class, so the shadow names it by class name.
         */
        @Implements(className = "com.batch.android.Batch$User")
        public static class BatchCalls {
            @Implementation
            protected static void trackEvent(String event, String label, com.batch.android.json.JSONObject data) {
                calls.add("batch " + event);
            }
        }

        @Implements(com.facebook.appevents.AppEventsLogger.class)
        public static class FacebookCalls {
            @Implementation
            protected void logEvent(String event, Bundle parameters) {
                calls.add("facebook " + event);
            }
        }

        @Implements(com.google.firebase.analytics.FirebaseAnalytics.class)
        public static class FirebaseCalls {
            @Implementation
            protected void logEvent(String event, Bundle parameters) {
                calls.add("firebase " + event);
            }
        }
    }

    /** A user past the tutorial, as when a push arrives on an installed app. */
    private static void returningUser() {
        // Stores false under the first-time key, so the app's start does not take its first-run
        // path.
        Utils.setBooleanInPreferences(RuntimeEnvironment.getApplication(), false, "com.landeto.bkie.IS_FIRST_TIME_VALUE");
    }

    /** A data message whose "default" entry is the push JSON the server sends. */
    private static Bundle message(String json) {
        Bundle data = new Bundle();
        data.putString("default", json);
        return data;
    }

    /** Android hands the message to the service registered for MESSAGING_EVENT; returns the notification posted. */
    private static Notification deliver(Bundle message) throws Exception {
        // Copies the list first so the check after the service runs compares against the state
        // from before it.
        List<Notification> before = new java.util.ArrayList<>(posted());
        startService(messaging(message));
        // A new notification, or one that replaced an earlier one (chat pushes share one id).
        for (Notification notification : posted()) {
            if (!before.contains(notification)) return notification;
        }
        // Fails when the service posted nothing, which is why the Batch case calls startService
        // directly.
        throw new AssertionError("no notification posted");
    }

    private static Intent messaging(Bundle message) {
        // setPackage limits resolution to this app's own services.
        return new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtras(message);
    }

    private static List<Notification> posted() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @SuppressWarnings("unchecked")
    private static void startService(Intent intent) throws Exception {
        // Resolves the intent to the manifest's service as the system would; an intent no service
        // is registered for gives null here and the test fails on it.
        ResolveInfo service = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(service.serviceInfo.name);
        // create, then one startCommand with flags 0 and startId 1: the single delivery a message
        // gets.
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }

    /** The user taps the notification: its intent starts the app, which is followed to the screen it ends on. */
    private static Activity tap(Notification notification) throws Exception {
        // As on a device, a screen the manifest does not declare cannot be started.
        AppStart.checkActivities();
        notification.contentIntent.send();
        // follow is given no caller, since the content intent started the app by itself.
        return AppStart.follow(null);
    }

    private static JsonObject logged(String type) {
        List<JsonObject> log = AppStart.server.store().log;
        // Scans from the end, so the most recent event of that type is returned; unlike lastLog in
        // ProfileJobsTest, a missing type fails the test.
        for (int i = log.size() - 1; i >= 0; i--) {
            if (type.equals(log.get(i).get("type").getAsString())) return log.get(i);
        }
        throw new AssertionError("stand-in logged no " + type);
    }
}
