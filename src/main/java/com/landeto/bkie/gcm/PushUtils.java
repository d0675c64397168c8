/*
 * Registers the device for push messages and stores the token and advertising id.
 * RegistrationTokenEnGcm starts ObtainGCM, which reads the Firebase token off the main thread. On
 * success it saves the token through the use case, writes it with the app version to shared
 * preferences, and calls RegisterTokenOnServer. That method saves the token again, looks up the
 * advertising id in the background, then saves that id, sets it in Utils and sends a device
 * register request through ConnectionUtils. PushUtils objects are created with the application to
 * get injected use cases and to create the notification channel.
 */
package com.landeto.bkie.gcm;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.landeto.bkie.R;
import com.landeto.bkie.activities.MainActivity;
import com.landeto.bkie.connection.AppController;
import com.landeto.bkie.connection.ConnectionUtils;
import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.models.DeviceRegisterRequest;
import com.landeto.bkie.utils.Utils;
import com.zalneto.domain.usecase.SaveDeviceADIDUseCase;
import com.zalneto.domain.usecase.SaveDevicePushTokenUseCase;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Although it extends Service, it is created here with new, and its use case fields come from the
 * constructor's injection.
 */
public class PushUtils extends Service {
    private static final String TAG = "500markets Push Utils";

    @Inject
    SaveDeviceADIDUseCase saveDeviceADIDUseCase;
    @Inject
    SaveDevicePushTokenUseCase saveDevicePushTokenUseCase;

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Key under which the registration token is kept in getGCMPreferences.
     */
    public static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";

    /**
     * Returns true only when Play services report SUCCESS. On a user-fixable error it shows the
     * Play services dialog; otherwise it finishes the activity. Both failure cases return false.
     */
    public static boolean CheckPlayServices(Activity activity) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        //ESTE IF SOLO VALIDA PARA DESPLEGAR MENSAJE DE QUE NECESITA APLICAR UPDATE (si aplica)
        int result = googleAPI.isGooglePlayServicesAvailable(activity);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(activity, result, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i(TAG, "This device is not supported.");
                activity.finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Returns at once; fetching the token and every later registration step run asynchronously
     * from ObtainGCM.
     */
    public static void RegistrationTokenEnGcm(final Application application, final Context context) {
        ObtainGCM obtainGCM = new ObtainGCM(application, context);
        obtainGCM.execute();
    }

    /*
     * Hace la peticion HTTP al servidor para registrar el token
     * de GCM.
     * */

    public static void RegisterTokenOnServer(final Application application, final Context context, final String token) {

        // Constructing a PushUtils injects its use cases and creates the notification channel, so
        // the application must be an AppController.
        PushUtils pushUtils = new PushUtils(application);
        pushUtils.saveDevicePushToken(token);

        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                // This fallback is kept when Play services are missing, when the lookup throws, or
                // when it returns no info.
                String deviceAdId = "not_available";
                int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);

                if (status == ConnectionResult.SUCCESS) {
                    AdvertisingIdClient.Info adInfo = null;
                    try {
                        // getAdvertisingIdInfo blocks and must not run on the main thread, which
                        // is why it is called inside doInBackground.
                        adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                        if (adInfo != null) {
                            deviceAdId = adInfo.getId();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (GooglePlayServicesNotAvailableException e) {
                        e.printStackTrace();
                    } catch (GooglePlayServicesRepairableException e) {
                        e.printStackTrace();
                    }

                }
                return deviceAdId;
            }

            @Override
            protected void onPostExecute(String adid) {

                // onPostExecute runs on the main thread, where the id is saved, set in Utils and
                // then used for the register request.
                PushUtils pushUtils = new PushUtils(application);
                pushUtils.saveDeviceADID(adid);
                Utils.setAdId(adid);
                Log.i("ADVERTISING ID", "Access token retrieved:" + adid);

                String url = context.getString(R.string.service_device_register);
                DeviceRegisterRequest device = getDeviceRegisterModel(context, token);
                String tag = "DEVICE_REGISTER";
                int method = 1;

                ConnectionUtils.performRequestBackground(url, device, tag, method, context, application);
            }
        }.execute();
    }

    /**
     * The request always carries the push token, plus whatever setBaseModel fills in from the
     * context.
     */
    private static DeviceRegisterRequest getDeviceRegisterModel (Context context, String token) {
        DeviceRegisterRequest device = new DeviceRegisterRequest();
        //AÑADE EL TOKEN GENERAL DE BASE
        device.setPush_id(token);
        device.setBaseModel(context);
        return device;
    }

