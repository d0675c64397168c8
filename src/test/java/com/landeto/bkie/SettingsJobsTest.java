/*
 * Drives the signed-in app through its settings screens and the invite-friends flows under
 * Robolectric, checking both what the UI shows or launches and what the test server's store
 * records. Each test signs a user in through AppStart, reaches the settings or main screen, clicks
 * views, then calls AppStart.settle or follow so pending work and started activities are handled
 * before asserting. Launched intents are read from the shadow Application's queue of started
 * activities, where each getNextStartedActivity call consumes one intent, so reads must match the
 * order in which clicks launched them. Private helpers at the end open the email notifications
 * screen, find a notification row's switch, unwrap a chooser intent and format the last promotion
 * tracking log.
 */
package com.landeto.bkie;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.Switch;

import com.landeto.bkie.activities.AppInviteActivity;
import com.landeto.bkie.activities.ContactActivity;
import com.landeto.bkie.activities.CustomDialogActivity;
import com.landeto.bkie.activities.DeleteAccountActivity;
import com.landeto.bkie.activities.MemberGetMemberActivity;
import com.landeto.bkie.activities.NavigationDrawerActivity;
import com.landeto.bkie.activities.WebviewActivity;
import com.landeto.bkie.fragments.CustomDialogMGMFragment;
import com.landeto.bkie.view.checkout.CheckoutActivity;
import com.landeto.bkie.view.settings.notifications.ManageNotificationsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.util.Scanner;

