/*
 * Lets the user pick a point on a Google map and returns it to the caller through the activity
 * result, along with the city, country, country code and postal code looked up for that point.
 * onCreate reads an optional start position from the extras, builds a GoogleApiClient for location
 * and Places, and sets up the autocomplete box. Once the map is ready, a placeholder marker is
 * placed at 0,0. Once the client connects, the marker moves to the start position or to the
 * session's last known location. Map taps, the my-location button and autocomplete picks all go
 * through changeMarkerPosition, which redraws the single marker, moves the camera and refreshes
 * the address fields that the save button later reads.
 */
package com.landeto.bkie.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.landeto.bkie.R;
import com.landeto.bkie.adapters.PlaceArrayAdapter;
import com.landeto.bkie.connection.AppController;
import com.landeto.bkie.utils.LocationUtil;
import com.landeto.bkie.utils.Permissions;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.base.activity.BaseActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;
import java.util.Locale;

public class LocationPickActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnCameraIdleListener, LocationListener, OnMapReadyCallback {

    public static final String TAG = "LocationPickActivity";

    /**
     * Client id passed to enableAutoManage, which ties the client's connection to this activity's
     * lifecycle.
     */
    private static final int GOOGLE_API_CLIENT_ID = 0;

    /**
     * Request code handed to startResolutionForResult when a failed connection offers a
     * resolution.
     */
    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;

    private static final String LOG_TAG = "MAP_PICKER";

    /**
     * Kept so the anonymous listeners can reach the activity; the autocomplete listener casts it
     * to FragmentActivity to show the progress dialog.
     */
    public Activity activity = this;

    private GoogleApiClient mGoogleApiClient;

    /**
     * Bounds passed to PlaceArrayAdapter when it is constructed in onCreate.
     */
    private static final LatLngBounds BOUNDS_MOUNTAIN_VIEW = new LatLngBounds(
            new LatLng(37.398160, -122.180831), new LatLng(37.430610, -121.972090));

    private LocationRequest mLocationRequest;

    private GoogleMap mMap;

    private AutoCompleteTextView mAutocompleteTextView;

    private Toolbar mToolbar;

    /**
     * Shared, reused marker options. They stay null until onMapReady, so a save made before the
     * map loads returns no latitude or longitude.
     */
    private MarkerOptions marker;

    private PlaceArrayAdapter mPlaceArrayAdapter;

    /**
     * Counts camera-idle events, stopping at 2.
     */
    private int mIdleCount = 0;

    /**
     * Address parts from the latest reverse geocode. They stay empty until a lookup succeeds and
     * are reset to empty whenever one fails, so the save button may return empty strings.
     */
    private String cityName = "";

    private String countryName = "";

    private String postalCode = "";

    private String isoCountryName = "";

    /**
     * Start position taken from the launching intent. Both values being 0 means none was given,
     * and onConnected then falls back to the session location.
     */
    private double initialPositionLatitud = 0;

    private double initialPositionLongitud = 0;


