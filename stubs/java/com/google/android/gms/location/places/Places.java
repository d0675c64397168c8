// Library stand-in for the Google Places API of play-services-places, which the registry does not
// serve. Only the members the app calls; no place service is reached, so lookups find nothing.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.Collections;

public final class Places {

    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API = LocalClient.api("Places.GEO_DATA_API");

    /**
     * With no place service to ask, every lookup completes at once, unsuccessfully and empty.
     */
    public static final GeoDataApi GeoDataApi = new GeoDataApi() {
        @Override
        public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
            return PendingResults.immediatePendingResult(new PlaceBuffer(unavailable(), Collections.<Place>emptyList()));
        }

        @Override
        public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client,
                String query, LatLngBounds bounds, AutocompleteFilter filter) {
            return PendingResults.immediatePendingResult(new AutocompletePredictionBuffer(unavailable(),
                    Collections.<AutocompletePrediction>emptyList()));
        }
    };

    private Places() {
    }

    private static Status unavailable() {
        return new Status(CommonStatusCodes.API_NOT_CONNECTED, "Places is not available");
    }
}
