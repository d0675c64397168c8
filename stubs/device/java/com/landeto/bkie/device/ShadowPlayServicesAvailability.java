// Device stand-in: the availability check of the device's Google Play services app, which Robolectric's device lacks.
// A Robolectric shadow of play-services-basement's GooglePlayServicesUtilLight, on the test class path only (named in
// robolectric.properties), beside ShadowGmsClient, which binds to the same app.
package com.landeto.bkie.device;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The app's check (GoogleApiAvailability) finds the services app installed and up to date. The Play Store is still not on
 * this device, so a lookup that asks for it (the advertising id) is not answered.
 */
@Implements(GooglePlayServicesUtilLight.class)
public class ShadowPlayServicesAvailability {

    @Implementation
    protected static int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }
}
