// Library stand-in for Google App Indexing (com.google.android.gms:play-services-appindexing), which
// the registry does not serve. Only the members the app calls; actions are accepted and dropped.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public interface AppIndexApi {

    PendingResult<Status> start(GoogleApiClient client, Action action);

    PendingResult<Status> end(GoogleApiClient client, Action action);
}