    /**
     * Guarda el registration_id y la version de la app en preferencias compartidas
     */
    private static void StoreRegistrationId(Context context, String regId) {
        // The stored version is what getRegistrationId later compares against, so a token saved
        // before an app update reads back as empty.
        final SharedPreferences prefs = getGCMPreferences(context);
        int appVersion = Utils.getAppVersionInt(context);
        Log.i(TAG, "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        // commit writes synchronously, so the values are stored before ObtainGCM moves on to
        // server registration.
        editor.commit();
    }


    /**
     * Obtiene el id de registro local junto a la version de la app en preferencias compartidas
     */
    public static String getRegistrationId(Context context) {
        // Returns the empty string both when nothing is stored and when the version no longer
        // matches, so callers cannot tell these two cases apart.
        final SharedPreferences prefs = getGCMPreferences(context);
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            Log.i(TAG, "Registration not found.");
            return "";
        }
        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = Utils.getAppVersionInt(context);
        if (registeredVersion != currentVersion) {
            Log.i(TAG, "App version changed.");
            return "";
        }

        return registrationId;
    }

    /**
     * The file name is MainActivity's simple class name, so renaming that class points to a new,
     * empty file, and getRegistrationId then returns empty.
     */
    public static SharedPreferences getGCMPreferences(Context context) {
        return context.getSharedPreferences(
                MainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    /**
     * Each construction builds a new PushServiceComponent, injects both use cases and creates the
     * channel again; Android allows creating an existing channel again.
     */
    public PushUtils(Application application) {
        UseCaseComponent useCaseComponent = ((AppController) application).getUseCaseComponent();

        PushServiceComponent pushServiceComponent = DaggerPushServiceComponent.builder()
                .useCaseComponent(useCaseComponent)
                .build();

        pushServiceComponent.inject(this);

        createNotificationChannel(application.getApplicationContext());
    }

    /**
     * Sets the token on the use case and runs it; success is only logged and errors are printed.
     */
    private void saveDevicePushToken(String token) {
        saveDevicePushTokenUseCase.setPushToken(token);
        saveDevicePushTokenUseCase.execute()
                .subscribe(b -> Log.i(TAG, "Data enviada"), Throwable::printStackTrace);
    }

    private void saveDeviceADID(String adid) {
        saveDeviceADIDUseCase.setAdid(adid);
        saveDeviceADIDUseCase.execute()
                .subscribe(b -> Log.i(TAG, "Data enviada"), Throwable::printStackTrace);
    }

    /**
     * The result type is Object so one value can carry either the token String or the caught
     * Exception to onPostExecute.
     */
    public static class ObtainGCM extends AsyncTask<String, String, Object> {
        Application application;
        Context context;

        public ObtainGCM(Application application, Context context) {
            this.application = application;
            this.context = context;
        }

        @Override
        protected Object doInBackground(String... params) {
            Object data = null;
            try {
                // If getToken returns null, data stays null and onPostExecute matches neither
                // branch, so nothing is registered.
                String token = FirebaseInstanceId.getInstance().getToken();
                data = token;
                Log.d(TAG, "TOKEN GCM " + token);

            } catch (Exception ex) {
                data = ex;
            }

            return data;
        }

        @Override
        protected void onPostExecute(Object data) {
            // On success the order is: save through the use case, store locally with the app
            // version, then register on the server, which saves the token through the use case a
            // second time.
            if (data instanceof String) {
                PushUtils pushUtils = new PushUtils(application);
                pushUtils.saveDevicePushToken((String) data);
                PushUtils.StoreRegistrationId(context, (String) data);
                PushUtils.RegisterTokenOnServer(application, context, (String) data);
            } else if (data instanceof Exception) {
                Log.d(TAG, "REgistro del token fallido en GOOGLE");
            }
        }
    }

    public void onError(String error) {
        Log.d(TAG, error);
    }

    /**
     * Logs only when both the throwable and its message are non-null.
     */
    public void onError(Throwable error) {
        if (error != null && error.getMessage() != null) {
            Log.d(TAG, error.getMessage());
        }
    }

    /**
     * Registers the channel id that AppGcmListenerService.createNotification builds with; below
     * API 26 channels do not exist and nothing happens.
     */
    private void createNotificationChannel(Context applicationContext) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = applicationContext.getString(R.string.all_notifications);
            String description = "";
            String CHANNEL_ID = "verticalMooms_channel_id";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = applicationContext.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Returns null, so clients cannot bind to this service.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
