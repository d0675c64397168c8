package com.landeto.bkie;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.landeto.bkie.activities.ChangePasswordActivity;
import com.landeto.bkie.activities.EnterActivity;
import com.landeto.bkie.activities.ForgotPasswordActivity;
import com.landeto.bkie.activities.LoginActivity;
import com.landeto.bkie.activities.NavigationDrawerActivity;
import com.landeto.bkie.activities.RegistrationActivity;
import com.landeto.bkie.activities.SettingsActivity;
import com.landeto.bkie.activities.UploadPhotoActivity;
import com.landeto.bkie.utils.Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RobolectricTestRunner;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs, from the app's start (tutorial → main screen → drawer → enter) against
 * the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Runs once before any test here, so the server and the app's URL properties are in place
     * before the first screen is built.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @Test
    public void signUpStoresTheUserThenThePhotoStepThenTheDrawerShowsTheName() throws Exception {
        // enter opens the drawer, taps its enter button, then taps the register button and returns
        // the screen that follows.
        Activity screen = enter(AppStart.toMainScreen(), R.id.enter_register_button);
        assertTrue(screen instanceof RegistrationActivity);
        fillRegistration(screen, "dora@example.com");
        click(screen, R.id.access_accept_terms_container);
        click(screen, R.id.register_register_button);
        // follow lets the registration request answer before moving on to each screen that was
        // started.
        screen = AppStart.follow(screen);

        assertTrue(screen instanceof UploadPhotoActivity);
        // The greeting uses the first name that fillRegistration typed, "Dora".
        assertEquals("Hi Dora, add a photo so buyers and sellers know who you are.", text(screen, R.id.upload_photo_name));
        // The last name "Lopez" in the stored record shows that the form's fields reached the
        // server, not only the screen.
        JsonObject dora = user("dora@example.com");
        assertEquals("Lopez", dora.get("last_name").getAsString());

        // The photo dialog answers with a picked gallery image, as it does after the user picks one.
        click(screen, R.id.upload_photo_choose_button);
        // The choose button starts a picker activity, which is taken off the started queue and
        // never built; its result is replayed to the screen below.
        Intent dialog = shadowOf(screen.getApplication()).getNextStartedActivity();
        // A real 40x40 JPEG is written to the cache directory, so the path handed back points at a
        // file that can be decoded.
        File picked = new File(screen.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries the request-type and image-path extras that the photo screen reads
        // from a picker answer.
        shadowOf(screen).receiveResult(dialog, Activity.RESULT_OK, new Intent()
                .putExtra("com.landeto.bkie.PICTURE_REQUEST_TYPE", 2).putExtra("com.landeto.bkie.PICTURE_IMAGE_PATH", picked.getPath()));
        click(screen, R.id.upload_photo_continue_button);
        // The store keys images by photo_url minus its first four characters, so this lookup
        // confirms that the upload reached the server.
        assertTrue(AppStart.server.store().images.containsKey(dora.get("photo_url").getAsString().substring(4)));

        screen = AppStart.follow(screen);
        // The drawer shows the first name plus the last initial and a period: "Dora" and "Lopez"
        // give "Dora L.".
        assertEquals("Dora L.", drawerName(screen));
    }

    @Test
    public void signInShowsTheUserAWrongPasswordTheServerMessageAndABadEmailTheScreenCheck() throws Exception {
        Activity screen = enter(AppStart.toMainScreen(), R.id.enter_login_button);
        assertTrue(screen instanceof LoginActivity);
        // The store outlives each test, so only the change in session count is asserted, never an
        // absolute number.
        int sessions = AppStart.server.store().sessions.size();

        // An empty email and then one without a dotted domain are rejected by the screen with
        // toasts, before any request is made.
        signIn(screen, "", "ana12345");
        assertEquals("Please enter your email", ShadowToast.getTextOfLatestToast());
        signIn(screen, "ana@example", "ana12345");
        assertEquals("The email is not valid", ShadowToast.getTextOfLatestToast());
        // A wrong password shows the server's message, starts no screen and leaves the session
        // count unchanged.
        signIn(screen, "ana@example.com", "wrong");
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen.getApplication()).getNextStartedActivity());
        assertEquals(sessions, AppStart.server.store().sessions.size());

        // Only the correct password adds exactly one session.
        signIn(screen, "ana@example.com", "ana12345");
        screen = AppStart.follow(screen);
        assertEquals(sessions + 1, AppStart.server.store().sessions.size());
        assertEquals("Ana G.", drawerName(screen));
    }

    @Test
    public void signUpWithoutTickingTheTermsIsRefusedByTheScreen() throws Exception {
        Activity screen = enter(AppStart.toMainScreen(), R.id.enter_register_button);
        fillRegistration(screen, "eva@example.com");
        // The terms container is never clicked, so the screen must refuse the registration.
        click(screen, R.id.register_register_button);

        assertEquals("You must accept the terms and conditions", ShadowToast.getTextOfLatestToast());
        // Neither a next screen nor a stored user may appear.
        assertNull(shadowOf(screen.getApplication()).getNextStartedActivity());
        assertNull(user("eva@example.com"));
    }

    @Test
    public void forgotPasswordShowsTheServerAnswerAndAChangedPasswordSignsIn() throws Exception {
        JsonObject fay = new JsonObject();
        fay.addProperty("id", "u-fay");
        fay.addProperty("email", "fay@example.com");
        // SHA1 applied twice, the same hashing AppStart.login applies before it sends a password.
        fay.addProperty("password_hash", Utils.SHA1(Utils.SHA1("fay12345")));
        fay.addProperty("first_name", "Fay");
        fay.addProperty("last_name", "Ruiz");
        fay.addProperty("has_accepted_terms", true);
        // Fay is put straight into the store, skipping sign-up; the id doubles as the map key.
        AppStart.server.store().users.put("u-fay", fay);

        Activity login = enter(AppStart.toMainScreen(), R.id.enter_login_button);
        click(login, R.id.forgot_password_button);
        Activity forgot = AppStart.follow(login);
        assertTrue(forgot instanceof ForgotPasswordActivity);
        ((EditText) forgot.findViewById(R.id.forgot_password_email_edittext)).setText("fay@example.com");
        click(forgot, R.id.forgot_password_send_button);
        assertEquals("We have sent an email to fay@example.com to reset your password", ShadowToast.getTextOfLatestToast());
        // On success the forgot screen finishes itself, leaving the login screen underneath usable
        // again.
        assertTrue(forgot.isFinishing());

        // The same login activity is reused, since it is still alive below the finished forgot
        // screen.
        signIn(login, "fay@example.com", "fay12345");
        Activity main = AppStart.follow(login);
        Activity settings = drawerClick(main, R.id.menu_settings);
        assertTrue(settings instanceof SettingsActivity);
        click(settings, R.id.settings_change_password_linear);
        Activity change = AppStart.follow(settings);
        assertTrue(change instanceof ChangePasswordActivity);
        type(change, R.id.change_password_current_password_edittext, "fay12345");
        type(change, R.id.change_password_new_password_edittext, "fay67890");
        type(change, R.id.change_password_repeat_new_password_edittext, "fay67890");
        click(change, R.id.change_password_send_button);
        assertEquals("Your password has been changed", ShadowToast.getTextOfLatestToast());

        // Logging out leads back to the main screen, which enter then drives to a fresh login
        // screen.
        click(settings, R.id.settings_logout_linear);
        login = enter(AppStart.follow(settings), R.id.enter_login_button);
        // The old password must now fail and the new one succeed, so the change took effect on the
        // server: "Fay Ruiz" gives "Fay R.".
        signIn(login, "fay@example.com", "fay12345");
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast());
        signIn(login, "fay@example.com", "fay67890");
        assertEquals("Fay R.", drawerName(AppStart.follow(login)));
    }

    @Test
    public void aSectionThatNeedsASessionLeadsToSignInThenToTheSection() throws Exception {
        Activity main = AppStart.toMainScreen();
        // Each pair holds a drawer label and the fragment tag that must be visible once the user
        // has signed in.
        String[][] sections = {{"Messages", "MessagesFragment"}, {"Sell", "UploadProductFragment"}, {"Saved searches", "SearchesFragment"}};
        for (String[] section : sections) {
            // Without a session, the drawer row opens the enter screen instead of the section.
            Activity enter = drawerRow(main, section[0]);
            assertTrue(enter instanceof EnterActivity);
            click(enter, R.id.enter_login_button);
            Activity login = AppStart.follow(enter);
            signIn(login, "ana@example.com", "ana12345");
            // followTo is used because more screens may open after sign-in; it returns the last
            // main screen started.
            main = followTo(login, NavigationDrawerActivity.class);

            // The tag is the assertion message, so a failure names the section.
            assertTrue(section[1], ((NavigationDrawerActivity) main).getSupportFragmentManager().findFragmentByTag(section[1]).isVisible());

            // Signing out at the end of each round makes the next section start again without a
            // session.
            Activity settings = drawerClick(main, R.id.menu_settings);
            click(settings, R.id.settings_logout_linear);
            main = followTo(settings, NavigationDrawerActivity.class);
        }
    }

    // ---- what the user does

    /** Like AppStart.follow, but answers the last screen of this type (sections and prompts may open dialogs on top). */
    @SuppressWarnings("unchecked")
    static Activity followTo(Activity from, Class<? extends Activity> type) throws Exception {
        // Starts at null and is replaced by every started screen of the wanted type, so the last
        // match wins.
        Activity found = null;
        Intent next;
        AppStart.settle();
        // Unlike AppStart.follow, every started intent is built here, including permission
        // requests, and found only changes on a type match.
        while ((next = shadowOf(from.getApplication()).getNextStartedActivity()) != null) {
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
            found = type.isInstance(screen) ? screen : found;
            AppStart.settle();
        }
        // Fails with the type's name when no started screen matched.
        assertNotNull(type.getName(), found);
        return found;
    }

    /** The drawer's enter button, then sign in or sign up on the enter screen. */
    static Activity enter(Activity main, int button) throws Exception {
        Activity enter = drawerClick(main, R.id.drawer_enter_button);
        assertTrue(enter instanceof EnterActivity);
        click(enter, button);
        return AppStart.follow(enter);
    }

    static Activity drawerClick(Activity main, int id) throws Exception {
        // The drawer opens without its slide, then click scrolls the item into sight before
        // tapping it.
        AppStart.openDrawer(main);
        click(main, id);
        return AppStart.follow(main);
    }

    static Activity drawerRow(Activity main, String label) throws Exception {
        AppStart.openDrawer(main);
        ListView list = (ListView) main.findViewById(R.id.list_drawer);
        // Only rows the ListView has created are searched, so a row scrolled out of view is
        // reported as missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (rowText(row).contains(label)) {
                // The adapter position is the first visible position plus the child index.
                list.performItemClick(row, list.getFirstVisiblePosition() + i, list.getItemIdAtPosition(i));
                return AppStart.follow(main);
            }
        }
        throw new AssertionError("No drawer row " + label);
    }

    static String drawerName(Activity main) throws Exception {
        assertTrue(main instanceof NavigationDrawerActivity);
        AppStart.openDrawer(main);
        return text(main, R.id.menu_user_name);
    }

    static void signIn(Activity login, String email, String password) throws Exception {
        type(login, R.id.activity_login_email_edittext, email);
        type(login, R.id.activity_login_password_edittext, password);
        click(login, R.id.activity_login_login_button);
    }

    static void fillRegistration(Activity screen, String email) {
        type(screen, R.id.register_first_name_edittext, "Dora");
        type(screen, R.id.register_last_name_edittext, "Lopez");
        type(screen, R.id.register_email_edittext, email);
        type(screen, R.id.register_password_edittext, "dora12345");
        type(screen, R.id.register_repeat_password_edittext, "dora12345");
    }

    /** Scrolls the view into sight, as a user would, and clicks it. */
    static void click(Activity screen, int id) throws Exception {
        View view = screen.findViewById(id);
        // The assertion message is the id's resource name, so a missing view is named in the
        // failure.
        assertNotNull(screen.getResources().getResourceName(id), view);
        // Asks the parents to scroll this view into sight immediately; clickVisible only finds
        // views whose rectangle is on screen.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        AppStart.settle();
        AppStart.clickVisible(screen, id);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String rowText(View row) {
        // A TextView gives its own text; a ViewGroup joins its children's texts, each followed by
        // a newline; any other view gives an empty string, so a row holding an icon and a "Sell"
        // label yields "\nSell\n".
        if (row instanceof TextView) return ((TextView) row).getText().toString();
        StringBuilder text = new StringBuilder();
        if (row instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) text.append(rowText(((ViewGroup) row).getChildAt(i))).append('\n');
        return text.toString();
    }

    static JsonObject user(String email) {
        // Scans the stored users in map order and returns the first whose email matches exactly,
        // or null when none does; each stored user needs an email property, or getAsString fails.
        for (JsonObject user : AppStart.server.store().users.values())
            if (email.equals(user.get("email").getAsString())) return user;
        return null;
    }
}
