/*
 * Checks how the app asks for location permission, reads the device location and carries it to the
 * server, using Robolectric's location manager shadow and the server AppStart starts once per
 * class. Before each test, the static location state is cleared as if in a new process, user u2's
 * record is copied, and u2 is signed in. After each test, u2's latitude and longitude are put back
 * from that copy and the state is cleared again. Values sent to the location route are read from
 * location events in the store's log. Per-route request headers come from the server's
 * lastHeaders.
 */
package com.landeto.bkie;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.JsonObject;
import com.landeto.bkie.activities.LocationPickActivity;
import com.landeto.bkie.connection.AppController;
import com.landeto.bkie.utils.LocationUtil;
import com.landeto.bkie.utils.Utils;
import com.zalneto.data.session.AppSession;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device's location: the main screen's LocationUtil reads it through the Play services client
 * (the device's Play services are the stand-in in stubs/device), the app sends it in its Latitude/Longitude
 * headers, and the stand-in's location route stores it on the user. Signed in as Bruno.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationJobsTest {

    /**
     * Both location permissions, granted together and passed in the permission results.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private JsonObject brunoBefore;

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @Before
    public void brunoOnANewProcess() throws Exception {
        newProcess();
        // deepCopy is needed because the store's user object is changed in place when a location
        // is stored; a plain reference would change with it.
        brunoBefore = AppStart.server.store().users.get("u2").deepCopy();
        AppStart.signIn("bruno@example.com", "bruno12345");
        // Writes false under the first-time preference key before any launch, so every test starts
        // with that flag already set.
        Utils.setBooleanInPreferences(RuntimeEnvironment.getApplication(), false, "com.landeto.bkie.IS_FIRST_TIME_VALUE");
    }

    @After
    public void restoreBruno() throws Exception {
        AppStart.server.store().users.get("u2").add("latitude", brunoBefore.get("latitude"));
        AppStart.server.store().users.get("u2").add("longitude", brunoBefore.get("longitude"));
        newProcess();
    }

    @Test
    public void grantedDeviceLocationStartsThePickerAndIsSentAndStored() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // A last known GPS fix lets the app read a location as soon as it starts.
        device().setLastKnownLocation(LocationManager.GPS_PROVIDER, at(41.15, -8.61));
        Activity main = AppStart.launch();

        // The sell form's place picker starts from the device's location.
        AppStart.clickVisible(main, R.id.button_upload_product);
        AppStart.clickVisible(AppStart.follow(main), R.id.dialog_ok_button);
        main.findViewById(R.id.fragment_upload_product_location).performClick();
        // The picker is built from the intent the upload form started, so it gets the extras the
        // form put in.
        Activity picker = Robolectric.buildActivity(LocationPickActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AppStart.settle();
        AppStart.clickVisible(picker, R.id.activity_location_pick_save_button);
        Intent picked = shadowOf(picker).getResultIntent();
        // Delta 0 demands the device coordinates exactly; the default of 0 makes a missing extra
        // fail.
        assertEquals(41.15, picked.getDoubleExtra("com.landeto.bkie.EXTRAS_FILTER_LOCATION_LATITUD", 0), 0);
        assertEquals(-8.61, picked.getDoubleExtra("com.landeto.bkie.EXTRAS_FILTER_LOCATION_LONGITUD", 0), 0);

        // The app's requests carry it from then on: the next start's location request stores it on the user, and its home and categories requests carry it.
        AppStart.launch();
        assertEquals("41.15 -8.61", lastSent());
        for (String path : new String[]{"home", "categories"}) {
            // lastHeaders gives the newest request per route, so this checks the home and
            // categories requests of the second launch.
            assertEquals(path, "41.15 -8.61", AppStart.server.lastHeaders(path).getFirst("Latitude") + " " + AppStart.server.lastHeaders(path).getFirst("Longitude"));
        }
        JsonObject bruno = AppStart.server.store().users.get("u2");
        assertEquals(41.15, bruno.get("latitude").getAsDouble(), 0);
        assertEquals(-8.61, bruno.get("longitude").getAsDouble(), 0);
    }

    @Test
    public void aLocationThatArrivesLaterIsTakenOnce() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        AppStart.launch();
        // With no fix yet, the location event carries empty latitude and longitude, which join to
        // a single space.
        assertEquals(" ", lastSent());
        // Two fixes arrive after the launch; the next launch sends only the first, so later
        // updates are not taken.
        device().simulateLocation(at(41.15, -8.61));
        AppStart.settle();
        device().simulateLocation(at(40.42, -3.7));
        AppStart.settle();
        AppStart.launch();
        assertEquals("41.15 -8.61", lastSent());
    }

    @Test
    public void theAppAsksForThePermissionAndReadsTheLocationOnlyOnceGranted() throws Exception {
        device().setLastKnownLocation(LocationManager.GPS_PROVIDER, at(41.15, -8.61));
        Activity main = AppStart.launch();
        // Without the permission, launching makes the main screen request it with LocationUtil's
        // request code.
        assertEquals(LocationUtil.REQUEST_ACCESS_LOCATION, shadowOf(main).getLastRequestedPermission().requestCode);

        main.onRequestPermissionsResult(LocationUtil.REQUEST_ACCESS_LOCATION, LOCATION, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AppStart.settle();
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        AppStart.launch();
        assertEquals(" ", lastSent());
        // u2's stored latitude keeps the value it had before the test, so no location reached the
        // server while the permission was denied.
        assertEquals(41.3851, AppStart.server.store().users.get("u2").get("latitude").getAsDouble(), 0);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // The permission is granted on the shadow first, so the code run by the granted result can
        // read the location.
        main.onRequestPermissionsResult(LocationUtil.REQUEST_ACCESS_LOCATION, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AppStart.settle();
        AppStart.launch();
        assertEquals("41.15 -8.61", lastSent());
    }

    /** The Latitude and Longitude headers of the last request to the location route. */
    private static String lastSent() {
        // Each match overwrites sent, so the result comes from the newest location event; it is
        // null when the log has none.
        String sent = null;
        for (JsonObject event : AppStart.server.store().log) {
            if ("location".equals(event.get("type").getAsString())) {
                sent = event.get("latitude").getAsString() + " " + event.get("longitude").getAsString();
            }
        }
        return sent;
    }

    private static ShadowLocationManager device() {
        return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }

    private static Location at(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** As a new app process: the location helper and the last location are static, kept from earlier starts. */
    private static void newProcess() throws Exception {
        AppSession.getCache().setLastLocationLatitude(null);
        AppSession.getCache().setLastLocationLongitude(null);
        // Both fields are static, so set takes a null target; clearing them means the next launch
        // builds a new LocationUtil with no remembered fix.
        for (Field field : new Field[]{AppController.SessionObject.class.getDeclaredField("locationUtil"),
                LocationUtil.class.getDeclaredField("mLastLocation")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
