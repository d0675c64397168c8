/*
 * Exercises the cart, checkout, payment and buyer-details screens through real clicks under
 * Robolectric, then reads the server's Store directly to see what each action wrote. Every test
 * acts as user "u2". That user's stored record is deep-copied before each test and written back
 * after it, and the user's cart, promo codes and purchases are removed, so the tests can run in
 * any order on the one shared Store. The step helpers chain: asBrunoWithCart returns the main
 * screen, toolbarCart and checkout follow the activities started from it, and click, promoCode and
 * returnResult each settle the main looper so the next assertion sees the updated screen. The last
 * two tests call the validators and the Checkout model with no screen.
 */
package com.landeto.bkie;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.landeto.bkie.activities.CartActivity;
import com.landeto.bkie.activities.PaymentMethodActivity;
import com.landeto.bkie.activities.WebviewActivity;
import com.landeto.bkie.server.Store;
import com.landeto.bkie.utils.CardNumberValidator;
import com.landeto.bkie.utils.ExpiracyValidator;
import com.landeto.bkie.view.checkout.CheckoutActivity;
import com.landeto.bkie.view.product.ProductDetailActivity;
import com.zalneto.domain.models.Checkout;
import com.zalneto.domain.models.IdValue;
import com.zalneto.domain.models.PaymentMethodFee;
import com.zalneto.domain.models.Price;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cart, checkout and payment jobs from the start, signed in as Bruno with products in his
 * cart; the payment stand-ins never authorise a payment. Then the rules they rest on: card number
 * and expiry checks, and the checkout totals by payment method and discount.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartJobsTest {

    /**
     * Snapshot of user u2's stored record from before the test; restoreBruno copies its members
     * back.
     */
    private JsonObject brunoBefore;

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @Before
    public void keepBrunoWithAnEmptyCart() {
        // deepCopy, so changes the test makes to the stored object do not reach the snapshot.
        brunoBefore = store().users.get("u2").deepCopy();
        // Every test starts with no cart and no promo code for u2, whatever an earlier test left.
        forgetBrunosCart();
    }

    @After
    public void restoreBruno() {
        JsonObject bruno = store().users.get("u2");
        // Empties the stored object in place instead of putting a new one in the map. The key set
        // is copied first because removing while iterating the live key set would throw
        // ConcurrentModificationException.
        new ArrayList<>(bruno.keySet()).forEach(bruno::remove);
        brunoBefore.entrySet().forEach(e -> bruno.add(e.getKey(), e.getValue()));
        forgetBrunosCart();
        // Purchases are keyed by their own id, so u2's are found through their "user" member.
        store().purchases.values().removeIf(p -> "u2".equals(p.get("user").getAsString()));
    }

    @Test
    public void toolbarCartShowsLinesBySellerRemovesOneAndTakesAndDropsAPromoCode() throws Exception {
        Activity home = asBrunoWithCart("p1", "p4", "p3");
        // The toolbar badge counts the three products added.
        assertEquals("3", ((TextView) home.findViewById(R.id.cart_menu_textview)).getText().toString());
        Activity cart = toolbarCart(home);
        String screen = AppStart.describe(cart);
        assertTrue(screen, screen.contains("Sold by Ana") && screen.contains("Sold by Carla") && screen.contains("Kids raincoat"));
        // Ana's basket 175 + 3.99 shipping, Carla's 12 + 3.99
        assertTrue(screen, screen.contains("Total: 194.98€"));

        // Several rows have a delete button, so the right one is chosen by the title in the same
        // parent row.
        click(find(cart.getWindow().getDecorView(), v -> v.getId() == R.id.product_cart_row_delete
                && "Kids raincoat".equals(((TextView) ((View) v.getParent()).findViewById(R.id.product_cart_row_title)).getText().toString())));
        screen = AppStart.describe(cart);
        // Removing the second seller's only line also drops its shipping: 194.98 − 12 − 3.99 =
        // 178.99.
        assertTrue(screen, !screen.contains("Kids raincoat") && screen.contains("Total: 178.99€"));
        // The server's cart keeps the remaining two ids in their order.
        assertEquals("[\"p1\",\"p4\"]", store().carts.get("u2").get("products").toString());

        // Typed in lower case; the screen shows the code in upper case.
        promoCode(cart, R.id.cart_promo_code, "welcome10");
        screen = AppStart.describe(cart);
        // The discount line and the new total agree: 178.99 − 17.90 = 161.09.
        assertTrue(screen, screen.contains("WELCOME10") && screen.contains("-17.90€") && screen.contains("Total: 161.09€"));

        click(cart.findViewById(R.id.cart_delete_promo_code));
        screen = AppStart.describe(cart);
        assertTrue(screen, screen.contains("Have a promo code?") && screen.contains("Total: 178.99€"));
        // Removing the code on screen also removes it from the server's promo code map.
        assertTrue(store().promoCodes.isEmpty());

        promoCode(cart, R.id.cart_promo_code, "NOTACODE");
        // An unknown code only shows a toast and stores nothing.
        assertEquals("This promo code is not valid", ShadowToast.getTextOfLatestToast());
        assertTrue(store().promoCodes.isEmpty());
    }

    @Test
    public void checkoutLoadsBuyerDataChecksItBeforeSendingAndStoresIt() throws Exception {
        Activity checkout = checkout(asBrunoWithCart("p7"));
        assertEquals("Bruno Diaz", text(checkout, R.id.shop_buyer_full_name));
        assertEquals("bruno@example.com", text(checkout, R.id.shop_buyer_email));
        assertEquals("Spain", country(checkout).getSelectedItem());
        // Six countries are offered, with the stored one selected.
        assertEquals(6, country(checkout).getCount());
        // Selects a payment row by its container before trying to pay.
        click(checkout.findViewById(R.id.payment_method_aplazame_container));

        // A single word fails the name check, which asks for first and last name.
        type(checkout, R.id.shop_buyer_full_name, "Bruno");
        click(checkout.findViewById(R.id.activity_checkout_pay_button));
        assertEquals("Please fill in all the required fields", ShadowToast.getTextOfLatestToast());
        assertEquals("Please enter your first and last name", error(checkout, R.id.shop_buyer_full_name));
        assertEquals("Required field", error(checkout, R.id.shop_buyer_contact_number));
        // A failed check sends nothing: no phone number is stored and no purchase is created.
        assertNull(store().users.get("u2").get("phone_number"));
        assertTrue(brunosPurchases().isEmpty());

        type(checkout, R.id.shop_buyer_full_name, "Bruno Diaz Ruiz");
        fillAddress(checkout);
        // The picker counts months from 0, so month 4 is shown as 05 in the dd-MM-yyyy field.
        birthDate(checkout, 1990, 4, 7);
        assertEquals("07-05-1990", text(checkout, R.id.shop_buyer_birth_date));
        click(checkout.findViewById(R.id.activity_checkout_pay_button));
        JsonObject bruno = store().users.get("u2");
        assertEquals("611222333", bruno.get("phone_number").getAsString());
        assertEquals("Calle Mayor", bruno.get("street").getAsString());
        assertEquals("07-05-1990", bruno.get("birthday").getAsString());
        // Everything after the first word of the full name is stored as the last name, so three
        // words give the last two.
        assertEquals("Diaz Ruiz", bruno.get("last_name").getAsString());
        assertEquals("Spain ES", bruno.get("country_name").getAsString() + " " + bruno.get("country_code").getAsString());
    }

    @Test
    public void cardIsCheckedOnTheCardScreenAndRefusedByThePaymentService() throws Exception {
        // Stored buyer data lets the checkout pay without filling the form first.
        withBuyerData();
        Activity checkout = checkout(asBrunoWithCart("p10"));
        click(checkout.findViewById(R.id.payment_method_card_container));
        Activity card = AppStart.follow(checkout);
        assertTrue(card.getClass().getName(), card instanceof PaymentMethodActivity);
        // The form fragment is reached through the presenter's static field, so its fields can be
        // set directly.
        PaymentMethodActivity.NewCardFragment form = PaymentMethodActivity.presenter.getNewCardFragment();
        // A 16-digit number the validator refuses, so saving stops at the number message.
        form.cardNumber.setText("4111111111111112");
        form.cardExpiracy.setText("01/20");
        form.cardCvv.setText("123");
        shadowOf(card).clickMenuItem(R.id.save_menu_button);
        assertEquals("Enter a valid card number", ShadowToast.getTextOfLatestToast());
        // Spaces in the number are accepted; the next check to fail is the expiry typed above.
        form.cardNumber.setText("4111 1111 1111 1111");
        shadowOf(card).clickMenuItem(R.id.save_menu_button);
        assertEquals("Enter the card expiry date", ShadowToast.getTextOfLatestToast());
        // With a refused field the card screen stays open.
        assertFalse(card.isFinishing());

        // The good card comes from card.io's scanner.
        click(card.findViewById(R.id.shop_payment_scan_card_container));
        // Robolectric does not start the scanner; the started intent is captured and answered with
        // a scan result.
        ShadowActivity.IntentForResult scan = shadowOf(card).getNextStartedActivityForResult();
        assertEquals(CardIOActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(card).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT, new CreditCard("4111111111111111", 12, 2040, "123", null, null)));
        // The scan's month 12 and year 2040 are written as two-digit month and year, 12/40.
        assertEquals("12/40", form.cardExpiracy.getText().toString());
        shadowOf(card).clickMenuItem(R.id.save_menu_button);
        // A save that passes the checks finishes the card screen, and its result goes back to the
        // checkout.
        returnResult(checkout, card);
        assertEquals("Card registration not authorised", dialogText());
        // The registration attempt is logged for u2 on the server even though it is refused.
        assertTrue(store().log.stream().anyMatch(e -> "card_registration".equals(e.get("type").getAsString()) && "u2".equals(e.get("user").getAsString())));
        assertTrue(brunosPurchases().isEmpty());
        // After the refusal the pay button stays disabled.
        assertFalse(checkout.findViewById(R.id.activity_checkout_pay_button).isEnabled());
    }

    @Test
    public void aplazameAndCetelemPagesOpenAndThePurchaseStaysUnpaid() throws Exception {
        withBuyerData();
        Activity cart = toolbarCart(asBrunoWithCart("p6"));
        Activity checkout = checkout(cart);
        click(checkout.findViewById(R.id.payment_method_aplazame_container));
        // Paying with this method opens its payment page in a WebviewActivity.
        click(checkout.findViewById(R.id.activity_checkout_pay_button));
        Activity page = AppStart.follow(checkout);
        assertTrue(page.getClass().getName(), page instanceof WebviewActivity);
        // Handing back the page's result without completing the page leaves the purchase
        // cancelled.
        returnResult(checkout, page);
        assertEquals("Something went wrong. Please try again.", dialogText());
        JsonObject aplazame = brunosPurchases().get(0);
        assertEquals("aplazame", aplazame.get("method").getAsString());
        assertEquals("CANCELLED", aplazame.get("status").getAsString());
        // 180 + 3.99 shipping + 2% for instalments, on the screen and on the stand-in
        assertTrue(AppStart.describe(checkout), AppStart.describe(checkout).contains("Total: 187.67€"));
        // 180 + 3.99 = 183.99, and 183.99 × 1.02 = 187.6698, stored and shown as 187.67.
        assertEquals("187.67", aplazame.get("total").getAsString());

        // The first commit hides the Cetelem row on the checkout; its own handler picks it.
        checkout = checkout(cart);
        click(checkout.findViewById(R.id.payment_method_cetelem_container));
        click(checkout.findViewById(R.id.activity_checkout_pay_button));
        page = AppStart.follow(checkout);
        // The browser's part: the stand-in's payment page sends it on to the return URL.
        HttpURLConnection secure = (HttpURLConnection) new URL(page.getIntent().getStringExtra(WebviewActivity.WEBVIEW_URL)).openConnection();
        secure.setInstanceFollowRedirects(false);
        assertEquals(302, secure.getResponseCode());
        WebView web = (WebView) page.findViewById(R.id.web_view);
        // Hands the redirect target to the WebView's client as if the browser had loaded it, which
        // ends the page screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, secure.getHeaderField("Location"));
        returnResult(checkout, page);
        assertEquals("The financing was not approved. Choose another payment method.", dialogText());
        assertTrue(brunosPurchases().stream().anyMatch(p -> "cetelem".equals(p.get("method").getAsString())
                && "FAILED".equals(p.get("status").getAsString())));
        // Neither attempt may end as a paid purchase.
        assertFalse(brunosPurchases().stream().anyMatch(p -> "SUCCEEDED".equals(p.get("status").getAsString())));
    }

    @Test
    public void settingsYourDetailsSavesTheBuyerData() throws Exception {
        AppStart.signIn("bruno@example.com", "bruno12345");
        Activity main = AppStart.toMainScreen();
        AppStart.openDrawer(main);
        AppStart.clickVisible(main, R.id.menu_settings);
        Activity settings = AppStart.follow(main);
        click(settings.findViewById(R.id.settings_user_info));
        Activity details = AppStart.follow(settings);
        assertTrue(details.getClass().getName(), details instanceof CheckoutActivity);
        // Opened from settings, the checkout screen hides its pay button and saves from the menu
        // instead.
        assertFalse(details.findViewById(R.id.activity_checkout_pay_button).isShown());

        fillAddress(details);
        birthDate(details, 1985, 11, 24);
        type(details, R.id.shop_buyer_full_name, "Bruno Marin");
        // The spinner holds plain strings, so the position is looked up by label in its adapter.
        country(details).setSelection(((ArrayAdapter<String>) country(details).getAdapter()).getPosition("Portugal"));
        shadowOf(details).clickMenuItem(R.id.save_menu_button);
        // Runs the save's pending work before the store is read.
        AppStart.settle();
        JsonObject bruno = store().users.get("u2");
        assertEquals("611222333", bruno.get("phone_number").getAsString());
        assertEquals("5", bruno.get("building_number").getAsString());
        assertEquals("24-12-1985", bruno.get("birthday").getAsString());
        // The stored country code follows the selected name.
        assertEquals("Portugal PT", bruno.get("country_name").getAsString() + " " + bruno.get("country_code").getAsString());
        assertTrue(details.isFinishing());
        // Opened again, it selects the stored country.
        click(settings.findViewById(R.id.settings_user_info));
        // The settings screen is still open underneath, so its row can be clicked again.
        assertEquals("Portugal", country(AppStart.follow(settings)).getSelectedItem());
        // The profile's answer refreshes the user the drawer shows.
        assertEquals("Bruno Marin", text(ProfileJobsTest.ownProfile(), R.id.profile_user_name));
        assertEquals("Bruno M.", AccountJobsTest.drawerName(AppStart.toMainScreen()));
    }

    @Test
    public void cardNumberAndExpiryValidatorsRejectWhatCannotBePaidWith() {
        // cardNumber returns the validator after its field has taken the text, so isValid reflects
        // that text.
        assertTrue(cardNumber("4111111111111111").isValid());
        assertFalse(cardNumber("4111111111111112").isValid());
        CardNumberValidator partial = cardNumber("411111111111");
        // Twelve digits are neither a full length nor valid.
        assertFalse(partial.hasFullLength() || partial.isValid());
        // An American Express number is complete at 15 digits; a 17th digit never gets in.
        assertTrue(cardNumber("378282246310005").isValid());
        // Once 16 digits are in, the filter drops the appended digit.
        EditText full = field(new CardNumberValidator(), "4111111111111111");
        full.append("9");
        assertEquals("4111111111111111", full.getText().toString());

        // Uses the current two-digit year and 1-based month, so the checks follow the clock: this
        // month is valid, the same month a year earlier is not.
        int year = Calendar.getInstance().get(Calendar.YEAR) % 100, month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        assertTrue(expiry(String.format("%02d/%02d", month, year)).isValid());
        assertFalse(expiry(String.format("%02d/%02d", month, year - 1)).isValid());
        // Month 13 fails even with a future year.
        assertFalse(expiry("13/" + (year + 1)).isValid());
        ExpiracyValidator typed = new ExpiracyValidator();
        // After the typed month, appending two digits inserts the slash, giving "07/30", and the
        // validator records month 7 and year 2030.
        EditText field = field(typed, "07");
        field.append("3");
        field.append("0");
        assertEquals("07/30", field.getText().toString());
        assertEquals(7, typed.month);
        assertEquals(2030, typed.year);
    }

    @Test
    public void checkoutTotalFollowsThePaymentMethodFeeAndTheDiscount() {
        // A base total of 100.00, one shipping service and two method fees: 0.00 for card and 2.06
        // for instalments.
        Checkout checkout = new Checkout("cart1", true, "100.00", new String[]{"p1"}, new String[]{""}, new String[]{"Denim jacket"},
                new String[]{"100.00€"}, new ArrayList<>(Arrays.asList(service("Shipping", "3.99 €"))), "3.99",
                Arrays.asList(fee("mangopay", "Card", "0.00"), fee("aplazame", "Pay in instalments", "2.06")));
        checkout.setPaymentMethodSelected(Checkout.PaymentMethod.APLAZAME);
        // The total changes only when this is called after choosing a method: 100.00 + 2.06 =
        // 102.06, and the fee's title is added as the second service.
        checkout.updateTotalByPaymentMethodSelected();
        assertEquals("102.06", checkout.getTotalDiscountPurchase());
        assertEquals("Pay in instalments", checkout.getServices().get(1).getId());

        checkout.setPaymentMethodSelected(Checkout.PaymentMethod.CARD);
        checkout.updateTotalByPaymentMethodSelected();
        // The card fee of 0.00 gives 100.0, a number form with one decimal rather than the input's
        // "100.00".
        assertEquals("100.0", checkout.getTotalDiscountPurchase());
        // Switching method replaces the previous fee's service row instead of adding a third.
        assertEquals(Arrays.asList("Shipping", "Card"), ids(checkout.getServices()));

        checkout.setDiscount("Discount", price("10.00"));
        // The discount and the discounted total are set separately; the full total stays 100.0.
        checkout.setTotalDiscountPurchase(price("90.00"));
        assertEquals("90.0", checkout.getTotalDiscountPurchase());
        assertEquals("100.0", checkout.getTotalPurchase());
        // A zero discount leaves the service rows as they were.
        checkout.setDiscount("Discount", price("0"));
        assertEquals(Arrays.asList("Shipping", "Card"), ids(checkout.getServices()));
    }

    // ---- steps

    private static Store store() {
        // The one Store behind the running server, which tests read and change directly.
        return AppStart.server.store();
    }

    /**
     * Collects into a new list so callers can index it as well as stream it.
     */
    private static List<JsonObject> brunosPurchases() {
        List<JsonObject> list = new ArrayList<>();
        store().purchases.values().stream().filter(p -> "u2".equals(p.get("user").getAsString())).forEach(list::add);
        return list;
    }

    private static void forgetBrunosCart() {
        store().carts.remove("u2");
        // Promo code keys start with the user id and a slash, so this removes all of u2's codes.
        store().promoCodes.keySet().removeIf(key -> key.startsWith("u2/"));
    }

    /** Bruno signs in and adds each product with its detail screen's "Add to cart"; returns the main screen. */
    static Activity asBrunoWithCart(String... productIds) throws Exception {
        AppStart.signIn("bruno@example.com", "bruno12345");
        Activity home = AppStart.toMainScreen();
        for (String id : productIds) {
            ProductDetailActivity.start(home, id, "home");
            Activity detail = AppStart.follow(home);
            click(detail.findViewById(R.id.product_bottom_solid_button));
            detail.finish();
        }
        return AppStart.toMainScreen();
    }

    static Activity toolbarCart(Activity home) throws Exception {
        // The badge's parent is the clickable toolbar item.
        click((View) home.findViewById(R.id.cart_menu_imageview).getParent());
        Activity cart = AppStart.follow(home);
        assertTrue(cart.getClass().getName(), cart instanceof CartActivity);
        return cart;
    }

    /** The checkout of the cart screen (or of the main screen's toolbar cart). */
    static Activity checkout(Activity from) throws Exception {
        // Accepts either the cart screen or a screen with the toolbar cart.
        Activity cart = from instanceof CartActivity ? from : toolbarCart(from);
        click(cart.findViewById(R.id.cart_bottom_solid_button));
        Activity checkout = AppStart.follow(cart);
        assertTrue(checkout.getClass().getName(), checkout instanceof CheckoutActivity);
        return checkout;
    }

    /** Complete buyer data on the stand-in, as a buyer who filled them in before has. */
    static void withBuyerData() {
        JsonObject bruno = store().users.get("u2");
        // Writes into the stored user directly, so the checkout receives the data without using
        // the form.
        for (String[] kv : new String[][]{{"phone_number", "611222333"}, {"street", "Calle Mayor"}, {"building_number", "5"}, {"birthday", "07-05-1990"}}) {
            bruno.addProperty(kv[0], kv[1]);
        }
    }

    static void fillAddress(Activity screen) {
        type(screen, R.id.shop_buyer_contact_number, "611222333");
        type(screen, R.id.shop_buyer_street, "Calle Mayor");
        type(screen, R.id.shop_buyer_number, "5");
    }

    /** Picks the date in the birth date field's picker (month from 0, as the picker counts). */
    static void birthDate(Activity screen, int year, int month, int day) throws InterruptedException {
        // The field opens a date picker instead of taking typed text.
        click(screen.findViewById(R.id.shop_buyer_birth_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        // Confirms with the positive button so the field's own date listener runs.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
    }

    /** Types a code into the promo code dialog the view opens, and hands its answer back. */
    static void promoCode(Activity screen, int view, String code) throws Exception {
        click(screen.findViewById(view));
        // Robolectric records the started dialog activity without creating it, so it is built here
        // from the same intent.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A copy gets the resolved class, so the recorded intent stays unchanged for receiveResult
        // below.
        Intent intent = new Intent(asked);
        // The package manager resolves the activity class that handles the intent.
        intent.setClassName(screen, screen.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Activity dialog = Robolectric.buildActivity(Activity.class.getClassLoader().loadClass(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        AppStart.settle();
        ((EditText) find(dialog.getWindow().getDecorView(), v -> v.getId() == R.id.dialog_input)).setText(code);
        click(find(dialog.getWindow().getDecorView(), v -> v.getId() == R.id.dialog_ok_button));
        // The dialog's result code and data go back to the screen as Android would deliver them.
        shadowOf(screen).receiveResult(asked, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        AppStart.settle();
    }

    /** Hands the result of a screen that has finished back to the screen that started it. */
    static void returnResult(Activity to, Activity from) throws InterruptedException {
        // Only a screen that has finished has a result to hand back.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        AppStart.settle();
    }

    /** The message of the dialog shown last. */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // Takes the first shown non-button TextView with more than two characters, in find's
        // depth-first order.
        TextView message = (TextView) find(dialog.getWindow().getDecorView(), v -> v instanceof TextView && !(v instanceof android.widget.Button)
                && ((TextView) v).getText().length() > 2);
        return message.getText().toString();
    }

    /** The address country picker. */
    static Spinner country(Activity screen) {
        return (Spinner) screen.findViewById(R.id.shop_buyer_country);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String error(Activity screen, int id) {
        // String.valueOf turns a missing error into "null" instead of throwing.
        return String.valueOf(((TextView) screen.findViewById(id)).getError());
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Every click settles, so the next line sees the screen after it.
     */
    static void click(View view) throws InterruptedException {
        assertNotNull(view);
        view.performClick();
        AppStart.settle();
    }

    /** The first view the user sees that matches. */
    static View find(View view, Predicate<View> match) {
        // Views that are not shown are skipped together with their children; the search runs
        // depth-first in child order.
        if (view == null || !view.isShown()) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The validator is installed as both text watcher and input filter before the text is set, so
     * the filter can refuse characters and the watcher updates the validator's state.
     */
    private static EditText field(com.landeto.bkie.utils.Validator validator, String text) {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.addTextChangedListener(validator);
        field.setFilters(new android.text.InputFilter[]{validator});
        field.setText(text);
        return field;
    }

    private static CardNumberValidator cardNumber(String number) {
        CardNumberValidator validator = new CardNumberValidator();
        // The field itself is dropped; only the validator's state is read afterwards.
        field(validator, number);
        return validator;
    }

    private static ExpiracyValidator expiry(String date) {
        ExpiracyValidator validator = new ExpiracyValidator();
        field(validator, date);
        return validator;
    }

    private static Price price(String amount) {
        Price price = new Price();
        price.setAmount(amount);
        price.setSymbol("€");
        return price;
    }

    private static PaymentMethodFee fee(String id, String title, String amount) {
        PaymentMethodFee fee = new PaymentMethodFee();
        fee.setId(id);
        fee.setServiceTitle(title);
        fee.setService(price(amount));
        return fee;
    }

    private static IdValue service(String id, String value) {
        IdValue service = new IdValue();
        service.setId(id);
        service.setValue(value);
        return service;
    }

    /**
     * Keeps the services' order, which the assertions compare.
     */
    private static List<String> ids(List<IdValue> services) {
        List<String> ids = new ArrayList<>();
        for (IdValue service : services) {
            ids.add(service.getId());
        }
        return ids;
    }
}
