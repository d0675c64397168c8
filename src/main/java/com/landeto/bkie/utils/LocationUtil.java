/*
 * Finds a location for the app to use and reports the device's position through a use case. The
 * constructor connects a Google Play services location client, injects the two use cases and loads
 * the stored user's coordinates. Once the client connects, setLastLocation either asks for
 * location permission or reads the last known fix, falling back to one-shot updates, and each fix
 * is saved. The getters then choose, each in its own order, among a filter location, the user's
 * saved coordinates, the device fix and a geocoded country location, while static helpers prompt
 * the user to turn GPS on and track in preferences what was shown.
 */
package com.landeto.bkie.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

import com.landeto.bkie.R;
import com.landeto.bkie.connection.AppController;
import com.landeto.bkie.models.UploadProductFilters;
import com.landeto.bkie.widgets.AlertDialogMaterial;
import com.zalneto.domain.models.FilterParent;
import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.SaveDeviceLocationUseCase;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Este servicio obtendrá la última ubicación del dispositivo.
 * Para esto necesita que la persona haya dado permisos a nuestra app.
 * Así como el servicio Androide de ubicación.
 * Si no hay ubicación disponible se utilizará la del usuario o la del país de la SIM.
 */

public class LocationUtil extends Service implements GoogleApiClient.ConnectionCallbacks, LocationListener{

    private GoogleApiClient mGoogleApiClient;
    /**
     * Static, so a fix obtained by any instance is seen by every instance; it stays null until a
     * cached fix or an update arrives.
     */
    private static Location mLastLocation;
    /**
     * Request code attached to the location permission request made in setLastLocation.
     */
    public static final int REQUEST_ACCESS_LOCATION = 255;
    Context context;
    Activity currentActivity;
    /**
     * Provider name given to every Location built here rather than received as a device fix, which
     * tells these synthesized locations apart from real ones.
     */
    public static String DEFAULT_LOCATION_NAME = "locationUtilsDummy";

    @Inject SaveDeviceLocationUseCase saveDeviceLocationUseCase;
    @Inject GetLocalUserUseCase getLocalUserUseCase;

    /**
     * Saved user coordinates; 0 means not loaded yet, as checked by userHasDefaultLocation.
     */
    public double CURRENT_USER_LAST_LAT = 0d;
    public double CURRENT_USER_LAST_LNG = 0d;

    public LocationUtil(Activity activity){
        context = activity.getApplicationContext();
        this.currentActivity = activity;
        buildGoogleApiClient();
        Application application = activity.getApplication();

        // Injection must come before setCurrentUserLastLocation, which calls the injected
        // getLocalUserUseCase; the cast requires the application to be an AppController.
        DaggerLocationServiceComponent.builder()
                .useCaseComponent(((AppController) application).getUseCaseComponent())
                .build().inject(LocationUtil.this);

        setCurrentUserLastLocation();
    }

    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addApi(LocationServices.API)
                .build();
        // connect() reports completion through onConnected, which starts the location lookup.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnected(Bundle bundle) {
        setLastLocation();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stores the fix in the shared static field and stops updates, so the request made in
        // setLastLocation yields a single fix.
        mLastLocation = location;
        // Removing updates needs a connected client; otherwise the fix is only stored and saved.
        if(mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
        saveDeviceLocation(mLastLocation);
    }

    public Location getLastLocation() {
        return mLastLocation;
    };

