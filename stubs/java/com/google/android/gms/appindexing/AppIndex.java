// Library stand-in for Google App Indexing (com.google.android.gms:play-services-appindexing), which
// the registry does not serve. Only the members the app calls; actions are accepted and dropped.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.LocalClient;

public final class AppIndex {

    public static final Api<Api.ApiOptions.NoOptions> API = LocalClient.api("AppIndex.API");

    public static final AppIndexApi AppIndexApi = new AppIndexApi() {
        @Override
        public PendingResult<Status> start(GoogleApiClient client, Action action) {
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<Status> end(GoogleApiClient client, Action action) {
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }
    };

    private AppIndex() {
    }
}