    /**
     * On a suggestion click, resolves the place id through the Places GeoDataApi. The result
     * arrives asynchronously in mUpdatePlaceDetailsCallback, which dismisses the progress dialog
     * opened here.
     */
    private AdapterView.OnItemClickListener mAutocompleteClickListener =
            new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    final PlaceArrayAdapter.PlaceAutocomplete item = mPlaceArrayAdapter.getItem(position);
                    final String placeId = String.valueOf(item.placeId);
                    Log.i(LOG_TAG, "Selected: " + item.description);
                    PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                            .getPlaceById(mGoogleApiClient, placeId);
                    placeResult.setResultCallback(mUpdatePlaceDetailsCallback);
                    Log.i(LOG_TAG, "Fetching details for ID: " + item.placeId);
                    Utils.showProgressDialog((FragmentActivity) activity);
                }
            };


    /**
     * Moves the marker to the first returned place and hides the keyboard. The dialog is dismissed
     * first so that it closes on every path, including a null or failed result.
     */
    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback
            = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            Utils.dismissProgressDialog();
            if (places == null)
                return;
            if (!places.getStatus().isSuccess()) {
                // Request did not complete successfully
                Log.e(LOG_TAG, "Place query did not complete. Error: " + places.getStatus().toString());
                // The buffer holds resources until it is released, so every path that receives a
                // non-null buffer releases it.
                places.release();
                return;
            }
            if (places.getCount() > 0) {
                if (places.get(0) != null) {
                    // Get the Place object from the buffer.
                    final Place place = places.get(0);
                    // The place's address is passed as the marker title.
                    changeMarkerPosition(place.getLatLng(), place.getAddress().toString());
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mAutocompleteTextView.getWindowToken(), 0);
                }
            }
            places.release();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_location_pick);

        // getMapAsync is asynchronous, so mMap stays null and changeMarkerPosition skips drawing
        // until onMapReady runs.
        setUpMapIfNeeded();

        // getExtras() is used without a null check, so the caller must always start this activity
        // with extras; a missing coordinate defaults to 0.
        initialPositionLatitud = getIntent().getExtras().getDouble("com.landeto.bkie.EXTRAS_FILTER_LOCATION_LATITUD", 0);
        initialPositionLongitud = getIntent().getExtras().getDouble("com.landeto.bkie.EXTRAS_FILTER_LOCATION_LONGITUD", 0);

        initView();

        setToolbarBackButton();

        setToolbarTitle(getString(R.string.activity_location_pick_direccion));

        String titleName = getIntent().getExtras().getString("com.landeto.bkie.EXTRAS_FILTERS_NAME");

        // The title view keeps its layout text when no filter name is passed.
        if (titleName != null)
            ((TextView) findViewById(R.id.activity_location_pick_title)).setText(titleName);

        // Construct a GoogleApiClient for the {@link Places#GEO_DATA_API} using AutoManage
        // functionality, which automatically sets up the API client to handle Activity lifecycle
        // events.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .addApi(Places.GEO_DATA_API)
                .enableAutoManage(this, GOOGLE_API_CLIENT_ID, this)
                .build();

        mAutocompleteTextView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView);
        // Suggestions only appear after three characters have been typed.
        mAutocompleteTextView.setThreshold(3);
        mAutocompleteTextView.setOnItemClickListener(mAutocompleteClickListener);
        // The last argument is null; the adapter receives the API client later, in onConnected,
        // and loses it again in onConnectionSuspended.
        mPlaceArrayAdapter = new PlaceArrayAdapter(this, android.R.layout.simple_list_item_1, BOUNDS_MOUNTAIN_VIEW, null);
        mAutocompleteTextView.setAdapter(mPlaceArrayAdapter);

        // A high-accuracy request, normally every ten seconds and at most once a second.
        mLocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(10000L)
                .setFastestInterval(1000L);

        findViewById(R.id.activity_location_pick_save_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Result contract: EXTRAS_FILTER_LOCATION_SET is true, plus the address fields
                // from the last geocode; coordinates are added only if the marker options exist.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("com.landeto.bkie.EXTRAS_FILTER_LOCATION_SET", true);

                if (marker != null) {
                    // The position is read from the shared options, so it is whatever point
                    // changeMarkerPosition last set.
                    returnIntent.putExtra("com.landeto.bkie.EXTRAS_FILTER_LOCATION_LATITUD", marker.getPosition().latitude);
                    returnIntent.putExtra("com.landeto.bkie.EXTRAS_FILTER_LOCATION_LONGITUD", marker.getPosition().longitude);
                }

                returnIntent.putExtra("com.landeto.bkie.EXTRAS_FILTER_LOCATION_CITY", cityName);
                returnIntent.putExtra("com.landeto.bkie.EXTRAS_FILTER_LOCATION_COUNTRY_NAME", countryName);
                returnIntent.putExtra("com.landeto.bkie.EXTRAS_FILTER_LOCATION_COUNTRY_CODE", isoCountryName);
                returnIntent.putExtra("com.landeto.bkie.EXTRAS_FILTER_LOCATION_POSTAL_CODE", postalCode);

                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap map) {
        mMap = map;
        mMap.setIndoorEnabled(false);
        marker = new MarkerOptions();
        // Placeholder at 0,0, which changeMarkerPosition shows at zoom 3 until a real position
        // arrives.
        changeMarkerPosition(new LatLng(0, 0));

        // The my-location layer is turned on only if location permission is already granted; no
        // permission is requested here.
        if (new Permissions.Builder(this)
                .setPermissions(Permissions.Builder.ACCESS_TYPE.ACCESS_LOCATION)
                .hasPermissionsGranted())
            mMap.setMyLocationEnabled(true);

        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                changeMarkerPosition(latLng);
            }
        });

        mMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
            @Override
            public boolean onMyLocationButtonClick() {
                // getMyLocation returns null until the layer has a fix, and in that case the
                // session's last known location is used instead.
                Location myLocation = mMap.getMyLocation();
                if (myLocation != null) {

                    final double latitud = myLocation.getLatitude();
                    final double longitud = myLocation.getLongitude();
                    LatLng latLng = new LatLng(latitud, longitud);
                    changeMarkerPosition(latLng);
                } else {
                    Location lastLocation = AppController.SessionObject.getInstance().getLocationUtil().getLastLocationForPickers();
                    handleNewLocation(lastLocation);
                }
                // Returning false lets the map also run its default my-location behaviour after
                // the marker has moved.
                return false;
            }
        });

        mMap.setOnCameraIdleListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // Cancel still reports RESULT_OK, but with SET false, so callers must check that flag
            // rather than the result code.
            case R.id.menu_action_cancel:

                Intent returnIntent = new Intent();
                returnIntent.putExtra("com.landeto.bkie.EXTRAS_FILTER_LOCATION_SET", false);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setUpMapIfNeeded();
        // Reconnects on every resume because onPause disconnects.
        mGoogleApiClient.connect();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disconnects only when connected, removing location updates first while the client can
        // still carry the call.
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            mGoogleApiClient.disconnect();
        }
    }

    private void setUpMapIfNeeded() {
        // Guard so that a map already obtained is not requested again on resume.
        if (mMap == null)
            ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.activity_location_pick_map)).getMapAsync(this);
    }

    private void handleNewLocation(Location location) {
        Log.d(TAG, location.toString());


        final double currentLatitude = location.getLatitude();
        final double currentLongitude = location.getLongitude();
        LatLng latLng = new LatLng(currentLatitude, currentLongitude);

        // A Location whose accuracy was never set reports 0, so a position built in onConnected
        // from extras gets zoom 8, while a fix that carries an accuracy gets zoom 15.
        changeMarkerPosition(latLng, "", location.getAccuracy() == 0 ? 8 : 15);
    }

    /**
     * Draws only when the map exists but reverse-geocodes in every case, so the address fields can
     * update before the map is ready.
     */
    private void changeMarkerPosition(LatLng latLng, String title, int zoom) {
        if (mMap != null) {
            // Clearing first keeps exactly one marker on the map.
            mMap.clear();
            // MarkerOptions setters return the same object, so the title call on the next line
            // overwrites this one and the marker shows the title argument.
            MarkerOptions options = marker.position(latLng).title(latLng.toString());
            marker.title(title);
            mMap.addMarker(options);
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        }

        try {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            // Asks for a single address. An empty list makes get(0) throw, and the catch below
            // handles that like any other lookup failure.
            List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);

            // Locality falls back to the sub-admin area, and a missing postal code becomes an
            // empty string.
            cityName = addresses.get(0).getLocality() != null ? addresses.get(0).getLocality() : addresses.get(0).getSubAdminArea();
            countryName = addresses.get(0).getCountryName();
            isoCountryName = addresses.get(0).getCountryCode();
            postalCode = addresses.get(0).getPostalCode() != null ? addresses.get(0).getPostalCode(): "";
            mAutocompleteTextView.setText(cityName + ", " + countryName + ", " + postalCode);
            // Closes the drop-down so the filled-in address does not leave suggestions open.
            mAutocompleteTextView.dismissDropDown();

        } catch (Exception e) {
            Log.e(TAG, "Geocoder lookup failed", e);
            // On any failure, all four fields are cleared so that values from an earlier point are
            // never returned for this one.
            cityName = "";
            countryName = "";
            isoCountryName = "";
            postalCode = "";
        }
    }

    private void changeMarkerPosition(LatLng latLng) {
        changeMarkerPosition(latLng, "");
    }

    private void changeMarkerPosition(LatLng latLng, String title) {
        // Exactly 0,0 counts as no position and gets zoom 3 for a wide view, as with the
        // placeholder from onMapReady; every other point gets zoom 15.
        int zoom = 15;
        if (latLng.latitude == 0 && latLng.longitude == 0)
            zoom = 3;

        changeMarkerPosition(latLng, title, zoom);
    }

    @Override
    public void onLocationChanged(Location location) {
        handleNewLocation(location);
    }


    @Override
    public void onConnected(Bundle connectionHint) {
        // Autocomplete can only query Places once the client is connected.
        mPlaceArrayAdapter.setGoogleApiClient(mGoogleApiClient);
        Log.i(LOG_TAG, "Google Places API connected.");

        Location lastLocationForPickers = new Location(LocationUtil.DEFAULT_LOCATION_NAME);

        // Both coordinates being 0 means no start position was given, so the session LocationUtil
        // is used; if that is missing, the marker stays at the 0,0 placeholder.
        if (initialPositionLongitud == 0 && initialPositionLatitud == 0) {
            if (AppController.SessionObject.getInstance().getLocationUtil() == null)
                return;

            lastLocationForPickers = AppController.SessionObject.getInstance().getLocationUtil().getLastLocationForPickers();
        } else {
            lastLocationForPickers.setLatitude(initialPositionLatitud);
            lastLocationForPickers.setLongitude(initialPositionLongitud);
        }
        handleNewLocation(lastLocationForPickers);
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Takes the client away from the adapter while the connection is suspended.
        mPlaceArrayAdapter.setGoogleApiClient(null);
        Log.e(LOG_TAG, "Google Places API connection suspended.");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // When Play services offers a resolution, its screen is launched; otherwise only the error
        // code is logged.
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(this, CONNECTION_FAILURE_RESOLUTION_REQUEST);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            Log.i(TAG, "Location services connection failed with code " + connectionResult.getErrorCode());
        }
    }

    @Override
    public void onCameraIdle() {
        if (mIdleCount < 2) {
            mIdleCount++;
            return;
        }
    }
}
