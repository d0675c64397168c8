// Device stand-in: the fused location service of the device's Google Play services app, which Robolectric's
// device lacks. A Robolectric shadow of play-services-location's FusedLocationApi (its class
// internal.location.zzq in 15.0.1), on the test class path only (named in robolectric.properties). It answers
// from the device's own LocationManager, which Robolectric holds: no location is made up.
package com.landeto.bkie.device;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

@Implements(className = "com.google.android.gms.internal.location.zzq")
public class ShadowFusedLocationApi {

    /** The app's listeners, each with the device listener that hands it the device's locations. */
    private final Map<LocationListener, android.location.LocationListener> listeners = new HashMap<>();

    /** The newest location that any of the device's providers last knew, or null. */
    @Implementation
    protected Location getLastLocation(GoogleApiClient client) {
        Location last = null;
        for (String provider : device().getAllProviders()) {
            Location known = device().getLastKnownLocation(provider);
            if (known != null && (last == null || known.getTime() > last.getTime())) {
                last = known;
            }
        }
        return last;
    }

    /** Each location that the device's passive provider gets (that of every provider) reaches the listener. */
    @Implementation
    protected PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        android.location.LocationListener relay = listener::onLocationChanged;
        listeners.put(listener, relay);
        device().requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, request.getInterval(), 0, relay, Looper.getMainLooper());
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    @Implementation
    protected PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener relay = listeners.remove(listener);
        if (relay != null) {
            device().removeUpdates(relay);
        }
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    private static LocationManager device() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }
}