    public void setLastLocation(){
        // Asks for permission only when neither fine nor coarse location is granted; either one is
        // enough to go on.
        if(ActivityCompat.checkSelfPermission(currentActivity,Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(currentActivity,Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){

            new Permissions.Builder(context).setActivity(currentActivity).setPermissions(Permissions.Builder.ACCESS_TYPE.ACCESS_LOCATION)
                    .setRequestCode(REQUEST_ACCESS_LOCATION)
                    .setPermissionRationale(context.getString(R.string.permission_rationale_location))
                    .requestPermissions();

        }
        else {
            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            // The cached fix is null when none is available; then updates are requested every 2000
            // ms (1000 ms at fastest) and onLocationChanged handles the first one.
            if (mLastLocation == null) {
                LocationRequest locationRequest = LocationRequest.create()
                        .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                        .setInterval(2000)
                        .setFastestInterval(1000);
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locationRequest, this);
            } else{
                saveDeviceLocation(mLastLocation);
            }
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Changing the activity changes which one setLastLocation uses for permission checks and
     * requests.
     */
    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    /**
     * Este método obtiene las últimas coordenadas asociadas a la propiedad mLastLocation
     * @return Location
     */
    public Location getLastLocationForHeaders() {
        // Same value as getLastLocation: the device fix alone, with no fallback, so it can be
        // null.
        return mLastLocation;
    };

    /**
     * Devuelve la location del dispositivo; si no la tiene, la última del usuario
     * y si tampoco, la de un país por defecto.
     *
     * @return Location
     */
    public Location getLastLocationForPickers(){

        // Order here: device fix, then the user's saved coordinates, then the country from the SIM
        // or locale.
        if (mLastLocation != null){
            return mLastLocation;
        }
        else if(userHasDefaultLocation()){
            Location defaultLocation = new Location(DEFAULT_LOCATION_NAME);
            defaultLocation.setLatitude(CURRENT_USER_LAST_LAT);
            defaultLocation.setLongitude(CURRENT_USER_LAST_LNG);
            return defaultLocation;
        }

        return requestDefaultLocation();
    }

    /**
     * Devuelve la location del filtro si lo hay; si no, la última del usuario,
     * la del dispositivo o la de un país por defecto.
     *
     * @return Location
     **/
    public Location getLastLocationForProductsList(UploadProductFilters uploadProductFilters) {
        // A filter location wins first; unlike getLastLocationForPickers, the user's saved
        // coordinates come before the device fix here.
        if(uploadProductFilters != null  && uploadProductFilters.hasLocation()) {
            // The cast assumes the filter stored under location and list is a FilterParent
            // carrying coordinates.
            FilterParent locationFilter = (FilterParent)uploadProductFilters.getFilter("location", "list");

            Location lastLocationFilter = new Location(DEFAULT_LOCATION_NAME);
            lastLocationFilter.setLatitude(locationFilter.getLatitude());
            lastLocationFilter.setLongitude(locationFilter.getLongitude());
            return lastLocationFilter;
        }else if(userHasDefaultLocation()) {
            Location defaultLocation = new Location(DEFAULT_LOCATION_NAME);
            defaultLocation.setLatitude(CURRENT_USER_LAST_LAT);
            defaultLocation.setLongitude(CURRENT_USER_LAST_LNG);
            return defaultLocation;
        }else if(mLastLocation != null) {
            return mLastLocation;
        } else {
            return requestDefaultLocation();
        }
    }

    /**
     * Without filters the chain starts at the user's saved coordinates.
     */
    public Location getLastLocationForProductsList(){
       return getLastLocationForProductsList(null);
    }

    /**
     * Devuelve la location del país según el locale por defecto del sistema.
     * @return Location del país
     */
    public Location requestCountryLocale(){

        // getDisplayCountry gives the country's display name, which is what the geocoder searches
        // for.
        String countryCode = Locale.getDefault().getDisplayCountry();
        Location loc = new Location(DEFAULT_LOCATION_NAME);
        Geocoder geocoder = new Geocoder(this.context, Locale.getDefault());
        List<Address> address;

        try {
            // At most one match is asked for; on IOException or no match the returned location
            // keeps latitude and longitude 0.
            address = geocoder.getFromLocationName(countryCode, 1);
        } catch (IOException e){
            address = new ArrayList<>();
        }
        if (address != null && address.size() > 0) {
            loc.setLatitude(address.get(0).getLatitude());
            loc.setLongitude(address.get(0).getLongitude());
        }
        return loc;
    }

    /**
     * Obtiene la location del país de la SIM; si la SIM no lo facilita, la del locale por defecto.
     * @return Location del país
     */
    public Location requestDefaultLocation(){
        //Grabs the current country on the SIM
        String countryCode = ((TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
        String countryName;
        // For a SIM code such as "ES", new Locale("", code).getDisplayCountry() turns it into the
        // country's display name in the default locale, for example "Spain" under English.
        if(countryCode!=null && !countryCode.isEmpty()){  //La SIM facilitó el código del país
            countryName = new Locale("", countryCode).getDisplayCountry();
        }else{ //Grabs the country from Default
            countryName = Locale.getDefault().getDisplayCountry();
        }


        Location loc = new Location(DEFAULT_LOCATION_NAME);
        Geocoder geocoder = new Geocoder(this.context, Locale.getDefault());
        List<Address> address;
        try {
            // One match at most; an IOException or an empty result leaves the location at 0, 0.
            address = geocoder.getFromLocationName(countryName, 1);
        } catch (IOException e){
            address = new ArrayList<>();
        }
        if (address != null && address.size() > 0) {
            loc.setLatitude(address.get(0).getLatitude());
            loc.setLongitude(address.get(0).getLongitude());

        }
        return loc;
    }

    /**
     * Method that prompts a dialog to enable GPS if it is not already enabled.
     */
    public static void displayPromptForEnablingGPS(final Activity activity) {
        // Shows nothing when the GPS provider is already on.
        if(!isGpsEnabled(activity)) {
            AlertDialogMaterial.Builder builder = new AlertDialogMaterial.Builder(activity);
            final String strMessage = activity.getString(R.string.location_promtp_message);

            final CharSequence[] items = {activity.getString(R.string.location_prompt_cancel), activity.getString(R.string.location_prompt_ok)};

            // Creating and Building the Dialog
            AlertDialogMaterial.OnClickListener dialogClickListener = new AlertDialogMaterial.OnClickListener() {

                @Override
                public void onClick(AlertDialog dialog, View v, int type) {
                    // type is the index into items: 0 is the cancel label, 1 the OK label.
                    switch (type) {
                        case 0:
                            dialog.cancel();
                            break;
                        case 1:
                            // Records in preferences that the user was sent to the settings screen
                            // to turn GPS on.
                            Utils.setBooleanInPreferences(activity, true, "com.landeto.bkie.IS_GPS_TRY_TO_ENABLE");
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            activity.startActivity(intent);
                            dialog.dismiss();
                            break;
                    }
                }
            };
            new AlertDialogMaterial.Builder(activity)
                    .setItems(items, dialogClickListener)
                    .setText(strMessage)
                    .build();
        }

    }

    /**
     * Checks if GPS is enabled on mobile device.
     * @return boolean value, true if GPS is enabled, false otherwise
     */
    public static boolean isGpsEnabled(Context c){
        final LocationManager mLocationManager = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
        // Checks only the GPS provider; network location being on does not count.
        return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static void promptFirstGps(Activity activity){
        // it will check first time value in shared preferences
        if (Utils.getBooleanFromPreferences(activity, "com.landeto.bkie.IS_FIRST_TIME_VALUE_ENTER_GPS", true)) { // first time
            Utils.setBooleanInPreferences(activity, false, "com.landeto.bkie.IS_FIRST_TIME_VALUE_ENTER_GPS");
            Utils.setBooleanInPreferences(activity, false, "com.landeto.bkie.IS_GPS_TRY_TO_ENABLE_TOAST");
            LocationUtil.displayPromptForEnablingGPS(activity);
        }
        else {
            // GPS off
            if (!LocationUtil.isGpsEnabled(activity)) {
                // show the toast only while the preference allows it
                if (Utils.getBooleanFromPreferences(activity, "com.landeto.bkie.IS_GPS_TRY_TO_ENABLE_TOAST", true)) {
                    // The flag is cleared before the toast shows, so each time it reads true
                    // yields at most one toast.
                    Utils.setBooleanInPreferences(activity, false, "com.landeto.bkie.IS_GPS_TRY_TO_ENABLE_TOAST");
                    Utils.showToast(activity, activity.getString(R.string.location_toast_message));
                }
            }
        }
    }

    public boolean userHasDefaultLocation(){
        // Both must be nonzero: a user at exactly latitude 0 or longitude 0 counts as having no
        // saved location.
        return (CURRENT_USER_LAST_LAT != 0 && CURRENT_USER_LAST_LNG != 0);
    }

    private void setCurrentUserLastLocation(){
        // The fields stay 0 until the use case emits a non-null user, so until then the getters
        // fall through to the other sources.
        getLocalUserUseCase.execute().subscribe(userLocal -> {
            if(userLocal != null){
                CURRENT_USER_LAST_LAT = userLocal.getLatitude();
                CURRENT_USER_LAST_LNG = userLocal.getLongitude();

            }
        });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service offers no binding.
        return null;
    }

    private void saveDeviceLocation(Location lastLocation) {
        // Returns without saving when there is no fix; otherwise sends the latitude and longitude
        // of the shared mLastLocation, which both callers pass, as strings, logging on success and
        // printing the stack trace on error.
        if(lastLocation == null) return;
        saveDeviceLocationUseCase.setLocation(String.valueOf(mLastLocation.getLatitude()), String.valueOf(mLastLocation.getLongitude()));
        saveDeviceLocationUseCase.execute().subscribe(aBoolean ->{
            Log.i("Location util", "Location enviada");
        }, Throwable::printStackTrace);


    }
}
