// Library stand-in for the Batch SDK (com.batch.android:batch-sdk), which no registry serves.
// Only the members the app calls.
package com.batch.android;

public class UserAction {

    private final String identifier;
    private final UserActionRunnable runnable;

    public UserAction(String identifier, UserActionRunnable runnable) {
        this.identifier = identifier;
        this.runnable = runnable;
    }

    String getIdentifier() {
        return identifier;
    }

    UserActionRunnable getRunnable() {
        return runnable;
    }
}
