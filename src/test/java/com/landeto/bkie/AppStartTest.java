/*
 * Drives the app's launch under Robolectric against the shared test server, and checks both the
 * screen reached and the server's event log. One test walks the first launch through the tutorial
 * pager to the main screen and then launches again. The helper counts session-start events in the
 * whole log, so the check holds however many earlier launches already logged one.
 */
package com.landeto.bkie;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.google.gson.JsonObject;
import com.landeto.bkie.activities.NavigationDrawerActivity;
import com.landeto.bkie.activities.TutorialActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: splash, tutorial on the first run, then the main screen; the splash's session-start
 * request reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Runs once for the class, because every launch below needs AppStart.server up before it
     * starts.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @Test
    public void firstStartShowsTutorialThenMainScreenAndSecondStartGoesStraightIn() throws Exception {
        // Taken before launching because the log is shared and may already hold events; the check
        // below compares against this baseline rather than an absolute count.
        int sessionStarts = sessionStarts();

        Activity screen = AppStart.launch();
        assertTrue(screen instanceof TutorialActivity);
        assertEquals(sessionStarts + 1, sessionStarts());

        ViewPager pager = (ViewPager) screen.findViewById(R.id.fragment_tutorial_page_container);
        // Jumps straight to the last page with smooth scrolling off, so no scroll animation has to
        // run before that page's card button exists.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        // Runs the main-looper work from the page change before the button is looked up.
        AppStart.settle();
        AppStart.clickVisible(screen, R.id.tutorial_card_button);
        screen = AppStart.follow(screen);
        assertTrue(screen instanceof NavigationDrawerActivity);

        // A second launch in the same test, after the tutorial was finished, must go straight to
        // the main screen.
        assertTrue(AppStart.launch() instanceof NavigationDrawerActivity);
    }

    private static int sessionStarts() {
        int count = 0;
        // Scans every logged event on each call, and each event needs a "type" member for
        // getAsString.
        for (JsonObject event : AppStart.server.store().log) {
            if ("session_start".equals(event.get("type").getAsString())) {
                count++;
            }
        }
        return count;
    }
}
