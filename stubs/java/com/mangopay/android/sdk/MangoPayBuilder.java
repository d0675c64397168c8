// Library stand-in for the MangoPay Android card-registration kit (com.mangopay:android-sdk, old
// version), which no registry serves in the form the app uses. Only the members the app calls.
// As a payment stand-in it does not register cards: start() answers callback.failure with a
// MangoException.
package com.mangopay.android.sdk;

import android.content.Context;

import com.mangopay.android.sdk.model.exception.MangoException;

public class MangoPayBuilder {

    private Callback callback;

    public MangoPayBuilder(Context context) {
    }

    public MangoPayBuilder baseURL(String baseURL) {
        return this;
    }

    public MangoPayBuilder clientId(String clientId) {
        return this;
    }

    public MangoPayBuilder accessKey(String accessKey) {
        return this;
    }

    public MangoPayBuilder cardRegistrationURL(String cardRegistrationURL) {
        return this;
    }

    public MangoPayBuilder preregistrationData(String preregistrationData) {
        return this;
    }

    public MangoPayBuilder cardPreregistrationId(String cardPreregistrationId) {
        return this;
    }

    public MangoPayBuilder cardNumber(String cardNumber) {
        return this;
    }

    public MangoPayBuilder cardExpirationMonth(int cardExpirationMonth) {
        return this;
    }

    public MangoPayBuilder cardExpirationYear(int cardExpirationYear) {
        return this;
    }

    public MangoPayBuilder cardCvx(String cardCvx) {
        return this;
    }

    public MangoPayBuilder callback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        if (callback == null) {
            return;
        }
        callback.failure(new MangoException("Card registration not authorised"));
    }
}
