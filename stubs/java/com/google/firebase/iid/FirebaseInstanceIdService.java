// Library stand-in for Firebase Instance ID (com.google.firebase:firebase-iid), whose served
// versions no longer have this class. Only the members the app calls. Nothing calls onTokenRefresh
// on its own; an INSTANCE_ID_EVENT intent that Android delivers to the service does.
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
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.firebase.INSTANCE_ID_EVENT".equals(intent.getAction())) {
            onTokenRefresh();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
