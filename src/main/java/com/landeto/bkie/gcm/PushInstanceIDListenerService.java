package com.landeto.bkie.gcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class PushInstanceIDListenerService extends FirebaseInstanceIdService {

    private static final String TAG = "PushIDListenerService";


    /**
     * Called if InstanceID token is updated. Note that this is called when the InstanceID token
     * is initially generated too.
     */
    @Override
    public void onTokenRefresh() {
        // Fetches the new token again and registers it in our server.
        Log.d("TAG", "TOKEN ACTUALIZADO FORZANDO ACTUALIZACION EN SERVIDOR");
        // A new token reruns the whole flow: fetch it, store it locally and register it with the
        // server.
        PushUtils.RegistrationTokenEnGcm(getApplication(), getBaseContext());
    }
}