import static com.landeto.bkie.AccountJobsTest.click;
import static com.landeto.bkie.AccountJobsTest.rowText;
import static com.landeto.bkie.AccountJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings jobs (notifications, the settings rows, log out) and inviting friends,
 * from the app's start against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobsTest {

    /**
     * Runs once before any test in the class, so every test relies on AppStart.server already
     * being up.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @Test
    public void aCommunicationSwitchedOffIsStoredStaysOffOnReopenAndEachToggleSendsTheNewValue() throws Exception {
        // A freshly created user has never touched this switch, so the assertion below checks that
        // it starts switched on.
        AppStart.signIn(ProfileJobsTest.newUser("u-lia", "Lia"), "u-lia-pass");
        Activity settings = AccountJobsTest.drawerClick(AppStart.toMainScreen(), R.id.menu_settings);
        Activity manage = emailNotifications(settings);
        Switch messages = switchOf(manage, "New messages");
        assertTrue(messages.isChecked());
        messages.performClick();
        // Settling lets the toggle's request reach the server before the store is read.
        AppStart.settle();
        assertEquals(false, AppStart.server.store().communications.get("u-lia/messages/email"));

        // Finishing and reopening the screen from settings makes it load its state again, so the
        // unchecked switch proves the stored off value rather than a leftover view.
        manage.finish();
        ProfileJobsTest.toFront(settings);
        manage = emailNotifications(settings);
        messages = switchOf(manage, "New messages");
        assertFalse(messages.isChecked());
        messages.performClick();
        AppStart.settle();
        assertEquals(true, AppStart.server.store().communications.get("u-lia/messages/email"));
        // A second toggle checks that each click sends the switch's current value, not a fixed
        // one.
        messages.performClick();
        AppStart.settle();
        assertEquals(false, AppStart.server.store().communications.get("u-lia/messages/email"));
        // The default of true means an untouched topic either has no entry or is still on, which
        // shows the clicks changed only the messages key.
        assertEquals(true, AppStart.server.store().communications.getOrDefault("u-lia/promotions/email", true));
    }

    @Test
    public void settingsRowsOpenTheirScreensAndLogOutEndsTheSession() throws Exception {
        AppStart.signIn(ProfileJobsTest.newUser("u-max", "Max"), "u-max-pass");
        Activity settings = AccountJobsTest.drawerClick(AppStart.toMainScreen(), R.id.menu_settings);
        // Kept because every intent launched from these screens is read through this Application's
        // shadow.
        Application app = settings.getApplication();

        click(settings, R.id.settings_delete_account_linear);
        Activity delete = AppStart.follow(settings);
        assertTrue(delete instanceof DeleteAccountActivity);
        click(delete, R.id.delete_account_button);
        // The delete button opens an app chooser, so chosen unwraps the mail intent inside it.
        assertEquals("mailto:support@shop.example", chosen(app).getDataString());

        click(settings, R.id.settings_rate_app_linear);
        Activity rate = AppStart.follow(settings);
        assertTrue(rate instanceof CustomDialogActivity);
        click(rate, R.id.custom_dialog_rate_app_login_bt);
        // The rate button starts the store intent directly rather than through a chooser, so the
        // queue head is read as is.
        assertEquals("market://details?id=com.landeto.bkie", shadowOf(app).getNextStartedActivity().getDataString());

        click(settings, R.id.settings_app_invite_linear);
        Activity invite = AppStart.follow(settings);
        assertTrue(invite instanceof AppInviteActivity);
        click(invite, R.id.app_invite_share_button);
        Intent share = chosen(app);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("www.shop.example"));

        click(settings, R.id.settings_user_info);
        // Only the recorded start is checked here, by class name, without following into the
        // checkout screen.
        assertEquals(CheckoutActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Parallel arrays: index i pairs a settings row with the heading expected in the page it
        // opens.
        int[] pages = {R.id.settings_privacy_policy_linear, R.id.settings_terms_linear};
        String[] texts = {"Privacy policy", "Terms of use"};
        for (int i = 0; i < pages.length; i++) {
            click(settings, pages[i]);
            Activity web = AppStart.follow(settings);
            assertTrue(web instanceof WebviewActivity);
            String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
            assertTrue(url, url.startsWith(AppStart.server.baseUrl() + "legal/"));
            // Fetches the loaded page from the test server and reads the whole body as one token,
            // because the \\A delimiter matches only at the start of input; for i = 1 the body
            // must contain "Terms of use:".
            assertTrue(new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next().contains(texts[i] + ":"));
        }

        click(settings, R.id.settings_contact_linear);
        Activity contact = AppStart.follow(settings);
        assertTrue(contact instanceof ContactActivity);
        click(contact, R.id.contact_mail_button);
        Intent mail = chosen(app);
        assertEquals("mailto:support@shop.example", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("u-max - u-max@example.com"));
        // The screenshot is taken only after every row has been visited and settings is back in
        // front.
        AppStart.screenshot(settings, new File("target/settings.png"));

        // Checking the session before logout makes the later assertFalse show that logout removed
        // it.
        assertTrue(AppStart.server.store().sessions.containsValue("u-max"));
        click(settings, R.id.settings_logout_linear);
        Activity main = AccountJobsTest.followTo(settings, NavigationDrawerActivity.class);
        assertFalse(AppStart.server.store().sessions.containsValue("u-max"));
        ((DaggerApp) app).getUseCaseComponent().provideGetLocalUserUseCase().execute().subscribe(user -> assertNull(user));
        // The drawer is opened so isShown reflects its contents: a visible enter button and a
        // hidden account row mean the drawer is in its signed-out state.
        AppStart.openDrawer(main);
        assertTrue(main.findViewById(R.id.drawer_enter_button).isShown());
        assertFalse(main.findViewById(R.id.menu_row_user_account).isShown());
    }

    @Test
    public void facebookVerifiedFromItsSettingsRowIsStoredAndTheRowSaysVerified() throws Exception {
        AppStart.signIn(ProfileJobsTest.newUser("u-ned", "Ned"), "u-ned-pass");
        Activity settings = AccountJobsTest.drawerClick(AppStart.toMainScreen(), R.id.menu_settings);
        assertEquals("Not verified", text(settings, R.id.settings_fb_text_state));
        click(settings, R.id.settings_fb);
        // The helper completes the external verification started by the row click; then both the
        // stored flag and the row label are checked.
        ProfileJobsTest.facebookLogin(settings);
        assertTrue(AppStart.server.store().users.get("u-ned").get("facebook_verified").getAsBoolean());
        assertEquals("Verified", text(settings, R.id.settings_fb_text_state));
    }

    @Test
    public void inviteFriendsShowsTheCodeAndSharesItAndTheHomeCardTracksItsClose() throws Exception {
        // An existing account is used instead of a new user, and the invite code asserted below
        // belongs to it.
        AppStart.signIn("ana@example.com", "ana12345");
        Activity main = AppStart.toMainScreen();
        Fragment card = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.mgm_dialog);
        assertTrue(card instanceof CustomDialogMGMFragment);
        // Closing the home card must log a tracking event whose id and action are read back from
        // the last promotion_track log.
        AppStart.clickVisible(main, R.id.fragment_mgm_close);
        assertEquals("mgm1 close", ProfileJobsTest.lastLog("promotion_track").get("promotion_id").getAsString() + " "
                + ProfileJobsTest.lastLog("promotion_track").get("action").getAsString());
        assertFalse(card.isAdded());

        Activity mgm = AccountJobsTest.drawerRow(main, "Invite friends");
        assertTrue(mgm instanceof MemberGetMemberActivity);
        assertEquals("ANA-U1", text(mgm, R.id.activity_member_get_member_promo_code));
        // Registering an activity that resolves plain-text sends gives the share button a target;
        // the assertion below shows the share is then started straight at that package, with no
        // chooser.
        ResolveInfo whatsapp = new ResolveInfo();
        whatsapp.activityInfo = new ActivityInfo();
        whatsapp.activityInfo.packageName = "com.whatsapp";
        whatsapp.activityInfo.name = "com.whatsapp.ContactPicker";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), whatsapp);
        click(mgm, R.id.activity_member_get_member_share_button);
        Intent share = shadowOf(mgm.getApplication()).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getComponent().getPackageName());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Code: ANA-U1"));
    }

    @Test
    public void thePromoCardSharesTheInvitationTracksEachShareAndItsCloseAndIsNotShownAgain() throws Exception {
        AppStart.signIn(ProfileJobsTest.newUser("u-pia", "Pia"), "u-pia-pass");
        // The first main screen's card is closed, yet the relaunch below must still show the
        // card's text.
        AppStart.clickVisible(AppStart.toMainScreen(), R.id.fragment_mgm_close);
        Activity main = AppStart.launch();
        String screen = AppStart.describe(main);
        assertTrue(screen, screen.contains("\"SHARE AND SAVE\"") && screen.contains("each friend who joins gets 5 EUR off"));

        AppStart.clickVisible(main, R.id.fragment_mgm_share_whatsapp);
        // No package resolves here, so the share shows a toast instead of launching, and the
        // action is still tracked.
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
        assertEquals("promo1 whatsapp_friends_share", lastTracked());
        AppStart.clickVisible(main, R.id.fragment_mgm_share_mail);
        assertTrue(chosen(main.getApplication()).getStringExtra(Intent.EXTRA_TEXT).endsWith("EUR off, and so do you. "
                + AppStart.server.baseUrl() + "pages/welcome?invited_by=u-pia"));
        assertEquals("promo1 email_share", lastTracked());
        AppStart.clickVisible(main, R.id.fragment_mgm_share_facebook);
        // The extras are turned into one string so the invite link is found whatever key holds it.
        assertTrue(String.valueOf(shadowOf(main.getApplication()).getNextStartedActivity().getExtras()).contains("pages/welcome?invited_by=u-pia"));
        AppStart.clickVisible(main, R.id.fragment_mgm_close);
        assertEquals("promo1 close", lastTracked());
        assertFalse(AppStart.describe(main).contains("CustomDialogMGMFragment"));
        // A fresh launch also lacks the card, so its dismissal outlasts the activity that showed
        // it.
        assertFalse(AppStart.describe(AppStart.launch()).contains("CustomDialogMGMFragment"));
    }

    /**
     * Reads the latest promotion_track log twice and joins id and action with a space, giving
     * strings such as "promo1 close".
     */
    private static String lastTracked() {
        return ProfileJobsTest.lastLog("promotion_track").get("promotion_id").getAsString() + " "
                + ProfileJobsTest.lastLog("promotion_track").get("action").getAsString();
    }

    /**
     * Clicks the email notifications row and fails unless the activity started from settings is
     * the notifications screen.
     */
    private static Activity emailNotifications(Activity settings) throws Exception {
        click(settings, R.id.settings_email_notifications_container);
        Activity manage = AppStart.follow(settings);
        assertTrue(manage instanceof ManageNotificationsActivity);
        return manage;
    }

    /**
     * Only rows the RecyclerView currently has as children are searched, so the wanted row must be
     * laid out; with no match an AssertionError names the missing title.
     */
    private static Switch switchOf(Activity manage, String title) {
        RecyclerView list = (RecyclerView) manage.findViewById(R.id.manage_notifications_list);
        for (int i = 0; i < list.getChildCount(); i++)
            if (rowText(list.getChildAt(i)).contains(title)) return (Switch) list.getChildAt(i).findViewById(R.id.row_manage_notification_switch);
        throw new AssertionError("No row " + title);
    }

    /** The intent the user is asked to pick an app for. */
    private static Intent chosen(Application app) {
        // The chooser action is asserted first, so a direct launch fails here instead of returning
        // a null wrapped intent.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
