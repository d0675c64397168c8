// Library stand-in for Firebase Instance ID (com.google.firebase:firebase-iid), which the registry
// does not serve in a version that fits the app. Only the members the app calls. getToken answers
// one token made up for this install's process, so the app's registration flow can run.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }
}
