// Library stand-in for the Batch SDK (com.batch.android:batch-sdk), which no registry serves.
// Only the members the app calls.
package com.batch.android.json;

public class JSONException extends Exception {

    public JSONException(String message) {
        super(message);
    }
}
