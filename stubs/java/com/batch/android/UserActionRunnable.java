// Library stand-in for the Batch SDK (com.batch.android:batch-sdk), which no registry serves.
// Only the members the app calls.
package com.batch.android;

import android.content.Context;

import com.batch.android.json.JSONObject;

public interface UserActionRunnable {
    void performAction(Context context, String identifier, JSONObject args, UserActionSource source);
}
