/*
 * Drives the app's profile screens end to end under Robolectric: each test signs in through
 * AppStart, reaches a profile from the main screen's drawer or from a product card, then acts on
 * its tabs, toolbar and buttons. It checks both the texts on screen and the JSON records in the
 * store of the server that AppStart starts once for the class. The static helpers below do the
 * user's gestures: open a tab's page, click a label, return from a screen, answer a Facebook
 * login. They also seed users and sold products straight into that store, which every test of the
 * class reads and writes.
 */
package com.landeto.bkie;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RatingBar;

import androidx.test.platform.app.InstrumentationRegistry;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.landeto.bkie.activities.EditProfileActivity;
import com.landeto.bkie.activities.ProfileActivity;
import com.landeto.bkie.activities.RatingActivity;
import com.landeto.bkie.activities.RatingBackActivity;
import com.landeto.bkie.activities.ReportOtherActivity;
import com.landeto.bkie.activities.ReportUserActivity;
import com.landeto.bkie.activities.SettingsActivity;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.product.ProductDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Date;

import static com.landeto.bkie.AccountJobsTest.click;
import static com.landeto.bkie.AccountJobsTest.rowText;
import static com.landeto.bkie.AccountJobsTest.text;
import static com.landeto.bkie.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile jobs (own and other profiles, deals and ratings, verifications), from the
 * app's start against the server stand-in. Tests that write use users of their own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest {

    /**
     * Runs once before any test of the class, so every test works against the store of that one
     * server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @Test
    public void ownProfileShowsTheUsersListsAndAnEditIsStoredAndShownButAnEmptyFirstNameIsRefused() throws Exception {
        // The products and favourites checks below read the store under the id u1, so they expect
        // this account to be that user.
        AppStart.signIn("ana@example.com", "ana12345");
        Activity profile = ownProfile();
        assertEquals("Ana Garcia", text(profile, R.id.profile_user_name));
        // The own profile has four tabs; titles joins their titles with single spaces, so the
        // order of the adapter's pages is part of the check.
        assertEquals("Products Deals Favourites Reviews", titles((ViewPager) profile.findViewById(R.id.profile_viewpager)));
        assertEquals("Madrid, Spain", text(profile, R.id.profile_user_location));
        // The info container's background must be a BitmapDrawable, i.e. an image has been set on
        // it by the time the screen settles.
        assertTrue(profile.findViewById(R.id.profile_info_container).getBackground() instanceof BitmapDrawable);
        // Picks u1's newest product by its created value, read through created(), so a product
        // with no created field counts as 0; on a tie the first one met stays, since only a
        // strictly greater value replaces it.
        JsonObject newest = null;
        for (JsonObject p : AppStart.server.store().products.values())
            if ("u1".equals(p.get("owner").getAsString()) && (newest == null || created(p) > created(newest))) newest = p;
        String products = rowText(page(profile, 0)), deals = rowText(page(profile, 1));
        // The Products tab must list that newest product and must leave out the title Leather
        // boots.
        assertTrue(products, products.contains(newest.get("title").getAsString()) && !products.contains("Leather boots"));
        assertTrue(deals, deals.contains("Wall mirror") && deals.contains("Rate Carla"));
        // Takes the first id the favorites set for u1 yields and looks up its product's title in
        // the store.
        String favourite = AppStart.server.store().products.get(AppStart.server.store().favorites.get("u1").iterator().next()).get("title").getAsString();
        assertTrue(rowText(page(profile, 2)).contains(favourite));
        // The Reviews tab is expected to show its empty-state text.
        assertTrue(rowText(page(profile, 3)).contains("No reviews yet"));
        // Saves an image of the rendered screen under target; nothing is asserted on it.
        AppStart.screenshot(profile, new File("target/profile.png"));
        // A bought product's notification opens the profile with its receipt: the purchase's lines as the stand-in stored them.
        Activity main = AppStart.toMainScreen();
        AccountJobsTest.drawerRow(main, "Notifications");
        ChatJobsTest.notificationRow(main, "You bought Wall mirror").performClick();
        String receipt = AppStart.describe(AppStart.follow(main));
        // describe renders each text as a quoted line indented by two spaces, so the receipt must
        // show item, shipping and total in this order; 22.00 + 3.99 = 25.99.
        assertTrue(receipt, receipt.contains("\"Wall mirror\"\n  \"22.00€\"\n  \"Shipping\"\n  \"3.99€\"\n  \"Total\"\n  \"25.99€\""));
        // The seller's receipts: fee, its VAT and earnings by the rate under 100 € (from the notification) and over it (from the
        // Deals tab, a pro deal's row); a deal with no purchase opens nothing from its row.
        AppStart.signIn(newUser("u-dora", "Dora"), "u-dora-pass");
        // The buyer of the three sold products below; the returned email is dropped because this
        // user never signs in.
        newUser("u-eli", "Eli");
        // Each row is id, title and price: Road bike and Sofa cost 150 and Table lamp 40, so the
        // receipts below cover one price under 100 and one over it.
        for (String[] deal : new String[][]{{"p-dora1", "Road bike", "150"}, {"p-dora2", "Sofa", "150"}, {"p-dora3", "Table lamp", "40"}}) {
            // Starts from a copy of the stored product p6 so the remaining fields come from an
            // existing record; deepCopy leaves p6 itself unchanged.
            JsonObject sold = AppStart.server.store().products.get("p6").deepCopy();
            for (String[] field : new String[][]{{"id", deal[0]}, {"title", deal[1]}, {"owner", "u-dora"}, {"buyer", "u-eli"}}) sold.addProperty(field[0], field[1]);
            sold.addProperty("price", Double.parseDouble(deal[2]));
            sold.addProperty("sold", true);
            sold.addProperty("created", 1);
            AppStart.server.store().products.put(deal[0], sold);
        }
        // The copy of pur1 names only p-dora1 and p-dora3 as bought by u-eli, so Sofa (p-dora2) is
        // sold with no purchase behind it.
        JsonObject purchase = AppStart.server.store().purchases.get("pur1").deepCopy();
        purchase.addProperty("id", "pur-dora");
        purchase.addProperty("user", "u-eli");
        purchase.add("products", new com.google.gson.Gson().toJsonTree(new String[]{"p-dora1", "p-dora3"}));
        AppStart.server.store().purchases.put("pur-dora", purchase);
        main = AppStart.toMainScreen();
        AccountJobsTest.drawerRow(main, "Notifications");
        ChatJobsTest.notificationRow(main, "You sold your Table lamp").performClick();
        receipt = AppStart.describe(AppStart.follow(main));
        // Receipt for 40: the fee 4.00 is 10% of 40, its VAT 0.84 is 21% of 4.00, and 40 - 4.00 -
        // 0.84 = 35.16.
        assertTrue(receipt, receipt.contains("\"Table lamp\"\n  \"40.00€\"\n  \"Selling fee\"\n  \"4.00€\"\n  \"VAT on the fee\"\n  \"0.84€\"\n  \"You get\"\n  \"35.16€\""));
        profile = AccountJobsTest.drawerClick(main, R.id.menu_row_user_account);
        View dealsPage = page(profile, 1);
        // Sofa has no purchase, so clicking its row must start no activity, and
        // getNextStartedActivity then answers null; the same page is reused for the next row.
        dealRow(dealsPage, "Sofa").performClick();
        AppStart.settle();
        assertEquals(null, shadowOf(profile).getNextStartedActivity());
        dealRow(dealsPage, "Road bike").performClick();
        AppStart.settle();
        receipt = AppStart.describe(AppStart.follow(profile));
        // Over 100 the fee is 12.00, which is 8% of 150; its VAT 2.52 is 21% of 12.00, and 150 -
        // 12.00 - 2.52 = 135.48.
        assertTrue(receipt, receipt.contains("\"Road bike\"\n  \"150.00€\"\n  \"Selling fee\"\n  \"12.00€\"\n  \"VAT on the fee\"\n  \"2.52€\"\n  \"You get\"\n  \"135.48€\""));

        // u-iris is a fresh user, so the edits below change no record that the earlier checks rely
        // on.
        AppStart.signIn(newUser("u-iris", "Iris"), "u-iris-pass");
        profile = ownProfile();
        assertEquals("Iris Test", text(profile, R.id.profile_user_name));
        // On the own profile this toolbar button opens the editor; on another user's profile the
        // same id opens the report screen, as the next tests show.
        click(profile, R.id.profile_toolbar_right_1);
        Activity edit = AppStart.follow(profile);
        assertTrue(edit instanceof EditProfileActivity);
        // A first name of only a space counts as empty: the save is refused with a toast and the
        // editor stays open.
        type(edit, R.id.edit_profile_first_name, " ");
        shadowOf(edit).clickMenuItem(R.id.save_menu_button);
        AppStart.settle();
        assertEquals("Please enter your first name", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        type(edit, R.id.edit_profile_first_name, "Irene");
        type(edit, R.id.edit_profile_place, "Sevilla, Spain");
        shadowOf(edit).clickMenuItem(R.id.save_menu_button);
        AppStart.settle();
        assertTrue(edit.isFinishing());
        // The edit must reach the user's record on the server, not only the screen.
        JsonObject stored = AppStart.server.store().users.get("u-iris");
        assertEquals("Irene", stored.get("first_name").getAsString());
        assertEquals("Sevilla, Spain", stored.get("place_name").getAsString());
        // The editor was started for a result; backTo hands its result to the profile and resumes
        // it, which is when the header must show the new name and place.
        backTo(profile, edit);
        assertEquals("Irene Test", text(profile, R.id.profile_user_name));
        assertEquals("Sevilla, Spain", text(profile, R.id.profile_user_location));
    }

    @Test
    public void anotherUsersProfileFromAProductsOwnerRowShowsTheirProductsAHeartAndAReportAreStored() throws Exception {
        // A fresh user, so the favourite added below is the only entry in u-jon's favorites set.
        AppStart.signIn(newUser("u-jon", "Jon"), "u-jon-pass");
        Activity main = AppStart.toMainScreen();
        // Uses the title of the first product card on the main screen and opens that product by
        // clicking the text.
        String title = text(main, R.id.card_product_title);
        clickText(main, title);
        Activity detail = AppStart.follow(main);
        assertTrue(detail instanceof ProductDetailActivity);
        // The seller block on the product detail opens its owner's profile.
        click(detail, R.id.product_detail_user_info);
        Activity owner = AppStart.follow(detail);
        assertTrue(owner instanceof ProfileActivity);
        String ownerId = null;
        // Finds the owner by title in the store; the loop does not stop at a match, so with
        // several products of one title the last one iterated wins, and the check relies on the
        // title being unique.
        for (JsonObject p : AppStart.server.store().products.values()) if (title.equals(p.get("title").getAsString())) ownerId = p.get("owner").getAsString();
        JsonObject seller = AppStart.server.store().users.get(ownerId);
        assertEquals(seller.get("first_name").getAsString() + " " + seller.get("last_name").getAsString(), text(owner, R.id.profile_user_name));
        // Another user's profile shows three tabs, with Sold in place of the own profile's Deals
        // and Favourites.
        assertEquals("Products Sold Reviews", titles((ViewPager) owner.findViewById(R.id.profile_viewpager)));
        View products = page(owner, 0);
        assertTrue(rowText(products), rowText(products).contains(title));

        // findViewById returns the heart of the first grid row on the page; the next check proves
        // that product belongs to the profile's owner.
        products.findViewById(R.id.row_explore_grid_love).performClick();
        AppStart.settle();
        // u-jon had no favourites, so the first id in the set is the one just hearted.
        String hearted = AppStart.server.store().favorites.get("u-jon").iterator().next();
        assertEquals(ownerId, AppStart.server.store().products.get(hearted).get("owner").getAsString());

        // On another user's profile the toolbar button opens the report screen rather than the
        // editor.
        click(owner, R.id.profile_toolbar_right_1);
        Activity report = AppStart.follow(owner);
        assertTrue(report instanceof ReportUserActivity);
        clickText(report, "Other reason");
        Activity other = AppStart.follow(report);
        assertTrue(other instanceof ReportOtherActivity);
        // reports is a list, so its size before reporting is the index the new report should land
        // at.
        int before = AppStart.server.store().reports.size();
        // An empty reason is refused with a toast; the later count check shows nothing was stored
        // for it.
        click(other, R.id.report_enter_button);
        assertEquals("Tell us what is wrong with this user", ShadowToast.getTextOfLatestToast());
        type(other, R.id.report_reason_input, "Asks to pay outside the app");
        click(other, R.id.report_enter_button);
        assertEquals(before + 1, AppStart.server.store().reports.size());
        JsonObject stored = AppStart.server.store().reports.get(before);
        // Joins four fields with spaces so one assertion checks reporter, reported user, report
        // type and comment together.
        assertEquals("u-jon " + ownerId + " other Asks to pay outside the app", stored.get("user").getAsString() + " "
                + stored.get("reported_user").getAsString() + " " + stored.get("type").getAsString() + " " + stored.get("comment").getAsString());
    }

    @Test
    public void aGuestWhoReportsAUserIsAskedToSignInFirst() throws Exception {
        // Reaches a product owner's profile the same way as the previous test, through the first
        // product card.
        Activity main = AppStart.toMainScreen();
        clickText(main, text(main, R.id.card_product_title));
        Activity detail = AppStart.follow(main);
        click(detail, R.id.product_detail_user_info);
        Activity owner = AppStart.follow(detail);
        assertTrue(owner instanceof ProfileActivity);
        int reports = AppStart.server.store().reports.size();
        click(owner, R.id.profile_toolbar_right_1);
        // The tap starts a login dialog through the application rather than a report screen, and
        // the dialog carries on the PROFILE_ID the profile was opened with.
        Intent asked = shadowOf(owner.getApplication()).getNextStartedActivity();
        assertEquals("com.landeto.bkie.DIALOG_LOGIN", asked.getStringExtra("com.landeto.bkie.DIALOG"));
        assertEquals(owner.getIntent().getStringExtra("com.landeto.bkie.PROFILE_ID"), asked.getStringExtra("com.landeto.bkie.PROFILE_ID"));
        // The report count must be unchanged, so no report was stored for the refused attempt.
        assertEquals(reports, AppStart.server.store().reports.size());
    }

    @Test
    public void aDealIsRatedByTheBuyerListedOnTheSellersReviewsAndRatedBackByTheSeller() throws Exception {
        newUser("u-gil", "Gil");
        // Builds a sold basic product by hand: u-gil owns it, u-hana bought it, and images is an
        // empty array.
        JsonObject sold = new JsonObject();
        sold.addProperty("id", "p-gil");
        sold.addProperty("owner", "u-gil");
        sold.addProperty("buyer", "u-hana");
        sold.addProperty("title", "Road helmet");
        sold.addProperty("price", 30);
        sold.addProperty("ad_type", "basic");
        sold.addProperty("sold", true);
        sold.add("images", new JsonArray());
        AppStart.server.store().products.put("p-gil", sold);

        // The buyer is created after the product is stored; the product's buyer id only has to
        // resolve once a profile is shown.
        newUser("u-hana", "Hana");
        AppStart.signIn("u-gil@example.com", "u-gil-pass");
        Activity profile = ownProfile();
        View deals = page(profile, 1);
        // The seller's deal row names the buyer; opening it before anyone has rated gives the
        // plain rating screen, which is left without saving.
        assertTrue(rowText(deals).contains("Rate Hana"));
        // findViewById hits the first deal row, which is this deal since u-gil has no other.
        deals.findViewById(R.id.row_list_profile_user_details).performClick();
        assertTrue(AppStart.follow(profile) instanceof RatingActivity);

        AppStart.signIn("u-hana@example.com", "u-hana-pass");
        profile = ownProfile();
        deals = page(profile, 1);
        assertTrue(rowText(deals).contains("Rate Gil"));
        deals.findViewById(R.id.row_list_profile_user_details).performClick();
        Activity rating = AppStart.follow(profile);
        assertTrue(rating instanceof RatingActivity);
        // Saving with no stars chosen is refused with a toast.
        shadowOf(rating).clickMenuItem(R.id.save_menu_button);
        assertEquals("Choose a number of stars", ShadowToast.getTextOfLatestToast());
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(4);
        type(rating, R.id.rating_comment, "Helmet as described, quick to answer");
        shadowOf(rating).clickMenuItem(R.id.save_menu_button);
        AppStart.settle();
        assertTrue(rating.isFinishing());
        // reviews is a list appended in order, so its last element is the review just saved.
        JsonObject review = AppStart.server.store().reviews.get(AppStart.server.store().reviews.size() - 1);
        assertEquals("u-hana u-gil 4", review.get("from").getAsString() + " " + review.get("to").getAsString() + " " + review.get("stars").getAsInt());

        AppStart.signIn("u-gil@example.com", "u-gil-pass");
        profile = ownProfile();
        // The buyer's comment now shows on the seller's Reviews tab.
        assertTrue(rowText(page(profile, 3)).contains("Helmet as described, quick to answer"));
        deals = page(profile, 1);
        // The same row, but now that the buyer has rated it opens the rate-back screen showing the
        // buyer's name and comment.
        assertTrue(rowText(deals).contains("Rate Hana"));
        deals.findViewById(R.id.row_list_profile_user_details).performClick();
        Activity back = AppStart.follow(profile);
        assertTrue(back instanceof RatingBackActivity);
        assertEquals("Hana Test has rated you", text(back, R.id.rating_user_has_rated_you_text));
        assertEquals("Helmet as described, quick to answer", text(back, R.id.rating_user_rating_comment_text));
        ((RatingBar) back.findViewById(R.id.rating_bar)).setRating(0);
        // Zero stars is refused here with its own message, which differs from the first rating
        // screen's.
        shadowOf(back).clickMenuItem(R.id.save_menu_button);
        AppStart.settle();
        assertEquals("Choose from 1 to 5 stars", ShadowToast.getTextOfLatestToast());
        ((RatingBar) back.findViewById(R.id.rating_bar)).setRating(5);
        type(back, R.id.rating_comment, "Paid at once");
        shadowOf(back).clickMenuItem(R.id.save_menu_button);
        AppStart.settle();
        assertTrue(back.isFinishing());
        review = AppStart.server.store().reviews.get(AppStart.server.store().reviews.size() - 1);
        // The rate-back is stored as a review in the opposite direction, from seller to buyer.
        assertEquals("u-gil u-hana 5", review.get("from").getAsString() + " " + review.get("to").getAsString() + " " + review.get("stars").getAsInt());
    }

    @Test
    public void phoneAndFacebookVerificationsAreStoredAndTheSettingsRowsSayVerified() throws Exception {
        AppStart.signIn(newUser("u-kai", "Kai"), "u-kai-pass");
        Activity main = AppStart.toMainScreen();
        // main is kept so the settings screen can be opened from its drawer at the end.
        Activity profile = AccountJobsTest.drawerClick(main, R.id.menu_row_user_account);

        click(profile, R.id.profile_phone_button);
        // The phone button starts FirebaseUI's sign-in; the test then plays back a successful
        // result carrying the phone number in the IdpResponse extra.
        Intent signIn = shadowOf(profile.getApplication()).getNextStartedActivity();
        assertEquals(AuthUI.ACTION_SIGN_IN, signIn.getAction());
        shadowOf(profile).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra(IdpResponse.EXTRA_PHONE_NUMBER, "+34600123456"));
        AppStart.settle();
        JsonObject kai = AppStart.server.store().users.get("u-kai");
        assertEquals("+34600123456", kai.get("phone_number").getAsString());
        assertTrue(kai.get("phone_number_verified").getAsBoolean());

        // facebookLogin answers the login this button started and waits for the app to store the
        // verification.
        click(profile, R.id.profile_fb_button);
        facebookLogin(profile);
        assertTrue(kai.get("facebook_verified").getAsBoolean());

        toFront(profile);
        Activity settings = AccountJobsTest.drawerClick(main, R.id.menu_settings);
        assertTrue(settings instanceof SettingsActivity);
        assertEquals("Verified", text(settings, R.id.settings_fb_text_state));
        assertEquals("Verified", text(settings, R.id.settings_phone_text_state));
        // Only phone and Facebook were verified, so email stays Not verified.
        assertEquals("Not verified", text(settings, R.id.settings_mail_text_state));
    }

    // ---- what the user does

    /** The drawer header of the main screen opens the own profile. */
    static Activity ownProfile() throws Exception {
        // Reopens the main screen through AppStart each time, so the profile is a new screen built
        // from the store as it is now.
        return AccountJobsTest.drawerClick(AppStart.toMainScreen(), R.id.menu_row_user_account);
    }

    /** Shows the tab at this position and answers its page. */
    static View page(Activity profile, int position) throws Exception {
        ViewPager pager = (ViewPager) profile.findViewById(R.id.profile_viewpager);
        // Passing false switches tabs without a scroll animation, so the page is current before
        // the settle.
        pager.setCurrentItem(position, false);
        AppStart.settle();
        // instantiateItem between startUpdate and finishUpdate, as the PagerAdapter contract asks,
        // returns the fragment for that position; finishUpdate lets the adapter commit any
        // fragment transaction it opened.
        pager.getAdapter().startUpdate(pager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        pager.getAdapter().finishUpdate(pager);
        // Settling again lets the fragment build and fill its view; getView answers null if the
        // fragment has no view yet.
        AppStart.settle();
        return page.getView();
    }

    static String titles(ViewPager pager) {
        StringBuilder titles = new StringBuilder();
        // A space only before the second and later titles, so four pages give "Products Deals
        // Favourites Reviews" with no space at either end.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) titles.append(i > 0 ? " " : "").append(pager.getAdapter().getPageTitle(i));
        return titles.toString();
    }

    /** The screen that was started for a result closes: its result reaches the caller, which comes back to the front. */
    static void backTo(Activity caller, Activity closed) throws InterruptedException {
        // Replays the closed screen's result code and data into the caller, with the closed
        // screen's intent as the request, as the system does when a screen started for a result
        // finishes.
        shadowOf(caller).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        toFront(caller);
    }

    /** The screen comes back to the front after one on top of it closes: paused, then resumed. */
    static void toFront(Activity screen) throws InterruptedException {
        // Pause then resume is the order the caller goes through when the screen on top of it
        // closes.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        AppStart.settle();
    }

    /**
     * Facebook's login screen answers the login it was started with, as the Facebook package does:
     * a token result for the request that LoginManager put in the intent.
     */
    static void facebookLogin(Activity caller) throws Exception {
        Intent login = shadowOf(caller.getApplication()).getNextStartedActivity();
        // Fails early if the button did not start the Facebook SDK's own login activity.
        assertEquals("com.facebook.FacebookActivity", login.getComponent().getClassName());
        // The request that LoginManager packed into the intent is needed to build a result the SDK
        // accepts as the answer to that request.
        Parcelable request = login.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // nanoTime gives a fresh token value on each call; the token expires one hour (3600000 ms)
        // from now and counts as refreshed now.
        AccessToken token = new AccessToken("fb-token-" + System.nanoTime(), "000000000000000", "fb-user",
                Collections.singleton("public_profile"), null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, new Date(System.currentTimeMillis() + 3600000L), new Date());
        // createTokenResult is not public, so reflection with setAccessible builds the success
        // result that the SDK's own login screen would send back.
        Method result = Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        result.setAccessible(true);
        shadowOf(caller).receiveResult(login, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) result.invoke(null, request, token)));
        AppStart.settle();
    }

    static void clickText(Activity screen, String label) throws InterruptedException {
        // find returns the first TextView whose text equals the label, depth first; the loop then
        // climbs to the nearest clickable ancestor, so a label inside a list row clicks the row.
        // If no view shows the label, find gives null and the loop fails on it.
        View row = find(screen.getWindow().getDecorView(), label);
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        AppStart.settle();
    }

    private static View find(View view, String label) {
        // contentEquals compares characters, so a spanned or other CharSequence text matches a
        // plain String.
        if (view instanceof android.widget.TextView && label.contentEquals(((android.widget.TextView) view).getText())) return view;
        // Children are searched in index order and the first match wins.
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        return null;
    }

    /** The row of the deals list that shows this title. */
    static View dealRow(View deals, String title) {
        // Climbs to the direct child of the RecyclerView, i.e. the whole row, rather than stopping
        // at the nearest clickable view as clickText does.
        View row = find(deals, title);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** A user of the stand-in for one test (password: id + "-pass"); answers the email. */
    static String newUser(String id, String firstName) throws Exception {
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("email", id + "@example.com");
        // Stores the password id + "-pass" hashed twice with Utils.SHA1, the form that lets the
        // tests sign in with that password.
        user.addProperty("password_hash", Utils.SHA1(Utils.SHA1(id + "-pass")));
        user.addProperty("first_name", firstName);
        user.addProperty("last_name", "Test");
        // Every new user starts with the same place, so the edit test can tell a saved place from
        // the default.
        user.addProperty("place_name", "Bilbao, Spain");
        user.addProperty("photo_url", "img/" + id + ".png");
        user.addProperty("has_accepted_terms", true);
        AppStart.server.store().users.put(id, user);
        // Returns the email so the result can be passed straight to AppStart.signIn.
        return id + "@example.com";
    }

    static long created(JsonObject product) {
        // A product without created counts as 0, older than any product with a positive value.
        return product.has("created") ? product.get("created").getAsLong() : 0;
    }

    static JsonObject lastLog(String type) {
        JsonObject found = null;
        // Walks the whole log and keeps overwriting found, so it returns the last matching event,
        // or null when none matches.
        for (JsonObject event : AppStart.server.store().log) if (type.equals(event.get("type").getAsString())) found = event;
        return found;
    }
}
