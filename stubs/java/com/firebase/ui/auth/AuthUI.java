// Library stand-in for FirebaseUI Auth (com.firebaseui:firebase-ui-auth), of which no served version
// fits the app. Only the members the app calls. There is no sign-in screen behind it: the intent it
// builds names the flow, and a result carries the phone number under EXTRA_PHONE_NUMBER.
package com.firebase.ui.auth;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class AuthUI {

    public static final String ACTION_SIGN_IN = "com.firebase.ui.auth.SIGN_IN";
    public static final String EXTRA_PROVIDERS = "com.firebase.ui.auth.EXTRA_PROVIDERS";

    private static final AuthUI INSTANCE = new AuthUI();

    private AuthUI() {
    }

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public static final class IdpConfig {

        private final String providerId;

        IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public String getProviderId() {
            return providerId;
        }

        public static final class Builder {

            private final String providerId;

            public Builder(String providerId) {
                this.providerId = providerId;
            }

            public IdpConfig build() {
                return new IdpConfig(providerId);
            }
        }
    }

    public static final class SignInIntentBuilder {

        private final List<IdpConfig> providers = new ArrayList<>();

        SignInIntentBuilder() {
        }

        public SignInIntentBuilder setProviders(List<IdpConfig> providers) {
            this.providers.clear();
            this.providers.addAll(providers);
            return this;
        }

        public Intent build() {
            ArrayList<String> ids = new ArrayList<>();
            for (IdpConfig config : providers) {
                ids.add(config.getProviderId());
            }
            return new Intent(ACTION_SIGN_IN).putStringArrayListExtra(EXTRA_PROVIDERS, ids);
        }
    }
}
