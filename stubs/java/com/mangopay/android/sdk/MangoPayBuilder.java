// Library stand-in for the MangoPay Android card-registration kit (com.mangopay:android-sdk, old
// version), which no registry serves in the form the app uses. Only the members the app calls.
// As a payment stand-in it does not register cards: start() answers callback.failure with a
// MangoException. Only a test's own call to setTestRegistrationId may set another answer.
package com.mangopay.android.sdk;

import android.content.Context;

import com.mangopay.android.sdk.model.exception.MangoException;

public class MangoPayBuilder {

    private static String testRegistrationId;

    private final Context context;
    private String baseURL;
    private String clientId;
    private String accessKey;
    private String cardRegistrationURL;
    private String preregistrationData;
    private String cardPreregistrationId;
    private String cardNumber;
    private int cardExpirationMonth;
    private int cardExpirationYear;
    private String cardCvx;
    private Callback callback;

    public MangoPayBuilder(Context context) {
        this.context = context;
    }

    public MangoPayBuilder baseURL(String baseURL) {
        this.baseURL = baseURL;
        return this;
    }

    public MangoPayBuilder clientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public MangoPayBuilder accessKey(String accessKey) {
        this.accessKey = accessKey;
        return this;
    }

    public MangoPayBuilder cardRegistrationURL(String cardRegistrationURL) {
        this.cardRegistrationURL = cardRegistrationURL;
        return this;
    }

    public MangoPayBuilder preregistrationData(String preregistrationData) {
        this.preregistrationData = preregistrationData;
        return this;
    }

    public MangoPayBuilder cardPreregistrationId(String cardPreregistrationId) {
        this.cardPreregistrationId = cardPreregistrationId;
        return this;
    }

    public MangoPayBuilder cardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
        return this;
    }

    public MangoPayBuilder cardExpirationMonth(int cardExpirationMonth) {
        this.cardExpirationMonth = cardExpirationMonth;
        return this;
    }

    public MangoPayBuilder cardExpirationYear(int cardExpirationYear) {
        this.cardExpirationYear = cardExpirationYear;
        return this;
    }

    public MangoPayBuilder cardCvx(String cardCvx) {
        this.cardCvx = cardCvx;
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
        if (testRegistrationId != null) {
            callback.success(testRegistrationId);
        } else {
            callback.failure(new MangoException("Card registration not authorised"));
        }
    }

    /**
     * For tests only: the card registration id start() reports; null restores the failure answer.
     */
    public static void setTestRegistrationId(String cardRegistrationId) {
        testRegistrationId = cardRegistrationId;
    }
}
