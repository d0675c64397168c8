// Library stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which
// the registry serves only in an androidx-based form that does not fit the app. Only the members
// the app calls. No messages arrive on their own; onMessageReceived runs only when called.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public FirebaseMessagingService() {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
