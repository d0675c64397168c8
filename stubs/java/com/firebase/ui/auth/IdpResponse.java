// Library stand-in for FirebaseUI Auth (com.firebaseui:firebase-ui-auth), of which no served version
// fits the app. Only the members the app calls. There is no sign-in screen behind it: the intent it
// builds names the flow, and a result carries the phone number under EXTRA_PHONE_NUMBER.
package com.firebase.ui.auth;

import android.content.Intent;

public final class IdpResponse {

    public static final String EXTRA_PHONE_NUMBER = "com.firebase.ui.auth.EXTRA_PHONE_NUMBER";

    private final String phoneNumber;

    IdpResponse(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Null when there is no result intent, as after a cancelled flow.
     */
    public static IdpResponse fromResultIntent(Intent data) {
        if (data == null) {
            return null;
        }
        return new IdpResponse(data.getStringExtra(EXTRA_PHONE_NUMBER));
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
