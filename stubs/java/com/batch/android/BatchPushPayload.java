// Library stand-in for the Batch SDK (com.batch.android:batch-sdk), which no registry serves.
// Only the members the app calls. The stand-in receives no Batch pushes, so no
// bundle parses as one.
package com.batch.android;

import android.os.Bundle;

public class BatchPushPayload {

    private BatchPushPayload() {
    }

    public static BatchPushPayload payloadFromBundle(Bundle bundle) throws ParsingException {
        throw new ParsingException("Not a Batch push");
    }

    public boolean hasLandingMessage() {
        return false;
    }

    public BatchLandingMessage getLandingMessage() {
        return null;
    }

    public static class ParsingException extends Exception {

        public ParsingException(String message) {
            super(message);
        }
    }
}
