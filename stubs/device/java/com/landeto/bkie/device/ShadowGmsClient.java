// Device stand-in: the Google Play services app that a GoogleApiClient binds to, which Robolectric's device
// lacks. A Robolectric shadow, on the test class path only (named in robolectric.properties), so that every
// Robolectric run, the start command included, has it. See ShadowFusedLocationApi for the location service.
package com.landeto.bkie.device;

import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.IAccountAccessor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Field;
import java.util.Set;

/**
 * A Play services client (the location client of LocationServices.API) finds the services app installed and
 * binds to it at once: connect reports the binding as a success, the service it is then asked for connects it,
 * and its GoogleApiClient calls the app's onConnected on its looper.
 */
@Implements(BaseGmsClient.class)
public class ShadowGmsClient {

    @RealObject
    private BaseGmsClient client;
    private boolean connected;

    @Implementation
    protected boolean requiresGooglePlayServices() {
        // The services app is on this device: nothing to check before binding.
        return false;
    }

    @Implementation
    protected void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
        connected = true;
        // The binding is reported on the client's looper, whichever thread connects it.
        new Handler(client.getLooper()).post(() -> callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS));
    }

    /** Once every client of its GoogleApiClient is bound, it asks each for its service: then this one is connected. */
    @Implementation
    protected void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
        new Handler(client.getLooper()).post(() -> connectionCallbacks().onConnected(null));
    }

    /** The callbacks that its GoogleApiClient handed the client (a field of BaseGmsClient, by its type). */
    private BaseGmsClient.BaseConnectionCallbacks connectionCallbacks() {
        for (Field field : BaseGmsClient.class.getDeclaredFields()) {
            if (field.getType() == BaseGmsClient.BaseConnectionCallbacks.class) {
                field.setAccessible(true);
                try {
                    return (BaseGmsClient.BaseConnectionCallbacks) field.get(client);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("BaseGmsClient holds no connection callbacks");
    }

    @Implementation
    protected boolean isConnected() {
        return connected;
    }

    @Implementation
    protected boolean isConnecting() {
        return false;
    }

    @Implementation
    protected void disconnect() {
        connected = false;
    }
}
