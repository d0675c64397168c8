/*
 * Drives the app's search, filter and saved-search screens end to end under Robolectric, against
 * the server AppStart starts once, and asserts on visible texts and on the JSON searches its store
 * holds. Most tests move between screens by having next() take a recorded start intent, build that
 * activity and remember the intent in requests, so that giveResult can later hand the finished
 * screen's result code and data back to its caller; next() must therefore run for a screen before
 * giveResult is called for it. Before each test the applied filters in AppSession are cleared and
 * the store's saved searches are deep-copied; after it they are put back, so no test sees
 * another's changes. Helpers reach rows by scrolling lists until a row fits, as swipes would, and
 * flatten rows, bubbles and products into strings for short assertions.
 */
package com.landeto.bkie;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.landeto.bkie.activities.EnterActivity;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.filters.FiltersFragment;
import com.landeto.bkie.view.filters.list.FilterListAdapter;
import com.landeto.bkie.view.home.search.SearchActivity;
import com.landeto.bkie.view.searches.management.ManageSavedSearchActivity;
import com.landeto.bkie.widgets.RangeSeekBar;
import com.zalneto.data.session.AppSession;
import com.zalneto.domain.models.FilterGeneric;
import com.zalneto.domain.models.FilterValue;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.landeto.bkie.AppStart.says;
import static com.landeto.bkie.AppStart.click;
import static com.landeto.bkie.AppStart.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search, filters and saved searches from the start, against the server stand-in: the
 * filters screen narrows the home and its bubbles widen it, a pill loads its dependent filters,
 * saved searches are made, listed, managed and applied, a guest is sent to sign in; plus the
 * value list's reordering and the filters screen given its list late.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchJobsTest {

    /** The intent each open screen was started with, to hand its result back. */
    private final Map<Activity, Intent> requests = new HashMap<>();

    /**
     * Static and run once for the class, so every test talks to the same server and store, which
     * is why the saved searches are restored after each test.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    /** The stand-in's saved searches before the test, put back after it for the other tests. */
    private final Map<String, JsonObject> searchesBefore = new LinkedHashMap<>();

    /** Each test starts as a new process would, with no filters applied. */
    @Before
    public void noFiltersApplied() {
        // Applied filters live in AppSession rather than in an activity, so without this reset the
        // previous test's choices would still narrow the feed and show bubbles.
        AppSession.setFiltersAppliedEntity(null);
        // deepCopy matters because tests change the stored JsonObjects in place (rename, silence,
        // edit); a shared reference would restore the changed object. The LinkedHashMap keeps the
        // store's order.
        AppStart.server.store().searches.forEach((id, search) -> searchesBefore.put(id, search.deepCopy()));
    }

    @After
    public void restoreSavedSearches() {
        // Clearing before putAll also drops searches a test created, such as the "Home" one, not
        // just the ones it changed.
        AppStart.server.store().searches.clear();
        AppStart.server.store().searches.putAll(searchesBefore);
    }

    @Test
    public void filtersAppliedNarrowTheHomeAndBubblesWidenAndClearIt() throws Exception {
        Activity home = AppStart.toMainScreen();
        Activity search = openFilters(home);
        // Choosing the Fashion pill first is what adds the Subcategory row (the pill test shows
        // the list growing from 5 to 8 rows).
        click(text(search, "Fashion"));
        click(filter(search, "Subcategory"));
        Activity list = next();
        // The query "men" keeps Women and Men and hides Kids; clearing it afterwards shows all
        // three again, so the query narrows only the shown rows and keeps the ticks made while
        // filtered.
        query(list, "men");
        assertEquals("Women Men", rows(list));
        click(text(list, "Women"));
        click(text(list, "Men"));
        query(list, "");
        assertEquals("Women Men Kids", rows(list));
        // Apply finishes the list screen; giveResult returns its selection, after which the
        // Subcategory row shows the chosen "Men".
        AppStart.clickVisible(list, R.id.apply_filters);
        giveResult(search, list);
        assertNotNull(find(filter(search, "Subcategory"), says("Men")));

        // Moves the price bar's thumb from the right end of the track to a tenth of it; the range
        // bubble asserted later reads the result.
        drag(filter(search, "Price").findViewById(R.id.row_filter_range_seekbar), 1f, 0.1f);
        // The search row is recognised by its delete button rather than by text; "Search" is used
        // only in the failure message.
        AutoCompleteTextView text = (AutoCompleteTextView) filter(search, row -> row.findViewById(R.id.row_filter_delete_search_button) != null, "Search")
                .findViewById(R.id.row_filter_autocomplete_text_view);
        // Focus plus typed text, then a settle, lets the suggestions drop-down open so pick() can
        // read it from the latest popup.
        text.requestFocus();
        text.setText("jack");
        AppStart.settle();
        pick("Denim jacket");
        AppStart.screenshot(search, new File("target/search-filters.png"));
        AppStart.clickVisible(search, R.id.search_activity_apply_button);
        // Apply finishes the filters screen, and its result is handed to the home, which rebuilds
        // the feed and the bubble strip.
        giveResult(home, search);

        AppStart.screenshot(home, new File("target/search-home.png"));
        // Bubbles come in the order Save search, category, price, search term, the two subcategory
        // values, then the empty clear-all bubble; each text is followed by '|', which gives the
        // trailing "||".
        assertEquals("Save search|Fashion|0\u20ac - 50\u20ac|Denim jacket|Women|Men||", bubbles(home));
        assertEquals("Denim jacket", products(home));
        // Tapping a bubble drops only that filter, so removing the search term widens the feed
        // from one product to two.
        click(bubble(home, "Denim jacket"));
        assertEquals("Summer dress Denim jacket", products(home));
        // The empty-text bubble clears everything: the strip empties and the feed again holds a
        // product the filters had hidden.
        click(bubble(home, ""));
        assertEquals("", bubbles(home));
        assertTrue(products(home), products(home).contains("Wall mirror"));
    }

    @Test
    public void pillLoadsItsDependentFiltersAndAnotherPillReplacesThem() throws Exception {
        Activity search = openFilters(AppStart.toMainScreen());
        RecyclerView filters = (RecyclerView) search.findViewById(R.id.fragment_filters_recycler_view);
        // Five rows with no pill chosen; the Fashion pill adds three dependent ones (8, among them
        // Size), and switching the Category row to Electronics replaces them, leaving 7.
        assertEquals(5, filters.getAdapter().getItemCount());
        click(text(search, "Fashion"));
        assertEquals(8, filters.getAdapter().getItemCount());
        assertNotNull(filter(search, "Size"));
        click(find(filter(search, "Category"), says("Electronics")));
        assertEquals(7, filters.getAdapter().getItemCount());
        click(filter(search, "Subcategory"));
        // The Subcategory list now offers Electronics' values, showing that Fashion's dependent
        // filters were replaced, not kept.
        assertEquals("Phones Audio", rows(next()));
    }

    @Test
    public void signedInSaveSearchListsItInTheDrawerAndTappingItFiltersTheHome() throws Exception {
        AppStart.signIn("bruno@example.com", "bruno12345");
        Activity home = AppStart.toMainScreen();
        Activity search = openFilters(home);
        click(text(search, "Sports"));
        AppStart.clickVisible(search, R.id.search_activity_apply_button);
        giveResult(home, search);
        click(bubble(home, "Save search"));
        // The search is looked up by the signed-in user's id and the name it was saved under, here
        // the chosen category's title.
        JsonObject saved = savedSearch("u2", "Sports");
        // Filters are stored as a JSON object mapping each filter's id to a list of value ids.
        assertEquals("{\"category\":[\"c4\"]}", saved.get("filters").toString());

        // savedSearches() relaunches the app on the drawer's list; tapping the row starts a new
        // home, which next() builds.
        click(text(savedSearches(), "Sports"));
        home = next();
        assertEquals("Camping tent City bike", products(home));
        // Only the category bubble and the clear-all bubble show here, unlike after applying
        // filters by hand, where "Save search" comes first.
        assertEquals("Sports||", bubbles(home));
    }

    @Test
    public void savedSearchRenamedSilencedEditedDeletedAndCreatedStayStored() throws Exception {
        AppStart.signIn("ana@example.com", "ana12345");
        Activity main = savedSearches();
        assertNotNull(text(main, "Cheap fashion"));

        // clickVisible taps the first matching view, that is, the first saved search's row.
        AppStart.clickVisible(main, R.id.row_saved_search_rename_text_view);
        Activity dialog = next();
        ((EditText) dialog.findViewById(R.id.dialog_input)).setText("Fashion under 50");
        AppStart.clickVisible(dialog, R.id.dialog_ok_button);
        // The dialog finishes with its result, which the main screen needs in order to send the
        // rename.
        giveResult(main, dialog);
        AppStart.clickVisible(main, R.id.row_saved_search_switch);
        AppStart.clickVisible(main, R.id.row_saved_search_edit_text_view);
        Activity edit = next();
        assertTrue(edit instanceof ManageSavedSearchActivity);
        click(find(filter(edit, "Condition"), says("New")));
        AppStart.clickVisible(edit, R.id.activity_manage_saved_search_main_button);
        // The edit screen finishes itself after saving; no result has to be handed back, and the
        // list is reloaded below instead.
        assertTrue(edit.isFinishing());

        main = savedSearches();
        AppStart.screenshot(main, new File("target/saved-searches.png"));
        assertNotNull(text(main, "Fashion under 50"));
        assertFalse(((Switch) main.findViewById(R.id.row_saved_search_switch)).isChecked());
        JsonObject stored = savedSearch("u1", "Fashion under 50");
        assertFalse(stored.get("is_active").getAsBoolean());
        // Keys keep their order: the search's existing category and price come first, and the
        // condition added in the edit screen last.
        assertEquals("{\"category\":[\"c1\"],\"price\":[\"0_50\"],\"condition\":[\"new\"]}", stored.get("filters").toString());

        AppStart.clickVisible(main, R.id.row_saved_search_delete_text_view);
        dialog = next();
        AppStart.clickVisible(dialog, R.id.dialog_ok_button);
        giveResult(main, dialog);
        // Gson's JsonObject equals compares content, so this checks that no stored entry with
        // these fields remains.
        assertFalse(AppStart.server.store().searches.containsValue(stored));

        AppStart.clickVisible(main, R.id.searches_create_search_button);
        Activity create = next();
        click(text(create, "Home"));
        AppStart.clickVisible(create, R.id.activity_manage_saved_search_main_button);
        // A search made from the create screen is stored for the signed-in user under the chosen
        // category's name.
        assertEquals("{\"category\":[\"c2\"]}", savedSearch("u1", "Home").get("filters").toString());
        assertNotNull(text(savedSearches(), "Home"));
    }

    @Test
    public void guestTappingSaveSearchIsSentToSignIn() throws Exception {
        Activity home = AppStart.toMainScreen();
        Activity search = openFilters(home);
        click(text(search, "Home"));
        AppStart.clickVisible(search, R.id.search_activity_apply_button);
        giveResult(home, search);
        click(bubble(home, "Save search"));
        // Without a signed-in user, Save search starts the sign-in screen instead of storing
        // anything.
        assertTrue(next() instanceof EnterActivity);
    }

    @Test
    public void listOrderChangeMovesRowsAndLeavesTheFilterValuesAlone() {
        FilterGeneric sizes = new FilterGeneric("size", "Size");
        sizes.setValues(new ArrayList<>());
        for (String id : new String[]{"S", "M", "L"}) {
            // Each value is built by Gson from a JSON object with an id and a title.
            sizes.getValues().add(new Gson().fromJson("{\"id\":\"" + id + "\",\"title\":\"" + id + "\"}", FilterValue.class));
        }
        sizes.setSelectedValues(new ArrayList<>(Arrays.asList("S", "M", "L")));
        FilterListAdapter adapter = new FilterListAdapter(sizes);
        // The first animateTo sets the current order; reversing it then moves rows, and the
        // selected values are reported in the new display order, L M S.
        adapter.animateTo(new ArrayList<>(sizes.getValues()));
        List<Object> reversed = new ArrayList<>(sizes.getValues());
        Collections.reverse(reversed);
        adapter.animateTo(reversed);
        assertEquals(Arrays.asList("L", "M", "S"), adapter.getSelectedValues());
        // The filter still holds its three values, so moving rows neither adds nor removes entries
        // in it.
        assertEquals(3, sizes.getValues().size());
    }

    @Test
    public void filtersScreenWithoutArgumentsShowsTheListItIsGivenLater() throws Exception {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The screen's own filters fragment comes with the server's answer; it is in place before ours replaces it.
        for (int i = 0; i < 10 && screen.getSupportFragmentManager().findFragmentByTag(SearchActivity.TAG_FILTERS_FRAGMENT) == null; i++) {
            AppStart.settle();
        }
        FiltersFragment filters = new FiltersFragment();
        // The replacing fragment goes into the same container under its own tag, after the
        // screen's own fragment is in place.
        Utils.loadFragment(filters, R.id.search_activity_container, screen, "empty");
        AppStart.settle();
        ArrayList<FilterGeneric> list = new ArrayList<>(Collections.singletonList(new FilterGeneric("search", "Search")));
        // Only the search row has selected values set, as an empty list.
        list.get(0).setType(3);
        list.get(0).setSelectedValues(new ArrayList<>());
        // The list is given after the fragment is attached and has its view, which is the case
        // this test covers.
        filters.newFiltersFragment(list);
        RecyclerView rows = (RecyclerView) filters.getView().findViewById(R.id.fragment_filters_recycler_view);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /** The caller's stored search with this name. */
    private static JsonObject savedSearch(String userId, String name) {
        // Returns the first entry matching both the user and the name; the failure lists the whole
        // store to show what was there.
        for (JsonObject search : AppStart.server.store().searches.values()) {
            if (userId.equals(search.get("user").getAsString()) && name.equals(search.get("name").getAsString())) {
                return search;
            }
        }
        throw new AssertionError("No saved search " + name + " in " + AppStart.server.store().searches);
    }

    /** A returning user starts the app and picks "Saved searches" in the drawer; returns the main screen. */
    private static Activity savedSearches() throws Exception {
        // Marks the app as already run before, so the launch behaves as for a returning user.
        Utils.setBooleanInPreferences(RuntimeEnvironment.getApplication(), false, "com.landeto.bkie.IS_FIRST_TIME_VALUE");
        Activity main = AppStart.launch();
        AppStart.openDrawer(main);
        ListView rows = (ListView) main.findViewById(R.id.list_drawer);
        View row = null;
        // Walks only the drawer's attached children and keeps the last one that says "Saved
        // searches".
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (find(rows.getChildAt(i), says("Saved searches")) != null) {
                row = rows.getChildAt(i);
            }
        }
        // performItemClick needs the adapter position, so the child index is offset by the first
        // visible position: child 2 with first visible 3 is position 5.
        rows.performItemClick(row, rows.indexOfChild(row) + rows.getFirstVisiblePosition(), 0);
        AppStart.settle();
        return main;
    }

    /** Taps the home's filter icon; returns the filters screen. */
    private Activity openFilters(Activity home) throws Exception {
        AppStart.clickVisible(home, R.id.home_menu_filter);
        Activity search = next();
        assertTrue(search instanceof SearchActivity);
        return search;
    }

    /** Opens the screen started last (by class or by action) as Android would. */
    private Activity next() throws Exception {
        // Takes the next recorded start intent off Robolectric's queue, so each started screen is
        // built only once.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("No screen started", request);
        // Works on a copy so the class name set below does not change the request kept for
        // giveResult.
        Intent intent = new Intent(request);
        // An intent started by action has no component; the package manager resolves it to the
        // activity class to build.
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(RuntimeEnvironment.getApplication(), info.activityInfo.name);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs the activity through create, start and resume; window focus is then given
        // as a shown screen would have it.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().windowFocusChanged(true).get();
        requests.put(activity, request);
        AppStart.settle();
        return activity;
    }

    /** Hands the finished screen's result back to the screen that asked for it. */
    private void giveResult(Activity caller, Activity finished) throws Exception {
        assertTrue(finished.isFinishing());
        // receiveResult matches the original request intent to the request code the caller used,
        // and delivers the finished screen's code and data to it.
        shadowOf(caller).receiveResult(requests.get(finished), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppStart.settle();
    }

    /** Scrolls the filters list until the row of this filter shows whole, as swipes would; returns the row. */
    private static View filter(Activity activity, String title) throws InterruptedException {
        return filter(activity, row -> find(row, says(title)) != null, title);
    }

    /** Scrolls the filters list until a row that passes this test shows whole; returns the row. */
    private static View filter(Activity activity, Predicate<View> isRow, String name) throws InterruptedException {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.fragment_filters_recycler_view);
        // A large upward scroll starts the search from the first row whatever the list's current
        // position.
        list.scrollBy(0, -100000);
        // Up to 50 steps of 100 pixels, settling after each so new rows are laid out before being
        // checked.
        for (int i = 0; i < 50; i++) {
            AppStart.settle();
            for (int r = 0; r < list.getChildCount(); r++) {
                View row = list.getChildAt(r);
                // Only a row whose bottom is within the list counts, so taps land on a fully shown
                // row.
                if (isRow.test(row) && row.getBottom() <= list.getHeight()) {
                    return row;
                }
            }
            list.scrollBy(0, 100);
        }
        throw new AssertionError("No filter " + name);
    }

    /** Taps the row of the drop-down shown last (suggestions) that says this. */
    private static void pick(String suggestion) throws InterruptedException {
        // Reads the first ListView inside the popup shown last, which holds the autocomplete
        // suggestions.
        ListView list = (ListView) find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), v -> v instanceof ListView);
        View row = find(list, says(suggestion));
        assertNotNull("No suggestion " + suggestion, row);
        list.performItemClick(row, list.getPositionForView(row), 0);
        AppStart.settle();
    }

    /** The titles of the rows a list screen shows. */
    private static String rows(Activity list) {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.filter_list_recycler_view);
        StringBuilder titles = new StringBuilder();
        // Reads only the attached children, so the result is the rows currently on screen.
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.append(i > 0 ? " " : "").append(((TextView) rows.getChildAt(i).findViewById(R.id.row_text)).getText());
        }
        return titles.toString();
    }

    /** The titles of the products the home feed lists (the widgets of the plain feed aside). */
    private static String products(Activity home) throws InterruptedException {
        RecyclerView feed = (RecyclerView) find(home.getWindow().getDecorView(), v -> v.getId() == R.id.fragment_home_list);
        StringBuilder titles = new StringBuilder();
        // Each position is scrolled to and settled because rows off screen have no view holder.
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            feed.scrollToPosition(i);
            AppStart.settle();
            RecyclerView.ViewHolder row = feed.findViewHolderForAdapterPosition(i);
            // Rows without a product title, such as the feed's other widgets, or rows with no
            // holder, add nothing.
            TextView title = row == null ? null : (TextView) row.itemView.findViewById(R.id.card_product_title);
            if (title != null) {
                titles.append(titles.length() > 0 ? " " : "").append(title.getText());
            }
        }
        return titles.toString();
    }

    /** The texts of the bubbles over the home feed, each followed by "|". */
    private static String bubbles(Activity home) throws InterruptedException {
        RecyclerView strip = (RecyclerView) home.findViewById(R.id.fragment_home_filters_applied_list);
        StringBuilder texts = new StringBuilder();
        // A strip with no adapter yet gives "", the same as a strip with no bubbles.
        for (int i = 0; strip.getAdapter() != null && i < strip.getAdapter().getItemCount(); i++) {
            texts.append(((TextView) bubbleAt(strip, i).findViewById(R.id.row_filter_flow_textview)).getText()).append('|');
        }
        return texts.toString();
    }

    /** The bubble that says this ("" is the clear-all bubble). */
    private static View bubble(Activity home, String text) throws InterruptedException {
        RecyclerView strip = (RecyclerView) home.findViewById(R.id.fragment_home_filters_applied_list);
        for (int i = 0; i < strip.getAdapter().getItemCount(); i++) {
            View bubble = bubbleAt(strip, i);
            // contentEquals compares the String with the TextView's CharSequence by content; ""
            // matches the clear-all bubble's empty text.
            if (text.contentEquals(((TextView) bubble.findViewById(R.id.row_filter_flow_textview)).getText())) {
                return bubble;
            }
        }
        throw new AssertionError("No bubble " + text);
    }

    /** Scrolls the bubble strip to a bubble, as a swipe would. */
    private static View bubbleAt(RecyclerView strip, int position) throws InterruptedException {
        strip.scrollToPosition(position);
        AppStart.settle();
        // After the scroll and settle the bubble is laid out, so its view holder can be fetched by
        // position.
        return strip.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types into the list screen's search box. */
    private static void query(Activity list, String text) throws InterruptedException {
        Toolbar toolbar = (Toolbar) list.findViewById(R.id.widget_toolbar);
        SearchView box = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // Passing false changes the query without submitting it, so the list narrows as it would
        // while typing.
        box.setQuery(text, false);
        AppStart.settle();
    }

    /** Drags a seek bar's thumb from one place to another (fractions of its width). */
    private static void drag(View bar, float from, float to) throws InterruptedException {
        // The track is taken as the view's width less 12dp padding on each side; at density 1 and
        // 300px wide, the track is 276px, so from 1 gives x=288 and to 0.1 gives x=39.6.
        float pad = 12 * bar.getResources().getDisplayMetrics().density, width = bar.getWidth() - 2 * pad, y = bar.getHeight() / 2f;
        // All three events share this down time so they form one gesture, spaced 10ms apart.
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pad + from * width, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, pad + to * width, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, pad + to * width, y, 0));
        AppStart.settle();
    }

    /**
     * Finds any view in the window whose text says this, failing with the text when there is none.
     */
    private static View text(Activity activity, String text) {
        View found = find(activity.getWindow().getDecorView(), says(text));
        assertNotNull("No visible text " + text, found);
        return found;
    }
}
