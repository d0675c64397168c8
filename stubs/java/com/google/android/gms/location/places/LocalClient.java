// Library stand-in for the Google Places API of play-services-places, which the registry does not
// serve. Only the members the app calls; no place service is reached, so lookups find nothing.
package com.google.android.gms.location.places;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

/**
 * The client behind the Places and app-indexing stand-ins' Apis: it binds to no service and reports
 * itself connected at once, so a GoogleApiClient holding it can connect.
 */
public final class LocalClient implements Api.Client {

    private final Handler handler;
    private final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    private boolean connected;

    private LocalClient(Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
        handler = new Handler(looper);
        this.connectionCallbacks = connectionCallbacks;
    }

    public static Api<Api.ApiOptions.NoOptions> api(String name) {
        return new Api<>(name, new Api.AbstractClientBuilder<LocalClient, Api.ApiOptions.NoOptions>() {
            @Override
            public LocalClient buildClient(Context context, Looper looper, ClientSettings settings,
                    Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks callbacks,
                    GoogleApiClient.OnConnectionFailedListener failedListener) {
                return new LocalClient(looper, callbacks);
            }
        }, new Api.ClientKey<LocalClient>());
    }

    @Override public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
        connected = true;
        // The client reports on its GoogleApiClient's looper, whichever thread connects it.
        handler.post(() -> callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS));
    }

    @Override public void disconnect() {
        connected = false;
    }

    @Override public boolean isConnected() {
        return connected;
    }

    @Override public boolean isConnecting() {
        return false;
    }

    @Override public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
        // Asked for once every client of the GoogleApiClient is bound: with no service to fetch, it is connected.
        handler.post(() -> connectionCallbacks.onConnected(null));
    }

    @Override public boolean requiresSignIn() {
        return false;
    }

    @Override public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
        callbacks.onSignOutComplete();
    }

    @Override public boolean requiresGooglePlayServices() {
        return false;
    }

    @Override public boolean providesSignIn() {
        return false;
    }

    @Override public Intent getSignInIntent() {
        return null;
    }

    @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    }

    @Override public IBinder getServiceBrokerBinder() {
        return null;
    }

    @Override public String getEndpointPackageName() {
        return null;
    }

    @Override public int getMinApkVersion() {
        return 0;
    }

    @Override public Feature[] getAvailableFeatures() {
        return new Feature[0];
    }
}
