/*
 * Drives the main screen's drawer by row label and checks which fragment ends up in R.id.container
 * and which screen, if any, was started. Each test first marks the tutorial as seen and launches
 * through AppStart. pick() chains openDrawer, clickRow and AppStart.follow, and reports the
 * container fragment's simple name plus the name of any new screen. Rows and badges are found only
 * among the list's laid-out child views. Server-side results are read back from
 * AppStart.server.store(): its users map and its event log.
 */
package com.landeto.bkie;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.landeto.bkie.activities.EnterActivity;
import com.landeto.bkie.activities.NavigationDrawerActivity;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.collection.CollectionDetailActivity;
import com.landeto.bkie.view.gdpr.GDPRActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RobolectricTestRunner;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's drawer: each row opens its section, the start-up calls, "How it
 * works", the terms screen and the collections section, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @Test
    public void signedOutDrawerOpensExploreAndSendsSessionSectionsToSignIn() throws Exception {
        Activity main = returningUserStarts();
        // contains() rather than equals(), because pick may append the name of a started screen.
        assertTrue(pick(main, "Explore").contains("HomeParentFragment"));
        for (String row : new String[]{"Sell", "Messages", "Notifications", "Invite friends", "Saved searches"}) {
            // Reopened on every pass, since a row click can leave the drawer closed.
            AppStart.openDrawer(main);
            clickRow(main, row);
            Activity shown = AppStart.follow(main);
            assertTrue(row, shown instanceof EnterActivity);
            assertTrue(row, shown.getIntent().hasExtra(NavigationDrawerActivity.MENU_REFERRER));
        }
        AppStart.openDrawer(main);
        // The drawer's own enter button must also lead to the sign-in screen.
        AppStart.clickVisible(main, R.id.drawer_enter_button);
        assertTrue(AppStart.follow(main) instanceof EnterActivity);
    }

    @Test
    public void signedInStartShowsBadgesAndPromotionAndEachRowOpensItsSection() throws Exception {
        AppStart.signIn("ana@example.com", "ana12345");
        Activity main = returningUserStarts();
        AppStart.openDrawer(main);
        // badge() returns "" for a hidden bullet, so "1" means the bullet is shown and holds one.
        assertEquals("1", badge(main, "Messages"));
        assertEquals("2", badge(main, "Notifications"));
        assertTrue(AppStart.describe(main).contains("CustomDialogMGMFragment"));
        // The signed-in start must have logged a location event for user u1.
        assertTrue(loggedLocationFor("u1"));

        // Label and expected name pairs; "Invite friends" names a screen rather than a fragment
        // because that row starts an activity, which pick appends.
        String[][] rows = {{"Explore", "HomeParentFragment"}, {"Sell", "UploadProductFragment"}, {"Messages", "MessagesFragment"},
                {"Notifications", "NotificationsFragment"}, {"Invite friends", "MemberGetMemberActivity"},
                {"Saved searches", "SearchesFragment"}, {"How it works", "VerifyFaqFragment"}};
        for (String[] row : rows) {
            String opened = pick(main, row[0]);
            assertTrue(row[0] + " opened " + opened, opened.contains(row[1]));
        }
        AppStart.openDrawer(main);
        // The account and settings entries are reached by view id, not by row label.
        AppStart.clickVisible(main, R.id.menu_row_user_account);
        assertEquals("ProfileActivity", AppStart.follow(main).getClass().getSimpleName());
        AppStart.openDrawer(main);
        AppStart.clickVisible(main, R.id.menu_settings);
        assertEquals("SettingsActivity", AppStart.follow(main).getClass().getSimpleName());
    }

    @Test
    public void howItWorksShowsSellerAndBuyerFaqTabs() throws Exception {
        Activity main = returningUserStarts();
        assertTrue(pick(main, "How it works").contains("VerifyFaqFragment"));
        String screen = AppStart.describe(main);
        // The quotes make the check match the exact tab titles in the described screen.
        assertTrue(screen.contains("\"Seller\"") && screen.contains("\"Buyer\""));

        ViewPager pager = (ViewPager) main.findViewById(R.id.verification_faq_pager_container);
        assertEquals(2, pager.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            // getChildAt(i) relies on both pages being attached to the pager at once.
            WebView page = (WebView) pager.getChildAt(i).findViewById(R.id.web_view);
            String url = shadowOf(page).getLastLoadedUrl();
            // The pages may be laid out in either order, so each URL may be the seller or the
            // buyer page.
            assertTrue(url, url.equals(AppStart.server.baseUrl() + "faq/seller") || url.equals(AppStart.server.baseUrl() + "faq/buyer"));
            // Fetching the URL confirms the server actually serves the page the web view loaded.
            assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        }
    }

    @Test
    public void termsAcceptedOnTheTermsScreenAreStoredAndNotAskedAgain() throws Exception {
        AppStart.signIn("carla@example.com", "carla12345");
        Activity screen = returningUserStarts();
        // This user has not accepted the terms, so start-up lands on the terms screen instead of
        // the main screen.
        assertTrue(screen instanceof GDPRActivity);

        // The terms row is ticked before the accept button is pressed, as a user would.
        AppStart.clickVisible(screen, R.id.activity_gdpr_accept_terms_container);
        AppStart.clickVisible(screen, R.id.activity_gdpr_accept_button);
        assertTrue(screen.isFinishing());
        assertTrue(AppStart.server.store().users.get("u3").get("has_accepted_terms").getAsBoolean());

        // A fresh launch must now skip the terms screen.
        assertTrue(AppStart.launch() instanceof NavigationDrawerActivity);
    }

    @Test
    public void collectionsLinkListsCollectionsAndOneOpensWithItsProducts() throws Exception {
        returningUserStarts();
        // The explicit class delivers the link straight to the main screen instead of going
        // through resolution.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/collections"))
                .setClass(RuntimeEnvironment.getApplication(), NavigationDrawerActivity.class);
        // setup() runs the screen through create, start and resume; follow returns whatever it
        // then shows.
        Activity main = AppStart.follow(Robolectric.buildActivity(NavigationDrawerActivity.class, link).setup().get());
        assertEquals("CollectionsFragment", section(main));
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.grid_view);
        // Counts laid-out cells: two collections.
        assertEquals(2, grid.getChildCount());
        assertTrue(hasText(grid, "Summer picks") && hasText(grid, "Home office"));

        grid.getChildAt(0).performClick();
        Activity detail = AppStart.follow(main);
        assertTrue(detail instanceof CollectionDetailActivity);
        // Products are counted through the adapter, so cells off screen count too.
        assertEquals(4, ((RecyclerView) detail.findViewById(R.id.collection_grid_view)).getAdapter().getItemCount());
    }

    /** A user past the tutorial starts the app; returns the screen reached. */
    private static Activity returningUserStarts() throws Exception {
        // Writes false under the first-time key, so the launch skips the tutorial.
        Utils.setBooleanInPreferences(RuntimeEnvironment.getApplication(), false, "com.landeto.bkie.IS_FIRST_TIME_VALUE");
        return AppStart.launch();
    }

    /** Opens the drawer, taps the row, and names the section fragment and any screen started. */
    private static String pick(Activity main, String row) throws Exception {
        AppStart.openDrawer(main);
        clickRow(main, row);
        Activity shown = AppStart.follow(main);
        // Reference comparison: a name is appended only when follow returned a screen other than
        // main.
        return section(main) + (shown != main ? " " + shown.getClass().getSimpleName() : "");
    }

    private static void clickRow(Activity main, String label) throws InterruptedException {
        ListView list = (ListView) main.findViewById(R.id.list_drawer);
        // The child index plus the first visible position turns a view index into an adapter
        // position; settle() then lets the click's work finish.
        list.performItemClick(row(main, label), list.indexOfChild(row(main, label)) + list.getFirstVisiblePosition(), 0);
        AppStart.settle();
    }

    private static View row(Activity main, String label) {
        ListView list = (ListView) main.findViewById(R.id.list_drawer);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The first child whose subtree shows exactly the label wins; if none does, the
            // AssertionError fails the test.
            if (hasText(list.getChildAt(i), label)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("No drawer row " + label);
    }

    private static String badge(Activity main, String label) {
        View bullet = row(main, label).findViewById(R.id.bullet);
        // isShown() is false when the bullet or any ancestor is hidden.
        return bullet.isShown() ? ((TextView) bullet).getText().toString() : "";
    }

    private static String section(Activity main) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.container).getClass().getSimpleName();
    }

    private static boolean hasText(View view, String text) {
        // Exact match, not a substring; contentEquals compares the characters of any CharSequence,
        // styled text included.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Depth-first search through every descendant.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean loggedLocationFor(String userId) {
        for (JsonObject event : AppStart.server.store().log) {
            // A null user is checked before getAsString, so location events without a user are
            // skipped rather than failing.
            if ("location".equals(event.get("type").getAsString()) && !event.get("user").isJsonNull()
                    && userId.equals(event.get("user").getAsString())) {
                return true;
            }
        }
        return false;
    }

}
