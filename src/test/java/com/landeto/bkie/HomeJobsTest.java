/*
 * Drives the home screen end to end under Robolectric against the server that AppStart starts once
 * per class. It checks the feed's row types, paging on scroll and pull-to-refresh, the category
 * filter bubble, favourites for a guest and a signed-in user, poll answers and a paged collection.
 * Each test reaches the screen through AppStart.toMainScreen and acts on views found by id or by
 * visible text. It calls AppStart.settle after every action that loads data and reads results from
 * the server's store, which all tests share. Tests that mark products, answer the poll or rewrite
 * a collection undo it in finally blocks.
 */
package com.landeto.bkie;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.landeto.bkie.activities.EnterActivity;
import com.landeto.bkie.server.Store;
import com.landeto.bkie.view.collection.CollectionDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RobolectricTestRunner;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static com.landeto.bkie.AppStart.says;
import static com.landeto.bkie.AppStart.click;
import static com.landeto.bkie.AppStart.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home jobs from the start: the feed (rows, next page on scroll, pull to refresh), the
 * categories tab, favourites with and without a session, the poll card and a collection.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest {

    /**
     * Runs once before the class's tests, so every test talks to the same server and sees the same
     * store.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @Test
    public void feedShowsEveryKindOfRowPagesOnScrollAndRefreshesOnPull() throws Exception {
        Activity home = AppStart.toMainScreen();
        RecyclerView list = (RecyclerView) shown(home, R.id.fragment_home_list);
        Set<Integer> types = new HashSet<>();
        // The loop bound is getItemCount() - 1, so every position except the last is sampled; the
        // set keeps each view type once, however many rows share it.
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            types.add(list.getAdapter().getItemViewType(i));
        }
        // product, carousel, poll, collection, promo, banner, multi-product
        assertTrue(types.toString(), types.containsAll(Arrays.asList(0, 1, 2, 3, 4, 6, 7)));
        assertTrue(AppStart.describe(home).contains("Wall mirror"));

        // The first page's row count is the base for paging: one scroll to the end adds exactly 2
        // rows, and a second scroll adds nothing.
        int firstPage = list.getAdapter().getItemCount();
        // Scrolling far past the list's height reaches its end, which asks for the next page;
        // settle lets that request finish before the count is read.
        list.scrollBy(0, 100000);
        AppStart.settle();
        assertEquals(firstPage + 2, list.getAdapter().getItemCount());
        list.scrollToPosition(firstPage);
        AppStart.settle();
        assertTrue(AppStart.describe(home).contains("Denim jacket"));
        // That was the last page: scrolling to its end asks for nothing more.
        list.scrollBy(0, 100000);
        AppStart.settle();
        assertEquals(firstPage + 2, list.getAdapter().getItemCount());

        // This is the server's live store, so marking p12 expired affects the next request; the
        // finally block removes the flag because later tests use the same store.
        Store store = AppStart.server.store();
        store.products.get("p12").addProperty("expired", true);
        try {
            // The pull gesture's spinner animation does not run here; its end calls this listener.
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) shown(home, R.id.fragment_home_swipe_refresh);
            // mListener is a private SwipeRefreshLayout field reached by reflection; if the
            // library renames it, getDeclaredField throws NoSuchFieldException and the test fails
            // here.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            AppStart.settle();
            // The refresh replaces the list with a fresh first page rather than appending, so the
            // count returns to firstPage and the expired Wall mirror row is gone.
            assertEquals(firstPage, list.getAdapter().getItemCount());
            assertFalse(AppStart.describe(home).contains("Wall mirror"));
            // After the pull the next page loads again on scroll.
            list.scrollBy(0, 100000);
            AppStart.settle();
            // Worked count: before the refresh the two pages gave firstPage + 2 rows; now they
            // give firstPage + 1, one fewer, matching the one product marked expired.
            assertEquals(firstPage + 1, list.getAdapter().getItemCount());
        } finally {
            store.products.get("p12").remove("expired");
        }
    }

    @Test
    public void categoryPickedShowsItsProductsUntilTheBubbleIsRemoved() throws Exception {
        Activity home = AppStart.toMainScreen();
        tab(home, "Categories");
        click(text(shown(home, R.id.fragment_categories_recycle_view), "Electronics"));
        String screen = AppStart.describe(home);
        assertTrue(screen, screen.contains("Bluetooth speaker") && !screen.contains("Wall mirror"));
        // Called only for its assertion, which fails if the applied-filters list shows no
        // Electronics bubble.
        text(shown(home, R.id.fragment_home_filters_applied_list), "Electronics");

        click(shown(home, R.id.row_filter_flow_delete));
        assertTrue(AppStart.describe(home).contains("Wall mirror"));
        assertNull(shown(home, R.id.row_filter_flow_delete));
    }

    @Test
    public void heartAddsToFavouritesTabAndRemovesForAUserAndAsksAGuestToSignIn() throws Exception {
        Activity home = AppStart.toMainScreen();
        // A guest's heart tap changes no favourites; the next started activity must be the sign-in
        // screen.
        click(shown(home, R.id.card_product_favourite_image));
        assertEquals(EnterActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        AppStart.signIn("bruno@example.com", "bruno12345");
        home = AppStart.toMainScreen();
        click(shown(home, R.id.card_product_favourite_image));
        assertTrue(AppStart.server.store().favorites.get("u2").contains("p12"));
        tab(home, "Favourites");
        View favourites = shown(home, R.id.fragment_favourites_list);
        text(favourites, "Wall mirror");

        // Un-hearting from the Favourites tab removes p12 on the server, which also undoes the add
        // above for later tests.
        click(find(favourites, v -> v.getId() == R.id.card_product_favourite_image));
        assertFalse(AppStart.server.store().favorites.get("u2").contains("p12"));
        // Leaving and re-entering the tab reloads its list, so the missing row reflects the
        // server's favourites, not just a view updated in place.
        tab(home, "All");
        tab(home, "Favourites");
        assertNull(find(shown(home, R.id.fragment_favourites_list), says("Wall mirror")));
    }

    @Test
    public void pollAnswerIsStoredByTheServer() throws Exception {
        Activity home = AppStart.toMainScreen();
        RecyclerView list = (RecyclerView) shown(home, R.id.fragment_home_list);
        list.scrollToPosition(10);
        AppStart.settle();
        ViewPager poll = (ViewPager) shown(home, R.id.row_home_sequence_pager);
        click(text(poll, "Electronics"));
        try {
            // This reads only the first value of answers, so the assertion relies on there being a
            // single entry; the finally block clears the map to keep that true.
            assertTrue(AppStart.server.store().answers.toString(), AppStart.server.store().answers.values().iterator().next().contains("interests"));
            assertEquals(1, poll.getCurrentItem());
            // A second tap on the same answer before the page moves, then an answer to the next question.
            click(text(poll, "Electronics"));
            // Runs the pager's page scroll so the second question is on screen before Every week
            // is tapped; the repeated Electronics tap adds no third key.
            frames(home);
            click(text(poll, "Every week"));
            assertEquals(new HashSet<>(Arrays.asList("interests", "frequency")), AppStart.server.store().answers.values().iterator().next());

            // With both answered, the card leaves the feed the next time it is shown.
            list.scrollBy(0, 100000);
            AppStart.settle();
            // rows is read after the last page has loaded, so the only change the scroll away and
            // back can make is the answered poll row leaving: rows - 1.
            int rows = list.getAdapter().getItemCount();
            list.scrollToPosition(0);
            AppStart.settle();
            list.scrollToPosition(10);
            AppStart.settle();
            assertEquals(rows - 1, list.getAdapter().getItemCount());
            assertNull(shown(home, R.id.row_home_sequence_pager));
        } finally {
            AppStart.server.store().answers.clear();
        }
    }

    @Test
    public void collectionOpensWithItsProductsPaged() throws Exception {
        // "Home office" holds every product for this test, so it takes two pages.
        JsonArray members = AppStart.server.store().seed.getAsJsonArray("collections").get(1).getAsJsonObject().getAsJsonArray("products");
        // A deep copy keeps the original members, because set below empties and refills this same
        // array in place.
        JsonArray before = members.deepCopy();
        set(members, new Gson().toJsonTree(AppStart.server.store().products.keySet()).getAsJsonArray());
        try {
            Activity home = AppStart.toMainScreen();
            ((RecyclerView) shown(home, R.id.fragment_home_list)).scrollToPosition(7);
            AppStart.settle();
            click(shown(home, R.id.card_collection_image));
            Activity collection = AppStart.follow(home);
            assertTrue(collection instanceof CollectionDetailActivity);
            RecyclerView grid = (RecyclerView) collection.findViewById(R.id.collection_grid_view);
            // Worked paging: the first page holds 10 products and the scroll to the end loads the
            // remaining 2, for 12.
            assertEquals(10, grid.getAdapter().getItemCount());
            text(grid, "22.00€");

            grid.scrollBy(0, 100000);
            AppStart.settle();
            assertEquals(12, grid.getAdapter().getItemCount());
        } finally {
            set(members, before);
        }
    }

    /**
     * Empties the array in place and appends the values, so the store's seed, which holds this
     * same JsonArray, sees the new members.
     */
    private static void set(JsonArray list, JsonArray values) {
        while (list.size() > 0) {
            list.remove(0);
        }
        list.addAll(values);
    }

    private static View shown(Activity activity, int id) {
        return find(activity.getWindow().getDecorView(), v -> v.getId() == id);
    }

    private static View text(View root, String text) {
        View found = find(root, says(text));
        assertNotNull("No visible text " + text, found);
        return found;
    }

    /** Taps a tab of the home pager. */
    private static void tab(Activity home, String title) throws InterruptedException {
        click(text(home.getWindow().getDecorView(), title));
        frames(home);
    }

    /** Draws a few frames, which run the pager's page scroll. */
    private static void frames(Activity activity) throws InterruptedException {
        // Each pass draws the decor view into a fresh bitmap of the window's size, then settles;
        // createBitmap throws IllegalArgumentException if the width or height is 0.
        View root = activity.getWindow().getDecorView();
        for (int frame = 0; frame < 2; frame++) {
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            AppStart.settle();
        }
    }
}
