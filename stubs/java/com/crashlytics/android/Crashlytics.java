// Library stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics), which no registry
// serves. Only the members the app calls. Plain no-op: messages and exceptions go to the log only.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private static final String TAG = "Crashlytics";

    public Crashlytics() {
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logException(Throwable throwable) {
        Log.d(TAG, "logException", throwable);
    }
}
