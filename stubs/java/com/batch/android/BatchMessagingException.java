// Library stand-in for the Batch SDK (com.batch.android:batch-sdk), which no registry serves.
// Only the members the app calls.
package com.batch.android;

public class BatchMessagingException extends Exception {

    public BatchMessagingException(String message) {
        super(message);
    }
}
