// Library stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which
// the registry serves only in an androidx-based form that does not fit the app. Only the members
// the app calls, plus the library's Bundle constructor: string extras are the data, and the
// "gcm.notification.title" / "gcm.notification.body" extras make the notification block.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private static final String KEY_TITLE = "gcm.notification.title";
    private static final String KEY_BODY = "gcm.notification.body";

    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle bundle) {
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("gcm.") && !key.startsWith("google.")) {
                data.put(key, (String) value);
            }
        }
        if (bundle.getString(KEY_TITLE) != null || bundle.getString(KEY_BODY) != null) {
            notification = new Notification(bundle.getString(KEY_TITLE), bundle.getString(KEY_BODY));
        } else {
            notification = null;
        }
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {

        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
