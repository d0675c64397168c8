/*
 * Opens product detail screens through the home feed and checks their actions against the server
 * AppStart starts once per class. The actions covered are photo pagers, translation, the
 * instalment simulator, sharing, favourites, cart, chat, comments, reports, owner delete and
 * reactivate, the owner's profile, and guests being sent to sign in. open finds a product by title
 * by scrolling the feed, then follows the activity the tap started. Views are looked up with this
 * class's own shown and find, which return only views that are shown and on screen, scrolling one
 * into sight when needed. Tests that add to the shared store remove what they added, several in
 * finally blocks.
 */
package com.landeto.bkie;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.landeto.bkie.activities.ChatActivity;
import com.landeto.bkie.activities.CustomDialogActivity;
import com.landeto.bkie.activities.EnterActivity;
import com.landeto.bkie.activities.PhotoZoomPagerActivity;
import com.landeto.bkie.activities.ProfileActivity;
import com.landeto.bkie.activities.ReportOtherActivity;
import com.landeto.bkie.activities.ReportProductActivity;
import com.landeto.bkie.server.Store;
import com.landeto.bkie.view.product.ProductDetailActivity;
import com.landeto.bkie.view.product.comments.ProductCommentsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.function.Predicate;

import static com.landeto.bkie.AppStart.says;
import static com.landeto.bkie.AppStart.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every action of the product detail screen, from the start (home → a product) against
 * the server stand-in. Products of other users are seen by Bruno; Ana owns Summer dress, Oak desk
 * and Wireless headphones.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductDetailJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    private static Store store() {
        return AppStart.server.store();
    }

    @Test
    public void photosSwipeInTheSmallPagerAndFullScreen() throws Exception {
        Activity detail = open("Oak desk");
        ViewPager small = (ViewPager) shown(detail, R.id.fragment_product_detail_photo_container);
        // The desk has 2 photos; after moving to page 1, tapping the pager's second child opens
        // the full-screen pager on the same 2 photos.
        assertEquals(2, small.getAdapter().getCount());
        small.setCurrentItem(1);
        AppStart.settle();
        click(small.getChildAt(1));
        Activity zoom = AppStart.follow(detail);
        assertTrue(zoom instanceof PhotoZoomPagerActivity);
        ViewPager full = (ViewPager) shown(zoom, R.id.fragment_product_detail_photo_container);
        assertEquals(2, full.getAdapter().getCount());
        full.setCurrentItem(1);
        AppStart.settle();
        assertEquals(1, full.getCurrentItem());
    }

    @Test
    public void translationIsOfferedInTheDeviceLanguageAndATapShowsTheOriginalAgain() throws Exception {
        Activity detail = open("Summer dress");
        // Under the default English locale no translation button exists, so shown returns null.
        assertNull("an English device gets no translation of an English product", shown(detail, R.id.product_detail_translation_button));

        Locale english = Locale.getDefault();
        // Locale.setDefault is global to the test JVM, so the finally block puts the English
        // default back for later tests.
        Locale.setDefault(new Locale("es", "ES"));
        try {
            // The screen is opened again so it reads the Spanish locale.
            detail = open("Summer dress");
            click(shown(detail, R.id.product_detail_translation_button));
            assertEquals("Verano vestido", text(detail, R.id.product_detail_translation_title));
            assertEquals("Floral verano vestido.", text(detail, R.id.product_detail_description));
            assertEquals("See original", text(detail, R.id.product_detail_translation_button));

            // A second tap shows the original: the translated title view goes away and the
            // description is English again.
            click(shown(detail, R.id.product_detail_translation_button));
            assertNull(shown(detail, R.id.product_detail_translation_title));
            assertEquals("Floral summer dress.", text(detail, R.id.product_detail_description));
        } finally {
            Locale.setDefault(english);
        }
    }

    @Test
    public void instalmentsShowThePlanTheSimulatorComputesForThePrice() throws Exception {
        Activity detail = open("Oak desk");
        click(shown(detail, R.id.product_detail_aplazame_info_container));
        Activity dialog = AppStart.follow(detail);
        assertTrue(dialog instanceof CustomDialogActivity);
        // 150 EUR in 3 months at 1% a month: 51.50 a month, shown in whole euros.
        ((Spinner) shown(dialog, R.id.dialog_aplazame_simulator_month_spinner)).setSelection(2);
        AppStart.settle();
        // Only the first-payment label carries the euro sign; both show 51 for 51.50.
        assertEquals("First payment: 51€", text(dialog, R.id.dialog_aplazame_simulator_initial_fee));
        assertEquals("Monthly payment: 51", text(dialog, R.id.dialog_aplazame_simulator_monthly_fee));
    }

    @Test
    public void shareRowsStartTheirIntentsWithTheProductLink() throws Exception {
        // Registers a plain-text ACTION_SEND activity in each of three packages, so the share rows
        // find an app to start.
        for (String app : new String[]{"com.whatsapp", "com.twitter.android", "com.facebook.orca"}) {
            ResolveInfo share = new ResolveInfo();
            share.activityInfo = new ActivityInfo();
            share.activityInfo.packageName = app;
            share.activityInfo.name = app + ".Share";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), share);
        }
        Activity detail = open("Summer dress");
        for (int id : new int[]{R.id.share_bar_facebook, R.id.share_bar_whatsapp, R.id.share_bar_twitter, R.id.share_bar_mail,
                R.id.share_bar_messenger, R.id.share_bar_app}) {
            click(shown(detail, id));
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // A row may start a chooser; the real share intent is then its EXTRA_INTENT, and the
            // link is checked there.
            Intent share = Intent.ACTION_CHOOSER.equals(started.getAction()) ? started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
            // Every row must carry the p10 link with the app's utm_source; Summer dress is p10.
            assertTrue(String.valueOf(share.getExtras()), String.valueOf(share.getExtras()).contains("/product/p10?utm_source=app"));
        }
    }

    @Test
    public void heartStoresAndRemovesTheFavourite() throws Exception {
        AppStart.signIn("bruno@example.com", "bruno12345");
        Activity detail = open("Summer dress");
        // The toolbar heart toggles: the first click adds p10 to u2's favourites and the second
        // removes it.
        shadowOf(detail).clickMenuItem(R.id.product_detail_menu_favourite);
        AppStart.settle();
        assertTrue(store().favorites.get("u2").contains("p10"));
        shadowOf(detail).clickMenuItem(R.id.product_detail_menu_favourite);
        AppStart.settle();
        assertFalse(store().favorites.get("u2").contains("p10"));

        // "More from Ana": Bruno's favourite Denim jacket, un-hearted there.
        assertTrue(store().favorites.get("u2").contains("p1"));
        try {
            click(shown(detail, R.id.row_related_product_love));
            assertFalse(store().favorites.get("u2").contains("p1"));
        } finally {
            // Runs even if the assertion fails, so u2's favourites hold p1 again for later tests.
            store().favorites.get("u2").add("p1");
        }
    }

    @Test
    public void addToCartStoresItInTheUsersCartAndTheToolbarCountGrows() throws Exception {
        AppStart.signIn("bruno@example.com", "bruno12345");
        Activity detail = open("Smartphone 64 GB");
        // Cart size before the tap, or 0 when u2 has no cart yet; the toolbar count must then show
        // that size plus one.
        int before = store().carts.containsKey("u2") ? store().carts.get("u2").getAsJsonArray("products").size() : 0;
        assertEquals("Add to cart", text(detail, R.id.product_bottom_solid_button));
        click(shown(detail, R.id.product_bottom_solid_button));
        assertTrue(store().carts.get("u2").getAsJsonArray("products").toString().contains("\"p6\""));
        assertEquals(String.valueOf(before + 1), text(detail, R.id.cart_menu_textview));
        assertEquals("Go to cart", text(detail, R.id.product_bottom_solid_button));
        store().carts.get("u2").getAsJsonArray("products").remove(new JsonPrimitive("p6"));
    }

    @Test
    public void chatSendsTheOfferRequestAndOpensTheChat() throws Exception {
        AppStart.signIn("bruno@example.com", "bruno12345");
        Activity detail = open("Camping tent");
        click(shown(detail, R.id.product_secondary_bottom_solid_button));
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        JsonObject offer = null;
        // Looks for u2's offer on p9 that the tap created; if several match, the last one iterated
        // is kept.
        for (JsonObject o : store().offers.values()) {
            if ("p9".equals(o.get("product").getAsString()) && "u2".equals(o.get("buyer").getAsString())) {
                offer = o;
            }
        }
        assertNotNull(offer);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen is told which offer to open through the offer id extra.
        assertEquals(offer.get("id").getAsString(), chat.getStringExtra("com.landeto.bkie.EXTRAS_OFFER_ID"));
        store().offers.remove(offer.get("id").getAsString());
    }

    @Test
    public void commentsAreListedAndAPostedOneIsStoredAndListed() throws Exception {
        AppStart.signIn("bruno@example.com", "bruno12345");
        Activity detail = open("Oak desk");
        // The placeholder shows the count of the desk's existing comments, 2.
        assertEquals("2 comments", text(detail, R.id.product_detail_comments_placeholder));
        click(shown(detail, R.id.product_detail_comments_placeholder));
        Activity comments = AppStart.follow(detail);
        assertTrue(comments instanceof ProductCommentsActivity);
        assertNotNull(find(comments.getWindow().getDecorView(), says("Does it come with the drawers?")));
        ((EditText) shown(comments, R.id.row_product_post_comment_edit_text)).setText("Is the top scratched?");
        click(shown(comments, R.id.row_product_post_comment_button));
        assertNotNull(find(comments.getWindow().getDecorView(), says("Is the top scratched?")));
        // comments is a list with the new comment last; removing it restores the store and also
        // yields the stored text and author.
        JsonObject last = store().comments.remove(store().comments.size() - 1);
        assertEquals("Is the top scratched?", last.get("text").getAsString());
        assertEquals("u2", last.get("user").getAsString());
    }

    @Test
    public void reportWithAReasonOrWithOwnWordsIsStoredAndEmptyOwnWordsAreRefused() throws Exception {
        AppStart.signIn("bruno@example.com", "bruno12345");
        Activity detail = open("Summer dress");
        click(shown(detail, R.id.product_no_stroke_void_button));
        Activity report = AppStart.follow(detail);
        assertTrue(report instanceof ReportProductActivity);
        // reports is a list, so the next report lands at index before.
        int before = store().reports.size();

        click(find(report.getWindow().getDecorView(), says("Fake or counterfeit")));
        // The reason tap opens a confirmation dialog; answer taps its send button and returns the
        // result to the report screen.
        answer(report, R.id.report_custom_dialog_send_button);
        assertEquals(before + 1, store().reports.size());
        JsonObject stored = store().reports.get(before);
        assertEquals("p10 u2 fake", stored.get("product").getAsString() + " " + stored.get("user").getAsString() + " " + stored.get("type").getAsString());

        click(find(report.getWindow().getDecorView(), says("Other reason")));
        Activity other = AppStart.follow(report);
        assertTrue(other instanceof ReportOtherActivity);
        click(shown(other, R.id.report_enter_button));
        // An empty own-words report is refused: the count stays at before + 1, the screen stays
        // open and a toast asks for text.
        assertEquals(before + 1, store().reports.size());
        assertFalse(other.isFinishing());
        assertEquals("Tell us what is wrong with this product", ShadowToast.getTextOfLatestToast());
        ((EditText) shown(other, R.id.report_reason_input)).setText("The photos are from another shop");
        click(shown(other, R.id.report_enter_button));
        assertEquals(before + 2, store().reports.size());
        assertTrue(other.isFinishing());
        assertEquals("The photos are from another shop", store().reports.get(before + 1).get("comment").getAsString());
    }

    @Test
    public void ownerDeletesAfterConfirmingAndReactivatesAnExpiredProduct() throws Exception {
        AppStart.signIn("ana@example.com", "ana12345");
        // Adds p90, owned by the signed-in u1, straight to the store with the current time as its
        // creation time.
        store().products.put("p90", new JsonParser().parse("{'id': 'p90', 'owner': 'u1', 'category': 'c2', 'subcategory': 'decor', 'title': 'Old lamp shade',"
                + " 'description': 'Linen shade, a bit faded.', 'price': 8, 'condition': 'used', 'images': ['img/p90a.png'], 'created': "
                + System.currentTimeMillis() + "}").getAsJsonObject());
        try {
            Activity detail = open("Old lamp shade");
            assertEquals("Delete", text(detail, R.id.product_stroke_void_button));
            assertFalse(AppStart.describe(detail), AppStart.describe(detail).contains("Add to cart"));
            click(shown(detail, R.id.product_stroke_void_button));
            // Delete first asks for confirmation; only the dialog's send button deletes p90 and
            // finishes the screen.
            answer(detail, R.id.custom_dialog_send_button);
            assertFalse(store().products.containsKey("p90"));
            assertTrue(detail.isFinishing());
            // Reopening home confirms the feed no longer lists the deleted product.
            assertNull(inHome(AppStart.toMainScreen(), "Old lamp shade"));
        } finally {
            // Also removes p90 when a step fails before the delete.
            store().products.remove("p90");
        }
        // Marks the owner's p7 expired so the bottom button offers Reactivate; after the tap the
        // store holds expired as false and the button is hidden.
        store().products.get("p7").addProperty("expired", true);
        try {
            Activity detail = open("Wireless headphones");
            assertEquals("Reactivate", text(detail, R.id.product_bottom_solid_button));
            click(shown(detail, R.id.product_bottom_solid_button));
            assertFalse(store().products.get("p7").get("expired").getAsBoolean());
            assertNull(shown(detail, R.id.product_bottom_solid_button));
        } finally {
            store().products.get("p7").remove("expired");
        }
    }

    @Test
    public void ownerRowOpensTheOwnersProfile() throws Exception {
        Activity detail = open("Summer dress");
        click(shown(detail, R.id.product_detail_user_info));
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The profile screen receives the owner's id, u1.
        assertEquals("u1", profile.getStringExtra("com.landeto.bkie.PROFILE_ID"));
    }

    @Test
    public void aGuestsHeartCartChatCommentAndReportLeadToSignIn() throws Exception {
        // No one is signed in, so each action below must start the sign-in screen instead of
        // acting.
        Activity detail = open("Summer dress");
        shadowOf(detail).clickMenuItem(R.id.product_detail_menu_favourite);
        AppStart.settle();
        assertSignIn();
        for (int id : new int[]{R.id.product_bottom_solid_button, R.id.product_secondary_bottom_solid_button,
                R.id.row_product_post_comment_edit_text, R.id.product_no_stroke_void_button}) {
            click(shown(detail, id));
            assertSignIn();
        }
    }

    private static void assertSignIn() {
        // getNextStartedActivity removes the intent it returns, so each call sees the activity the
        // latest action started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(EnterActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Answers the dialog the screen started for a result by tapping this button, and hands the result back. */
    private static void answer(Activity caller, int button) throws Exception {
        Intent request = shadowOf(caller).getNextStartedActivity();
        // Resolves the implicit request to its target so the dialog can be built with an explicit
        // class name.
        ResolveInfo target = caller.getPackageManager().resolveActivity(request, 0);
        assertEquals(CustomDialogActivity.class.getName(), target.activityInfo.name);
        Activity dialog = Robolectric.buildActivity(CustomDialogActivity.class, new Intent(request).setClassName(caller, target.activityInfo.name)).setup().get();
        AppStart.settle();
        click(shown(dialog, button));
        assertTrue(dialog.isFinishing());
        // Hands the dialog's result code and intent to the caller's onActivityResult, as the
        // system does when the dialog finishes.
        shadowOf(caller).receiveResult(request, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        AppStart.settle();
    }

    /** From the start, taps the product with this title in the home feed and returns its detail. */
    private static Activity open(String title) throws Exception {
        Activity home = AppStart.toMainScreen();
        click(inHome(home, title));
        Activity detail = AppStart.follow(home);
        assertTrue(detail instanceof ProductDetailActivity);
        return detail;
    }

    /** Scrolls the home feed down to the product with this title; null when the feed has none. */
    private static View inHome(Activity home, String title) throws InterruptedException {
        RecyclerView list = (RecyclerView) shown(home, R.id.fragment_home_list);
        // Scrolls one position at a time until the title is on screen, at most once per adapter
        // row.
        for (int i = 0; i < list.getAdapter().getItemCount() && find(list, says(title)) == null; i++) {
            list.scrollToPosition(i);
            AppStart.settle();
        }
        return find(list, says(title));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) shown(activity, id)).getText().toString();
    }

    /** The shown view with this id, scrolled into sight as a user would. */
    private static View shown(Activity activity, int id) {
        // First pass: a view with the id that is shown and has a visible rectangle on screen.
        View view = find(activity.getWindow().getDecorView(), v -> v.getId() == id && v.isShown());
        if (view == null) {
            // Second pass: the always-false match plus an id test as offScreen finds the view
            // wherever it lies. requestRectangleOnScreen, with immediate set to true, then asks
            // its scrolling parents to bring it into view.
            view = find(activity.getWindow().getDecorView(), v -> false, v -> v.getId() == id);
            if (view != null) {
                view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
            }
        }
        // Null only when no shown view has the id at all.
        return view;
    }

    /** The first view the user sees (shown, on screen) that matches. */
    private static View find(View view, Predicate<View> match) {
        return find(view, match, v -> false);
    }

    /** The first shown view that matches on screen, or that matches offScreen where it lies. */
    private static View find(View view, Predicate<View> match, Predicate<View> offScreen) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // cut off here.
        if (view == null || !view.isShown()) {
            return null;
        }
        // && binds tighter than ||, so an offScreen match is returned at once, while a plain match
        // also needs a visible rectangle on screen.
        if (offScreen.test(view) || match.test(view) && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return view;
        }
        // Depth-first in child order, so the first match in that order wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match, offScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
