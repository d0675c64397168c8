/*
 * Tests that each browsable VIEW link is resolved by the package manager against the declared
 * intent filters, then started, and checks which screen is reached and which extras it carries.
 * Every link goes through open(), which resolves the link, clears the shared opened list,
 * registers the record callbacks around the start and returns the screen AppStart.follow reports.
 * The opened list and the preference written before each test are shared by all tests. open() must
 * clear opened before each start so the list holds only the screens created by that one link.
 */
package com.landeto.bkie;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;

import com.landeto.bkie.activities.CartActivity;
import com.landeto.bkie.activities.ChatActivity;
import com.landeto.bkie.activities.EnterActivity;
import com.landeto.bkie.activities.NavigationDrawerActivity;
import com.landeto.bkie.activities.ProfileActivity;
import com.landeto.bkie.activities.WebviewActivity;
import com.landeto.bkie.utils.Codes;
import com.landeto.bkie.view.collection.CollectionDetailActivity;
import com.landeto.bkie.view.product.ProductDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Deep links: a link on the app's hosts, resolved by Android against the manifest's
 * intent filters, opens the screen it names; links to a signed-in section ask for sign-in first.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // JUnit runs this once for the whole class, before any @Before or test method, so every
        // test uses the same running server.
        AppStart.startServer();
    }

    @Test
    public void linksOpenProductCollectionProfileRegistrationAndWebPage() throws Exception {
        // The last path segment, p5, is expected to arrive as the product id extra.
        Activity product = open("https://www.shop.example/product/p5");
        assertTrue(product instanceof ProductDetailActivity);
        assertEquals("p5", product.getIntent().getStringExtra("com.landeto.bkie.EXTRAS_PRODUCT_ID"));
        // A second link shape, /a/p/<id>, with a query string; the query is not part of the id, so
        // the extra must be exactly p8.
        assertEquals("p8", open("https://www.shop.example/a/p/p8?utm_campaign=bikes").getIntent().getStringExtra("com.landeto.bkie.EXTRAS_PRODUCT_ID"));

        Activity collection = open("https://www.shop.example/collection/col1");
        assertTrue(collection instanceof CollectionDetailActivity);
        assertEquals("col1", collection.getIntent().getStringExtra(CollectionDetailActivity.COLLECTION_SELECTED));

        Activity profile = open("https://www.shop.example/profile/u2");
        assertTrue(profile instanceof ProfileActivity);
        assertEquals("u2", profile.getIntent().getStringExtra("com.landeto.bkie.PROFILE_ID"));

        assertEquals("EnterActivity", open("https://www.shop.example/registration").getClass().getSimpleName());

        Activity page = open("https://www.shop.example/help/shipping.html");
        assertTrue(page instanceof WebviewActivity);
        // The web page screen gets the whole link unchanged, not only its path.
        assertEquals("https://www.shop.example/help/shipping.html", page.getIntent().getStringExtra(WebviewActivity.WEBVIEW_URL));
    }

    @Test
    public void cartChatAndUploadLinksAskForSignInThenOpen() throws Exception {
        // All three links are first opened while signed out.
        for (String link : new String[]{"https://www.shop.example/cart", "https://www.shop.example/chat/u2/p1/o1", "https://www.shop.example/upload"}) {
            Activity shown = open(link);
            assertEquals(link, "EnterActivity", shown.getClass().getSimpleName());
            // Any non-null referrer value passes; the link is the assertion message, so a failure
            // names which link went wrong.
            assertNotNull(link, shown.getIntent().getStringExtra(NavigationDrawerActivity.MENU_REFERRER));
        }

        // After signing in, the same links must open their own screens instead of the sign-in
        // screen.
        AppStart.signIn("ana@example.com", "ana12345");
        assertTrue(open("https://www.shop.example/cart") instanceof CartActivity);
        Activity chat = open("https://www.shop.example/chat/u2/p1/o1");
        assertTrue(chat instanceof ChatActivity);
        // The offer id is the last of the three chat path segments.
        assertEquals("o1", chat.getIntent().getStringExtra("com.landeto.bkie.EXTRAS_OFFER_ID"));
        // The returned screen is not used because the advice is shown on top; opened.get(0) is the
        // first screen this link created, the one holding the form.
        open("https://www.shop.example/upload");
        // The sell form shows its first-time advice over the main screen, which holds the form.
        assertEquals("UploadProductFragment",
                ((FragmentActivity) opened.get(0)).getSupportFragmentManager().findFragmentById(R.id.container).getClass().getSimpleName());
    }

    @Test
    public void linksThatNameNoScreenLeaveTheMainScreenAndOtherHostsAreNotTheAppsToOpen() throws Exception {
        Activity main = open("https://www.shop.example/about/team");
        assertTrue(main instanceof NavigationDrawerActivity);
        // Exactly one screen was created, so nothing was started over the main screen.
        assertEquals(1, opened.size());
        // Queried directly rather than through open(), whose assertNotNull would fail; null means
        // no intent filter in the app matches another host.
        assertEquals(null, RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://other.example/product/p5")).addCategory(Intent.CATEGORY_BROWSABLE), 0));
    }

    /** A user who has been asked to rate the app already, so that no rate prompt comes over the screens opened. */
    @Before
    public void ratePromptSeen() {
        // Runs before each test; commit() writes synchronously, so the value is stored before any
        // screen starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt(Codes.RATE_APP_COUNT, 5).commit();
    }

    /** The screens a link started, in order. */
    private static final List<Activity> opened = new ArrayList<>();

    /**
     * Records screens as they are created, so a screen covered by another one is still listed; it
     * is registered only while open() starts a link.
     */
    private static final Application.ActivityLifecycleCallbacks record = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(Activity activity, Bundle state) { opened.add(activity); }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    };

    /** The user opens the link: Android resolves it against the manifest and starts the screen it finds. */
    private static Activity open(String link) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Flags 0 return the single best match, or null if no declared filter accepts the link.
        ResolveInfo target = app.getPackageManager().resolveActivity(view, 0);
        assertNotNull("nothing handles " + link, target);
        // The explicit class makes startActivity start exactly the resolved screen; NEW_TASK is
        // needed because the start comes from the application, not an activity.
        view.setClassName(target.activityInfo.packageName, target.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Cleared before the callbacks are registered, so screens from an earlier link or test are
        // not counted.
        opened.clear();
        // As on a device, a screen the manifest does not declare cannot be started.
        AppStart.checkActivities();
        app.registerActivityLifecycleCallbacks(record);
        app.startActivity(view);
        // The callbacks stay registered until follow returns, so any screen brought up while it
        // runs is recorded as well.
        Activity shown = AppStart.follow(null);
        app.unregisterActivityLifecycleCallbacks(record);
        return shown;
    }
}
