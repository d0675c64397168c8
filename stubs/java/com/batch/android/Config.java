// Library stand-in for the Batch SDK (com.batch.android:batch-sdk), which no registry serves.
// Only the members the app calls.
package com.batch.android;

public final class Config {

    public Config(String apiKey) {
    }
}
