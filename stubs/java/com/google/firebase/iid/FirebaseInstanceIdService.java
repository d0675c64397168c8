// Library stand-in for Firebase Instance ID (com.google.firebase:firebase-iid), whose served
// versions no longer have this class. Only the members the app calls. Nothing calls onTokenRefresh
// on its own.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public FirebaseInstanceIdService() {
    }

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
